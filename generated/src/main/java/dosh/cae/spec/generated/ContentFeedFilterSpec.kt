/*
 * Declares four content feed filter events that share one shape: a fixed name getter plus an
 * attributes array holding the single contentFeedId passed at construction. A caller creates one
 * instance per action and reads name and attributes. Instances share no state.
 */
package dosh.cae.spec.generated

/**
 * Analytics specification for use within our analytics framework. This file is
 * generated and should not be modified directly.
 */

@Suppress("unused")
class ContentFeedFilterSpec {

    interface Screen {

        val name: String

    }

    interface Event {

        val name : String

    }

    interface Error {

        val name: String

        val severity: String

        val message: String

    }

    /**
     * contentFeedId is not kept as a property, so after construction it can only be read back as
     * attributes[0].second.
     */
    class ContentFeedShowByTapped(
        contentFeedId: String
    ) : Event {

        override val name get() = "ContentFeedShowByTapped"

        val attributes: Array<Pair<String, Any>> = arrayOf(
            "contentFeedId" to contentFeedId,
        )

    }

    class ContentFeedFilterApplied(
        contentFeedId: String
    ) : Event {

        override val name get() = "ContentFeedFilterApplied"

        val attributes: Array<Pair<String, Any>> = arrayOf(
            "contentFeedId" to contentFeedId,
        )

    }

    class ContentFeedFilterClearAll(
        contentFeedId: String
    ) : Event {

        override val name get() = "ContentFeedFilterClearAll"

        val attributes: Array<Pair<String, Any>> = arrayOf(
            "contentFeedId" to contentFeedId,
        )

    }

    class ContentFeedFilterRemoved(
        contentFeedId: String
    ) : Event {

        override val name get() = "ContentFeedFilterRemoved"

        val attributes: Array<Pair<String, Any>> = arrayOf(
            "contentFeedId" to contentFeedId,
        )

    }

}
