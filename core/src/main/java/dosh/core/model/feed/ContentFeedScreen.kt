/*
 * Holds no state and only namespaces Header, whose three kinds are stateless singletons.
 */
package dosh.core.model.feed

class ContentFeedScreen {
    /**
     * The kind of header a content feed screen opens with.
     */
    sealed class Header {
        object Banner : Header()
        object Basic : Header()
        object Logo : Header()
    }
}
