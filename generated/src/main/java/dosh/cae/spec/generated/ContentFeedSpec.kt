/*
 * Lists content feed screens and events. The screens implement Screen and the events implement
 * Event, and each returns a name equal to its class name. DailyOfferRevealed is the only class
 * with attributes.
 */
package dosh.cae.spec.generated

/**
 * Analytics specification for use within our analytics framework. This file is
 * generated and should not be modified directly.
 */

@Suppress("unused")
class ContentFeedSpec {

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

    class MainContentFeedScreen: Screen {

        override val name get() = "MainContentFeedScreen"

    }

    class DetailContentFeedScreen: Screen {

        override val name get() = "DetailContentFeedScreen"

    }

    class CollectionContentFeedScreen: Screen {

        override val name get() = "CollectionContentFeedScreen"

    }

    class ContentFeedItemViewed: Event {

        override val name get() = "ContentFeedItemViewed"

    }

    class ContentFeedItemTapped: Event {

        override val name get() = "ContentFeedItemTapped"

    }

    class ContentFeedSectionHeaderActionTapped: Event {

        override val name get() = "ContentFeedSectionHeaderActionTapped"

    }

    /**
     * timeLeftToRedeem is an Int stored boxed as Any in attributes. The code sets no unit or range
     * for it.
     */
    class DailyOfferRevealed(
        timeLeftToRedeem: Int
    ) : Event {

        override val name get() = "DailyOfferRevealed"

        val attributes: Array<Pair<String, Any>> = arrayOf(
            "timeLeftToRedeem" to timeLeftToRedeem,
        )

    }

}
