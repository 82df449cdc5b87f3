/*
 * Declares two interstitial screens and two acknowledgment events for online offers, each carrying
 * only a fixed name and no attributes.
 */
package dosh.cae.spec.generated

class OffersOnlineSpec {
    interface Screen {
        val name: String
    }

    interface Event {
        val name: String
    }

    interface Error {
        val name: String
        val severity: String
        val message: String
    }

    /**
     * The Out and In variants differ only in their name strings, and every instance of a class
     * reports the same name.
     */
    class OnlineOfferInterstitialOutScreen : Screen {
        override val name: String = "OnlineOfferInterstitialOutScreen"
    }

    class OnlineOfferInterstitialInScreen : Screen {
        override val name: String = "OnlineOfferInterstitialInScreen"
    }

    class OnlineOfferInterstitialOutAcknowledgmentTapped : Event {
        override val name: String = "OnlineOfferInterstitialOutAcknowledgmentTapped"
    }

    class OnlineOfferInterstitialInAcknowledgmentTapped : Event {
        override val name: String = "OnlineOfferInterstitialInAcknowledgmentTapped"
    }
}
