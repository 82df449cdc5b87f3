/*
 * Defines one event for starting an outbound button flow from a brand page. It records brand,
 * button and link values plus an enum for which page started it. Under Gson the enum constants are
 * written in camelCase.
 */
package dosh.cae.spec.generated

import com.google.gson.annotations.SerializedName

class OffersButtonSpec {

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

    enum class ButtonOfferSource {
        /**
         * The two sources tell the brand page apart from its restrictions view; with Gson they
         * become brandDetails and brandDetailsRestrictions.
         */
        @SerializedName("brandDetails")
        BRAND_DETAILS,

        @SerializedName("brandDetailsRestrictions")
        BRAND_DETAILS_RESTRICTIONS
    }

    interface Event {
        val name: String
    }

    class ButtonFlowStarted(
        brandId: String,
        brandName: String,
        buttonId: String,
        buttonOfferSource: ButtonOfferSource,
        buttonBrandUrl: String,
        buttonPubRef: String,
    ) : Event {
        override val name: String =
            "ButtonFlowStarted"

        /**
         * All six parameters are required, and the array keeps their order; buttonOfferSource is
         * stored as the enum constant, not its text.
         */
        val attributes = arrayOf<Pair<String, Any?>>(
            "brandId" to brandId,
            "brandName" to brandName,
            "buttonId" to buttonId,
            "buttonOfferSource" to buttonOfferSource,
            "buttonBrandUrl" to buttonBrandUrl,
            "buttonPubRef" to buttonPubRef
        )
    }
}
