/*
 * An empty class that serves only to namespace ShowByOption.
 */
package dosh.core.model.feed

class FeedContext {
    /**
     * A show-by selector of a feed and the options chosen in it.
     */
    data class ShowByOption(val id: String, val options: List<String>)
}
