/*
 * Defines analytics for favoriting brands: one screen, two events and a Source enum naming where
 * the action happened. BrandFavorited and BrandUnfavorited take the same three arguments and build
 * attributes in the same order, so they differ only in name.
 */
package dosh.cae.spec.generated

import com.google.gson.annotations.SerializedName

/**
 * Analytics specification for use within our analytics framework. This file is
 * generated and should not be modified directly.
 */

@Suppress("unused")
class FavoritesSpec {

    /**
     * Gson writes each constant as its SerializedName string, so CASH_BACK_ALERT becomes
     * "cashBackAlert".
     */
    enum class Source {
        @SerializedName("brandDetails") BRAND_DETAILS,
        @SerializedName("cashBackAlert") CASH_BACK_ALERT,
        @SerializedName("favoritesList") FAVORITES_LIST,
    }

    interface Screen {

        val name: String

    }

    interface Event {

        val name : String

    }

    interface Error {

        val name: String

        val severity: String

        val message: String

    }

    class MyFavoritesScreen: Screen {

        override val name get() = "MyFavoritesScreen"

    }

    /**
     * The attributes follow the order brandId, brandName, source, and source keeps the enum
     * instance itself.
     */
    class BrandFavorited(
        brandId: String,
        brandName: String,
        source: Source
    ) : Event {

        override val name get() = "BrandFavorited"

        val attributes: Array<Pair<String, Any>> = arrayOf(
            "brandId" to brandId,
            "brandName" to brandName,
            "source" to source,
        )

    }

    class BrandUnfavorited(
        brandId: String,
        brandName: String,
        source: Source
    ) : Event {

        override val name get() = "BrandUnfavorited"

        val attributes: Array<Pair<String, Any>> = arrayOf(
            "brandId" to brandId,
            "brandName" to brandName,
            "source" to source,
        )

    }

}
