/*
 * Defines descriptors for the property details area: named screens and events whose attributes are
 * ordered key/value pairs copied from constructor arguments. The Source enum constrains the
 * "source" attribute of TravelDetails, and @SerializedName fixes each constant's written string
 * for Gson. Constructor values are not kept as properties; they survive only in attributes, with
 * keys equal to parameter names.
 */
package dosh.cae.spec.generated

import com.google.gson.annotations.SerializedName

class TravelPropertyDetailsSpec {
    /**
     * Value of TravelDetails' "source" attribute; every serialized name equals its constant name.
     */
    enum class Source {
        @SerializedName("MAP")
        MAP,
        @SerializedName("LIST")
        LIST,
        @SerializedName("FEATURED")
        FEATURED,
        @SerializedName("SOLD_OUT")
        SOLD_OUT,
        @SerializedName("DEEP_LINK")
        DEEP_LINK,
        @SerializedName("CHANGE_DATES")
        CHANGE_DATES,
        @SerializedName("ONBOARDING")
        ONBOARDING,
        @SerializedName("SEARCH")
        SEARCH,
        @SerializedName("RECENTLY_VIEWED")
        RECENTLY_VIEWED,
    }
    interface Screen {
        val name: String
    }
    interface Event {
        val name: String
    }
    /**
     * Not implemented in this file; implementors must also provide severity and message.
     */
    interface Error {
        val name: String
        val severity: String
        val message: String
    }
    /**
     * Each screen holds only a constant name equal to its class simple name.
     */
    class HotelDetailsScreen() : Screen {
        override val name = "HotelDetailsScreen"
    }
    class HotelRoomRatesScreen() : Screen {
        override val name = "HotelRoomRatesScreen"
    }
    class HotelReviewsScreen() : Screen {
        override val name = "HotelReviewsScreen"
    }
    class HotelRateComparisionScreen() : Screen {
        override val name = "HotelRateComparisionScreen"
    }
    class HotelDetailsMapScreen() : Screen {
        override val name = "HotelDetailsMapScreen"
    }
    class HotelDetailsGalleryScreen() : Screen {
        override val name = "HotelDetailsGalleryScreen"
    }
    /**
     * propertyIndex is the only defaulted parameter and sits before required ones. A caller
     * omitting it must pass isSoldOut and every later argument by name.
     */
    class TravelDetails(
        sessionId: String,
        propertyId: String,
        propertyName: String,
        source: Source,
        propertyIndex: Int? = null,
        isSoldOut: Boolean,
        lowestNightlyCost: Int,
        totalCashBack: Int,
        numAdults: Int,
        numChildren: Int,
        numNights: Int,
        startDate: String,
        endDate: String,
        cashBackBonus: Int
    ) : Event {
        override val name = "TravelDetails"
        /**
         * Always 14 pairs, in parameter order; when propertyIndex is omitted, attributes[4] is
         * ("propertyIndex", null) rather than being left out.
         */
        val attributes: Array<Pair<String, Any?>> = arrayOf(
            "sessionId" to sessionId,
            "propertyId" to propertyId,
            "propertyName" to propertyName,
            "source" to source,
            "propertyIndex" to propertyIndex,
            "isSoldOut" to isSoldOut,
            "lowestNightlyCost" to lowestNightlyCost,
            "totalCashBack" to totalCashBack,
            "numAdults" to numAdults,
            "numChildren" to numChildren,
            "numNights" to numNights,
            "startDate" to startDate,
            "endDate" to endDate,
            "cashBackBonus" to cashBackBonus
        )
    }
    /**
     * numberOfRatesToCompare is stored unchecked, so zero or negative counts pass through as
     * given.
     */
    class TravelPropertyRateCompare(
        sessionId: String,
        propertyId: String,
        numberOfRatesToCompare: Int
    ) : Event {
        override val name = "TravelPropertyRateCompare"
        val attributes: Array<Pair<String, Any?>> = arrayOf(
            "sessionId" to sessionId,
            "propertyId" to propertyId,
            "numberOfRatesToCompare" to numberOfRatesToCompare
        )
    }
    class TravelPropertyPhotoGallery(
        sessionId: String,
        propertyId: String
    ) : Event {
        override val name = "TravelPropertyPhotoGallery"
        val attributes: Array<Pair<String, Any?>> = arrayOf(
            "sessionId" to sessionId,
            "propertyId" to propertyId
        )
    }
    /**
     * averageReview stays a String while numberReviews is an Int; neither is parsed or rounded
     * here.
     */
    class TravelPropertyReviews(
        sessionId: String,
        propertyId: String,
        numberReviews: Int,
        averageReview: String
    ) : Event {
        override val name = "TravelPropertyReviews"
        val attributes: Array<Pair<String, Any?>> = arrayOf(
            "sessionId" to sessionId,
            "propertyId" to propertyId,
            "numberReviews" to numberReviews,
            "averageReview" to averageReview
        )
    }
    /**
     * Coordinates are kept as Float values in the Any? slots, not converted to strings or Double.
     */
    class TravelPropertyMap(
        sessionId: String,
        propertyId: String,
        propertyLatitude: Float,
        propertyLongitude: Float
    ) : Event {
        override val name = "TravelPropertyMap"
        val attributes: Array<Pair<String, Any?>> = arrayOf(
            "sessionId" to sessionId,
            "propertyId" to propertyId,
            "propertyLatitude" to propertyLatitude,
            "propertyLongitude" to propertyLongitude
        )
    }
    /**
     * numberOfRoomRates is recorded as given, with no range check.
     */
    class TravelPropertyAllRooms(
        sessionId: String,
        propertyId: String,
        numberOfRoomRates: Int
    ) : Event {
        override val name = "TravelPropertyAllRooms"
        val attributes: Array<Pair<String, Any?>> = arrayOf(
            "sessionId" to sessionId,
            "propertyId" to propertyId,
            "numberOfRoomRates" to numberOfRoomRates
        )
    }
}
