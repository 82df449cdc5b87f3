/*
 * Declares the offers search screen and two search events; only DidSearchForOffers carries data,
 * as an array of three key-value pairs.
 */
package dosh.cae.spec.generated

class OffersSearchSpec {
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

    class OffersSearchScreen : Screen {
        override val name: String = "Offers Search Screen"
    }

    class DidSearchForOfferLocation : Event {
        override val name: String = "DidSearchForOfferLocation"
    }

    /**
     * All three arguments default to null, so DidSearchForOffers() is valid and yields three pairs
     * with null values rather than an empty array.
     */
    class DidSearchForOffers(
        locationQuery: String? = null,
        locationNormalized: String? = null,
        query: String? = null,
    ) : Event {
        override val name: String = "DidSearchForOffers"

        val attributes: Array<Pair<String, Any?>> = arrayOf(
            Pair("locationQuery", locationQuery),
            Pair("locationNormalized", locationNormalized),
            Pair("query", query),
        )
    }
}
