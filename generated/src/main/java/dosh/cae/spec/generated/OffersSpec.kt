/*
 * Declares events for category tiles, local category views, brand cashback views and offer views.
 * Each has a fixed name and an ordered attribute array built from its constructor arguments.
 * Source is an enum whose Gson-serialized form is the lower camel string in @SerializedName.
 */
package dosh.cae.spec.generated

import com.google.gson.annotations.SerializedName

class OffersSpec {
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
     * Only OfferViewed takes a Source, and its attribute array holds the enum constant itself;
     * Gson would write CATEGORY_MAP as "categoryMap".
     */
    enum class Source {
        @SerializedName("categoryList")
        CATEGORY_LIST,
        @SerializedName("categoryMap")
        CATEGORY_MAP,
        @SerializedName("hotel")
        HOTEL,
    }

    class OffersClickLocalCategoryTile(
        categoryName: String,
    ) : Event {
        override val name: String = "OffersClickLocalCategoryTile"

        val attributes: Array<Pair<String, Any?>> = arrayOf(
            Pair("categoryName", categoryName),
        )
    }

    /**
     * offersCount is a Float, so a count of 12 is stored as 12.0f; the three search fields are
     * optional and show up as null values when omitted.
     */
    class LocalOffersCategoryViewed(
        categoryName: String,
        offersCount: Float,
        searchLatitude: Float? = null,
        searchLocationName: String? = null,
        searchLongitude: Float? = null,
    ) : Event {
        override val name: String = "LocalOffersCategoryViewed"

        val attributes: Array<Pair<String, Any?>> = arrayOf(
            Pair("categoryName", categoryName),
            Pair("offersCount", offersCount),
            Pair("searchLatitude", searchLatitude),
            Pair("searchLocationName", searchLocationName),
            Pair("searchLongitude", searchLongitude),
        )
    }

    class BrandCashBackEventViewed(
        brandName: String,
        brandId: String,
    ) : Event {
        override val name: String = "BrandCashBackEventViewed"

        val attributes: Array<Pair<String, Any?>> = arrayOf(
            Pair("brandName", brandName),
            Pair("brandId", brandId),
        )
    }

    class OfferViewed(
        brandName: String,
        cashbackAmount: Float,
        offerID: String,
        offerType: String,
        source: Source,
    ) : Event {
        override val name: String = "OfferViewed"

        /**
         * Keys are literal strings, here "cashbackAmount" and "offerID", which differ in spelling
         * from the "cashBackAmount" key used in OffersMapSpec.
         */
        val attributes: Array<Pair<String, Any?>> = arrayOf(
            Pair("brandName", brandName),
            Pair("cashbackAmount", cashbackAmount),
            Pair("offerID", offerID),
            Pair("offerType", offerType),
            Pair("source", source),
        )
    }
}
