/*
 * Defines one event for a nearby offer phone call; its name is fixed, and its three constructor
 * arguments become key-value pairs in brandId, brandName, venueId order.
 */
package dosh.cae.spec.generated

class OffersNearbySpec {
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

    class NearbyOfferPhoneCallStarted(
        brandId: String,
        brandName: String,
        venueId: String,
    ) : Event {
        override val name: String = "NearbyOfferPhoneCallStarted"

        val attributes: Array<Pair<String, Any?>> = arrayOf(
            Pair("brandId", brandId),
            Pair("brandName", brandName),
            Pair("venueId", venueId),
        )
    }
}
