/*
 * Declares the introductory offer selection screen and two events for it: a tap to change the
 * offer, which carries no data, and the selection itself, which carries four attributes.
 */
package dosh.cae.spec.generated

class OffersWelcomeSpec {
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

    class IntroductoryOfferSelectionScreen : Screen {
        override val name: String = "IntroductoryOfferSelectionScreen"
    }

    class ChangeIntroductoryOfferTapped : Event {
        override val name: String = "ChangeIntroductoryOfferTapped"
    }

    /**
     * didReselect is stored as a Boolean value in the pairs array, in the fixed order brandId,
     * brandName, didReselect, matchType.
     */
    class IntroductoryOfferSelected(
        brandId: String,
        brandName: String,
        didReselect: Boolean,
        matchType: String,
    ) : Event {
        override val name: String = "IntroductoryOfferSelected"

        val attributes: Array<Pair<String, Any?>> = arrayOf(
            Pair("brandId", brandId),
            Pair("brandName", brandName),
            Pair("didReselect", didReselect),
            Pair("matchType", matchType),
        )
    }
}
