/*
 * Namespaces where a brand was favorited: brand favorites, a cashback alert, or the favorites
 * list.
 */
package dosh.core.redux.action

class FavoriteAction {
    enum class BrandFavoritedSource {
        BRAND_FAVORITES,
        CASHBACK_ALERT,
        FAVORITES_LIST
    }
}
