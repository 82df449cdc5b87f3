/*
 * Defines a single boost event recording where an offer was boosted and for which brand. The
 * Source enum limits the origin to two values.
 */
package dosh.cae.spec.generated

import com.google.gson.annotations.SerializedName

class OffersBoostSpec {

    // ------------ SCREENS -------------

    interface Screen {
        val name: String
    }

    // ------------ ERRORS -------------

    interface Error {
        val name: String
        val severity: String
        val message: String
    }

    // ------------ EVENTS -------------

    enum class Source {
        /**
         * With Gson, CONTENT_FEED is written as contentFeed.
         */
        @SerializedName("contentFeed")
        CONTENT_FEED,

        @SerializedName("brandDetails")
        BRAND_DETAILS
    }

    interface Event {
        val name: String
    }

    class OfferBoosted(
        source: Source,
        boostedCashBack: String,
        brandId: String,
        brandName: String,
        activationContext: String,
    ) : Event {
        override val name: String =
            "OfferBoosted"

        /**
         * boostedCashBack is a String, not a number, so its format is whatever the caller passes;
         * the source is stored as the enum constant.
         */
        val attributes = arrayOf<Pair<String, Any?>>(
            "source" to source,
            "boostedCashBack" to boostedCashBack,
            "brandId" to brandId,
            "brandName" to brandName,
            "activationContext" to activationContext
        )
    }
}
