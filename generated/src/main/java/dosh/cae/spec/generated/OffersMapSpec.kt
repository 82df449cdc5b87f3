/*
 * Declares screen and event descriptor types for the offers map. Each concrete class fixes a name
 * string, and the click event also builds an ordered array of key-value pairs from its constructor
 * arguments. The nested Screen, Event and Error interfaces are separate types from the same-named
 * interfaces in the sibling spec classes.
 */
package dosh.cae.spec.generated

import com.google.gson.annotations.SerializedName

class OffersMapSpec {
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

    class MapScreen : Screen {
        override val name: String = "Map Screen"
    }

    enum class ClickLocation {
        @SerializedName("map")
        MAP,
        @SerializedName("list")
        LIST,
    }

    /**
     * The nullable user coordinates default to null but come before required parameters, so
     * leaving them out means passing the later arguments by name.
     */
    class OfferClickedLocal(
        brandId: String,
        brandName: String,
        offerId: String,
        cashBackAmount: Int,
        cashBackType: String,
        usersLatitude: Float? = null,
        usersLongitude: Float? = null,
        offerLatitude: Float,
        offerLongitude: Float,
        clickLocation: ClickLocation,
    ) : Event {
        override val name: String = "OfferClickedLocal"

        /**
         * Null coordinates stay in the array as pairs with a null value, so it always has ten
         * entries in this order.
         */
        val attributes: Array<Pair<String, Any?>> = arrayOf(
            Pair("brandId", brandId),
            Pair("brandName", brandName),
            Pair("offerId", offerId),
            Pair("cashBackAmount", cashBackAmount),
            Pair("cashBackType", cashBackType),
            Pair("usersLatitude", usersLatitude),
            Pair("usersLongitude", usersLongitude),
            Pair("offerLatitude", offerLatitude),
            Pair("offerLongitude", offerLongitude),
            Pair("clickLocation", clickLocation),
        )
    }
}
