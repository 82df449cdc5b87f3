/*
 * Places a brand's map marker at a Location, with the nearby offer's details; its cash back, and
 * each analytic field inside it, may be null.
 */
package dosh.core.model

import dosh.core.Location

/**
 * A brand's venue on the offers map, with the offer nearby.
 */
data class OffersMapMarkerData(
    val brandId: String,
    val name: String,
    val location: Location,
    val brandOfferNearbyDetails: BrandOfferNearbyDetails
) {
    data class BrandOfferNearbyDetails(val id: String, val cashBack: CashBack?)

    data class CashBack(val analyticAmount: Double?, val analyticType: String?)
}
