/*
 * Lists the places impressions can come from, each carrying a camelCase string in value rather
 * than the constant name.
 */
package dosh.cae.event

enum class ImpressionEventSource(val value: String) {
    NEARBY_FEED("nearbyFeed"),
    NEARBY_BANNER("nearbyBanner"),
    NEARBY_MAP("nearbyMap"),
    ONLINE_FEED("onlineFeed"),
    ONLINE_BANNER("onlineBanner"),
    SEARCH_LIST("searchList"),
    SEARCH_MAP("searchMap"),
    CATEGORY_MAP("categoryMap"),
    CATEGORY_LIST("categoryList"),
    HOTEL("hotel")
}
