/*
 * Defines descriptors for the travel checkout flow: screens that carry only a fixed name, and
 * events that carry a fixed name plus an ordered array of key/value attributes built from their
 * constructor arguments. Enums supply the allowed values for some attributes, and Gson's
 * @SerializedName fixes the string each constant is written as. Nothing here sends or stores
 * anything: a caller builds an instance and reads name and, for most events, attributes. Each
 * attribute key matches its constructor parameter name, and the pairs follow the parameter order.
 */
package dosh.cae.spec.generated

import com.google.gson.annotations.SerializedName

class TravelCheckoutSpec {
    /**
     * Value of the "origin" attribute of TravelCheckout; each serialized name equals its constant
     * name.
     */
    enum class Origin {
        @SerializedName("DETAILS")
        DETAILS,
        @SerializedName("ALL_ROOMS")
        ALL_ROOMS,
        @SerializedName("RATE_COMPARE")
        RATE_COMPARE,
    }
    /**
     * Value of the "resultStatus" attribute, used only by TravelBookingSubmitted in this file.
     */
    enum class ResultStatus {
        @SerializedName("FAILED_VALIDATION")
        FAILED_VALIDATION,
        @SerializedName("PENDING")
        PENDING,
        @SerializedName("AVAILABILITY_CHANGED")
        AVAILABILITY_CHANGED,
        @SerializedName("FAILED")
        FAILED,
        @SerializedName("UNDETERMINED")
        UNDETERMINED,
        @SerializedName("CONFIRMED")
        CONFIRMED,
        @SerializedName("BOOKABLE")
        BOOKABLE,
        @SerializedName("TIMED_OUT")
        TIMED_OUT,
        @SerializedName("CANCELED")
        CANCELED,
        @SerializedName("UNKNOWN")
        UNKNOWN,
    }
    /**
     * Unlike the other enums, the serialized names are camelCase and differ from the constant
     * names, so Gson writes SUCCESSFULLY_APPLIED as "successfullyApplied"; renaming either the
     * constant or the annotation string changes what is written.
     */
    enum class PromoCodeResult {
        @SerializedName("successfullyApplied")
        SUCCESSFULLY_APPLIED,
        @SerializedName("successfulButOverridden")
        SUCCESSFUL_BUT_OVERRIDDEN,
        @SerializedName("invalid")
        INVALID,
    }
    /**
     * Used only by TravelCancellationTab; it is a separate type from
     * TravelPropertyDetailsSpec.Source despite the shared simple name.
     */
    enum class Source {
        @SerializedName("CHECKOUT")
        CHECKOUT,
        @SerializedName("BOOKING_CONFIRMATION")
        BOOKING_CONFIRMATION,
        @SerializedName("BOOKING_DETAIL")
        BOOKING_DETAIL,
        @SerializedName("MY_BOOKINGS")
        MY_BOOKINGS,
    }
    interface Screen {
        val name: String
    }
    /**
     * The interface exposes only name, so reading attributes needs the concrete event type.
     */
    interface Event {
        val name: String
    }
    /**
     * Nothing in this file implements Error; an implementor must supply severity and message as
     * well as name.
     */
    interface Error {
        val name: String
        val severity: String
        val message: String
    }
    /**
     * Screen names equal the class simple names, and with no constructor arguments every instance
     * of a screen class is interchangeable.
     */
    class HotelCheckoutScreen() : Screen {
        override val name = "HotelCheckoutScreen"
    }
    class HotelCheckoutPollingScreen : Screen {
        override val name = "HotelCheckoutPollingScreen"
    }
    class HotelRoomNotAvailableScreen : Screen {
        override val name = "HotelRoomNotAvailableScreen"
    }
    class HotelCancellationInfoScreen : Screen {
        override val name = "HotelCancellationInfoScreen"
    }
    class HotelCheckoutConfirmationScreen() : Screen {
        override val name = "HotelCheckoutConfirmationScreen"
    }
    /**
     * Constructor parameters are not val, so they cannot be read back as properties; their only
     * trace is the attributes array. For example, TravelCheckout("s1", "p9", 12000, 600,
     * Origin.DETAILS, 0, true) yields attributes[4] = ("origin", Origin.DETAILS), holding the enum
     * object rather than a string.
     */
    class TravelCheckout(
        sessionId: String,
        propertyId: String,
        totalCost: Int,
        totalCashBack: Int,
        origin: Origin,
        cashBackBonus: Int,
        refundable: Boolean
    ) : Event {
        override val name = "TravelCheckout"
        /**
         * Built once at construction; Array elements can still be reassigned afterwards, which
         * would change what any later reader sees.
         */
        val attributes: Array<Pair<String, Any?>> = arrayOf(
            "sessionId" to sessionId,
            "propertyId" to propertyId,
            "totalCost" to totalCost,
            "totalCashBack" to totalCashBack,
            "origin" to origin,
            "cashBackBonus" to cashBackBonus,
            "refundable" to refundable
        )
    }
    class TravelCheckoutAddCard(
        sessionId: String
    ) : Event {
        override val name = "TravelCheckoutAddCard"
        val attributes: Array<Pair<String, Any?>> = arrayOf(
            "sessionId" to sessionId
        )
    }
    class TravelCheckoutResortFees(
        sessionId: String,
        propertyId: String
    ) : Event {
        override val name = "TravelCheckoutResortFees"
        val attributes: Array<Pair<String, Any?>> = arrayOf(
            "sessionId" to sessionId,
            "propertyId" to propertyId
        )
    }
    class TravelCheckoutBookingConditions(
        sessionId: String,
        propertyId: String
    ) : Event {
        override val name = "TravelCheckoutBookingConditions"
        val attributes: Array<Pair<String, Any?>> = arrayOf(
            "sessionId" to sessionId,
            "propertyId" to propertyId
        )
    }
    class TravelCheckoutConfirmation(
        sessionId: String,
        propertyId: String,
        cashBackBonus: Int
    ) : Event {
        override val name = "TravelCheckoutConfirmation"
        val attributes: Array<Pair<String, Any?>> = arrayOf(
            "sessionId" to sessionId,
            "propertyId" to propertyId,
            "cashBackBonus" to cashBackBonus
        )
    }
    class TravelCheckoutAbandon(
        sessionId: String,
        propertyId: String
    ) : Event {
        override val name = "TravelCheckoutAbandon"
        val attributes: Array<Pair<String, Any?>> = arrayOf(
            "sessionId" to sessionId,
            "propertyId" to propertyId
        )
    }
    class TravelCheckoutConfirmationAbandon(
        sessionId: String,
        propertyId: String
    ) : Event {
        override val name = "TravelCheckoutConfirmationAbandon"
        val attributes: Array<Pair<String, Any?>> = arrayOf(
            "sessionId" to sessionId,
            "propertyId" to propertyId
        )
    }
    class TravelCancellationTab(
        source: Source
    ) : Event {
        override val name = "TravelCancellationTab"
        val attributes: Array<Pair<String, Any?>> = arrayOf(
            "source" to source
        )
    }
    /**
     * The nullable parameters default to null, but their pairs are always added.
     * TravelBookingSubmitted("s1", ResultStatus.PENDING) therefore still has 11 attributes, nine
     * of them with a null value.
     */
    class TravelBookingSubmitted(
        sessionId: String,
        resultStatus: ResultStatus,
        propertyId: String? = null,
        hotelName: String? = null,
        numberAdults: Int? = null,
        numberChildren: Int? = null,
        startDate: String? = null,
        endDate: String? = null,
        totalCost: Int? = null,
        totalCashBack: Int? = null,
        cognitoID: String? = null
    ) : Event {
        override val name = "TravelBookingSubmitted"
        val attributes: Array<Pair<String, Any?>> = arrayOf(
            "sessionId" to sessionId,
            "resultStatus" to resultStatus,
            "propertyId" to propertyId,
            "hotelName" to hotelName,
            "numberAdults" to numberAdults,
            "numberChildren" to numberChildren,
            "startDate" to startDate,
            "endDate" to endDate,
            "totalCost" to totalCost,
            "totalCashBack" to totalCashBack,
            "cognitoID" to cognitoID
        )
    }
    /**
     * Because refundable follows the defaulted cognitoID, a positional call must pass cognitoID as
     * well; otherwise refundable has to be passed by name.
     */
    class TravelBookingConfirmed(
        sessionId: String,
        cognitoID: String? = null,
        refundable: Boolean
    ) : Event {
        override val name = "TravelBookingConfirmed"
        val attributes: Array<Pair<String, Any?>> = arrayOf(
            "sessionId" to sessionId,
            "cognitoID" to cognitoID,
            "refundable" to refundable
        )
    }
    /**
     * The before and after values are stored as given; no difference or total is computed here.
     */
    class TravelRateChanged(
        cashBackBefore: Int,
        cashBackAfter: Int,
        nightlyRateBefore: Int,
        nightlyRateAfter: Int,
        numNights: Int
    ) : Event {
        override val name = "TravelRateChanged"
        val attributes: Array<Pair<String, Any?>> = arrayOf(
            "cashBackBefore" to cashBackBefore,
            "cashBackAfter" to cashBackAfter,
            "nightlyRateBefore" to nightlyRateBefore,
            "nightlyRateAfter" to nightlyRateAfter,
            "numNights" to numNights
        )
    }
    class TravelPromoCodeEntered(
        sessionId: String,
        promoCode: String,
        promoCodeResult: PromoCodeResult,
        promoAmount: Int
    ) : Event {
        override val name = "TravelPromoCodeEntered"
        val attributes: Array<Pair<String, Any?>> = arrayOf(
            "sessionId" to sessionId,
            "promoCode" to promoCode,
            "promoCodeResult" to promoCodeResult,
            "promoAmount" to promoAmount
        )
    }
    /**
     * Has no attributes property at all, so the event carries nothing but its name.
     */
    class TravelRecommendedRateFallback : Event {
        override val name = "TravelRecommendedRateFallback"
    }
}
