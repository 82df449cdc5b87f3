/*
 * Defines the brand-details screen, the events raised on it and two URL errors. Events take brand
 * id and name, plus share or offer data where needed, and copy them into attributes in parameter
 * order. The two enums map their constants to camelCase names under Gson. The errors sit among the
 * events and also carry attributes.
 */
package dosh.cae.spec.generated

import com.google.gson.annotations.SerializedName

class OffersBrandDetailsSpec {

    // ------------ SCREENS -------------

    interface Screen {
        val name: String
    }

    /**
     * The screen name equals the class name here, unlike the spaced modal names in other specs.
     */
    class BrandDetailsScreen : Screen {

        override val name: String = "BrandDetailsScreen"

    }

    // ------------ ERRORS -------------

    interface Error {
        val name: String
        val severity: String
        val message: String
    }

    // ------------ EVENTS -------------

    enum class BrandDetailsUnlockSource {
        @SerializedName("actionCard")
        ACTION_CARD,

        @SerializedName("buttonOffer")
        BUTTON_OFFER,

        @SerializedName("giftCardOffer")
        GIFT_CARD_OFFER,

        @SerializedName("nearbyOffer")
        NEARBY_OFFER,

        @SerializedName("onlineOffer")
        ONLINE_OFFER,

        @SerializedName("affiliateOffer")
        AFFILIATE_OFFER
    }

    /**
     * OfferType reuses four of the six serialized names of the unlock-source enum but is a
     * separate type, so a value of one cannot be passed where the other is expected.
     */
    enum class OfferType {
        @SerializedName("buttonOffer")
        BUTTON_OFFER,

        @SerializedName("giftCardOffer")
        GIFT_CARD_OFFER,

        @SerializedName("onlineOffer")
        ONLINE_OFFER,

        @SerializedName("affiliateOffer")
        AFFILIATE_OFFER
    }

    interface Event {
        val name: String
    }

    /**
     * This event and the next two have the same shape, two pairs with brandId and brandName; only
     * their name differs.
     */
    class BrandDetailsViewed(
        brandId: String,
        brandName: String,
    ) : Event {
        override val name: String =
            "BrandDetailsViewed"

        val attributes = arrayOf<Pair<String, Any?>>(
            "brandId" to brandId,
            "brandName" to brandName
        )
    }

    class BrandDetailsRestrictionsTapped(
        brandId: String,
        brandName: String,
    ) : Event {
        override val name: String =
            "BrandDetailsRestrictionsTapped"

        val attributes = arrayOf<Pair<String, Any?>>(
            "brandId" to brandId,
            "brandName" to brandName
        )
    }

    class BrandDetailsListLoadMoreTapped(
        brandId: String,
        brandName: String,
    ) : Event {
        override val name: String =
            "BrandDetailsListLoadMoreTapped"

        val attributes = arrayOf<Pair<String, Any?>>(
            "brandId" to brandId,
            "brandName" to brandName
        )
    }

    /**
     * Because cashBackMin defaults to null and comes before required parameters, a caller who
     * omits it must name the arguments after it.
     */
    class BrandDetailsShared(
        brandId: String,
        brandName: String,
        cashBackMax: Int,
        cashBackMin: Int? = null,
        cashBackType: String,
        sharePlatform: String,
    ) : Event {
        override val name: String =
            "BrandDetailsShared"

        /**
         * The ("cashBackMin", null) pair is added even when the value is absent, so this array
         * always has six entries.
         */
        val attributes = arrayOf<Pair<String, Any?>>(
            "brandId" to brandId,
            "brandName" to brandName,
            "cashBackMax" to cashBackMax,
            "cashBackMin" to cashBackMin,
            "cashBackType" to cashBackType,
            "sharePlatform" to sharePlatform
        )
    }

    /**
     * This class implements Error, not Event. Its severity is "major", while the errors in the
     * card spec use "critical", and, like an event, it records context in attributes.
     */
    class BrandDetailsOfferInvalidUrl(
        brandId: String,
        brandName: String,
        offerType: OfferType,
        offerUrl: String,
    ) : Error {
        override val name: String = "BrandDetailsOfferInvalidUrl"
        override val severity: String = "major"
        override val message: String = "Invalid URL for a brand details offer."

        val attributes = arrayOf<Pair<String, Any?>>(
            "brandId" to brandId,
            "brandName" to brandName,
            "offerType" to offerType,
            "offerUrl" to offerUrl
        )
    }

    class BrandDetailsShareInvalidUrl(
        brandId: String,
        brandName: String,
        shareUrl: String,
    ) : Error {
        /**
         * Same shape as the offer URL error but without an offer type; shareUrl is stored exactly
         * as passed.
         */
        override val name: String = "BrandDetailsShareInvalidUrl"
        override val severity: String = "major"
        override val message: String = "GraphQL returned an invalid brand share link."

        val attributes = arrayOf<Pair<String, Any?>>(
            "brandId" to brandId,
            "brandName" to brandName,
            "shareUrl" to shareUrl
        )
    }
}
