/*
 * Turns offer-related user actions into named analytics events. Each method builds an event from a
 * generated spec class and hands its name and attributes to the inherited track. Map offer views
 * are counted once per key, kept in a set for the life of this instance, and clearMapOffersViewed
 * empties that set so the same offers can be reported again. Interstitial screens are sent wrapped
 * in Screen rather than as named events.
 */
package dosh.cae.analytics

import dosh.cae.extensions.toAnalyticProperties
import dosh.cae.spec.generated.OffersBoostSpec
import dosh.cae.spec.generated.OffersBrandDetailsSpec
import dosh.cae.spec.generated.OffersMapSpec
import dosh.cae.spec.generated.OffersNearbySpec
import dosh.cae.spec.generated.OffersOnlineSpec
import dosh.cae.spec.generated.OffersSearchSpec
import dosh.cae.spec.generated.OffersSpec
import dosh.core.Location
import dosh.core.model.OffersMapMarkerData
import dosh.core.model.feed.Analytic
import javax.inject.Inject

open class OffersAnalyticsService @Inject constructor(
  analyticsProvidersDAO: AnalyticsProvidersDAO
) : AnalyticsService(analyticsProvidersDAO) {

  /**
   * Keys of map offers already reported as viewed; the set grows with every distinct offer until
   * clearMapOffersViewed runs.
   */
  private val offersMapViewed: MutableSet<String> = mutableSetOf()

  fun clearMapOffersViewed() {
    offersMapViewed.clear()
  }

  open fun didSearchForOfferLocation() {
    val event = OffersSearchSpec.DidSearchForOfferLocation()
    track(event.name)
  }

  open fun didSearchOffers(
    query: String,
    locationQuery: String,
    locationNormalized: String
  ) {
    // The spec takes the location arguments before the query, so the order differs from this
    // method's parameters.
    val event = OffersSearchSpec.DidSearchForOffers(locationQuery, locationNormalized, query)
    track(event.name, *event.attributes)
  }

  open fun loadMoreTapped(
    brandID: String?,
    brandName: String?
  ) {
    // The event is dropped without notice when either value is null, since the spec needs both.
    if (brandID != null && brandName != null) {
      val event = OffersBrandDetailsSpec.BrandDetailsListLoadMoreTapped(brandID, brandName)
      track(event.name, *event.attributes)
    }
  }

  open fun onMapOfferViewed(
    brandName: String,
    cashBackAmount: Float,
    offerID: String,
    offerAnalyticType: String
  ) {
    // The key joins the four values as text, e.g. "Cafe", 2.5f, "o1", "local" gives
    // "Cafe2.5o1local"; the same key is not tracked again until the set is cleared.
    val id = brandName+cashBackAmount+offerID+offerAnalyticType
    if (!offersMapViewed.contains(id)){
      offersMapViewed.add(id)
      val event = OffersSpec.OfferViewed(
        brandName = brandName,
        cashbackAmount = cashBackAmount,
        offerID = offerID,
        offerType = offerAnalyticType,
        source = OffersSpec.Source.CATEGORY_MAP
      )
      track(event.name, *event.attributes)
    }

  }

  open fun invalidBrandShareUrl(
    brandId: String,
    brandName: String,
    shareUrl: String
  ) {
    val event = OffersBrandDetailsSpec.BrandDetailsShareInvalidUrl(brandId, brandName, shareUrl)
    track(event.name, *event.attributes)
  }

  open fun interstitialFlowOutScreen() {
    val screen = OffersOnlineSpec.OnlineOfferInterstitialOutScreen()
    // Sent as a Screen, not a named event, so it goes through the screen overload of track.
    track(Screen(screen.name))
  }

  open fun interstitialFlowInScreen() {
    val screen = OffersOnlineSpec.OnlineOfferInterstitialInScreen()
    track(Screen(screen.name))
  }

  open fun onlineOfferInterstitialOutAcknowledgmentTapped(analytics: List<Analytic>?) {
    val event = OffersOnlineSpec.OnlineOfferInterstitialOutAcknowledgmentTapped()
    // Properties come from the feed's analytic list rather than from the spec event; the extension
    // is called on the list even when it is null.
    track(event.name, *analytics.toAnalyticProperties())
  }

  open fun onlineOfferInterstitialInAcknowledgmentTapped(analytics: List<Analytic>?) {
    val event = OffersOnlineSpec.OnlineOfferInterstitialInAcknowledgmentTapped()
    track(event.name, *analytics.toAnalyticProperties())
  }

  fun brandDetailsRestrictionsTapped(
    brandId: String,
    brandName: String
  ) {
    val event = OffersBrandDetailsSpec.BrandDetailsRestrictionsTapped(brandId, brandName)
    track(event.name, *event.attributes)
  }

  open fun brandCashBackEventViewed(
    brandId: String,
    brandName: String
  ) {
    // The spec takes the name before the ID, the reverse of this method's parameters.
    val event = OffersSpec.BrandCashBackEventViewed(brandName, brandId)
    track(event.name, *event.attributes)
  }

  fun onBrandOfferBoosted(
    source: OffersBoostSpec.Source,
    boostedCashBack: String,
    brandId: String,
    brandName: String,
    activationContext: String
  ) {
    val event = OffersBoostSpec.OfferBoosted(
      source = source,
      boostedCashBack = boostedCashBack,
      brandId = brandId,
      brandName = brandName,
      activationContext = activationContext
    )
    track(event.name, *event.attributes)
  }

  fun onPhoneNumberClicked(
    brandName: String,
    brandId: String,
    venueId: String
  ) {
    val event = OffersNearbySpec.NearbyOfferPhoneCallStarted(brandId, brandName, venueId)
    track(event.name, *event.attributes)
  }

  fun onOfferDetailsShareClicked(
    brandId: String?,
    brandName: String?,
    max: Int,
    min: Int?,
    cashBackType: String?,
    sharePlatform: String?
  ) {
    // Null text inputs become empty strings, min stays nullable and max is required.
    val event = OffersBrandDetailsSpec.BrandDetailsShared(
      brandId = brandId ?: "",
      brandName = brandName ?: "",
      cashBackMax = max,
      cashBackMin = min,
      cashBackType = cashBackType ?: "",
      sharePlatform = sharePlatform ?: ""
    )
    track(event.name, *event.attributes)
  }

  fun onMapVenueMarkedClicked(
    location: Location,
    offersMapMarkerData: OffersMapMarkerData
  ) {
    // The cash back amount goes through toInt and falls back to 0, with an empty type, when the
    // offer has no cash back or no analytic amount; user and offer coordinates are converted to
    // Float for the spec.
    val event = OffersMapSpec.OfferClickedLocal(
      brandId = offersMapMarkerData.brandId,
      brandName = offersMapMarkerData.name,
      offerId = offersMapMarkerData.brandOfferNearbyDetails.id,
      cashBackAmount = offersMapMarkerData.brandOfferNearbyDetails.cashBack?.analyticAmount?.toInt() ?: 0,
      cashBackType = offersMapMarkerData.brandOfferNearbyDetails.cashBack?.analyticType ?: "",
      usersLatitude = location.lat.toFloat(),
      usersLongitude = location.lon.toFloat(),
      offerLatitude = offersMapMarkerData.location.lat.toFloat(),
      offerLongitude = offersMapMarkerData.location.lon.toFloat(),
      clickLocation = OffersMapSpec.ClickLocation.MAP
    )
    track(event.name, *event.attributes)
  }
}
