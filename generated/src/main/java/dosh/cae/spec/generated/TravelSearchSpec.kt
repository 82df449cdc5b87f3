/*
 * Defines the analytics vocabulary for travel search: sets of enum values, the Screen, Event and
 * Error contracts, and one class per screen or event. Every screen or event instance carries a
 * fixed name string. Events that carry data also build an attributes array of key/value pairs
 * once, at construction, in constructor order. Each enum constant has a Gson @SerializedName
 * string equal to its constant name, so Gson writes and reads exactly those strings. Instances
 * share no state and need no call order.
 */
package dosh.cae.spec.generated

import com.google.gson.annotations.SerializedName

class TravelSearchSpec {
  /**
   * Feeds the availabilityStatus attribute of TravelAvailabilityChanged; UNKNOWN is one of the
   * values Gson will accept.
   */
  enum class AvailabilityStatus {
    @SerializedName("FAILED_PAYMENT_AUTH_AMOUNT_CHANGED")
    FAILED_PAYMENT_AUTH_AMOUNT_CHANGED,
    @SerializedName("RATE_NOT_AVAILABLE")
    RATE_NOT_AVAILABLE,
    @SerializedName("RATE_CHANGED_HIGHER")
    RATE_CHANGED_HIGHER,
    @SerializedName("RATE_CHANGED_LOWER")
    RATE_CHANGED_LOWER,
    @SerializedName("UNKNOWN")
    UNKNOWN,
  }

  /**
   * SortBy and PriceDisplay feed TravelFilterApplied, while Source feeds
   * TravelAvailabilityChanged.
   */
  enum class SortBy {
    @SerializedName("PRICE_HIGH_TO_LOW")
    PRICE_HIGH_TO_LOW,
    @SerializedName("PRICE_LOW_TO_HIGH")
    PRICE_LOW_TO_HIGH,
    @SerializedName("MOST_CASH_BACK")
    MOST_CASH_BACK,
    @SerializedName("PERCENT_CASH_BACK")
    PERCENT_CASH_BACK,
    @SerializedName("CLOSEST_TO_LOCATION")
    CLOSEST_TO_LOCATION,
    @SerializedName("DOSH_PICKS")
    DOSH_PICKS,
  }

  enum class PriceDisplay {
    @SerializedName("PRICE_PER_NIGHT")
    PRICE_PER_NIGHT,
    @SerializedName("PRICE_PER_NIGHT_MINUS_CASH_BACK")
    PRICE_PER_NIGHT_MINUS_CASH_BACK,
  }

  enum class Source {
    @SerializedName("CHECKOUT")
    CHECKOUT,
    @SerializedName("BOOKING_SUBMITTED")
    BOOKING_SUBMITTED,
    @SerializedName("BOOKING_PROCESSED")
    BOOKING_PROCESSED,
  }

  interface Screen {
    val name: String
  }

  interface Event {
    val name: String
  }

  /**
   * Adds severity and message beside name; no class in this file implements it.
   */
  interface Error {
    val name: String

    val severity: String

    val message: String
  }

  class TravelScreen : Screen {
    override val name: String = "TravelScreen"
  }

  class HotelSearchScreen : Screen {
    override val name: String = "HotelSearchScreen"
  }

  class HotelSearchSortFilterScreen : Screen {
    override val name: String = "HotelSearchSortFilterScreen"
  }

  class HotelSearchCalendarScreen : Screen {
    override val name: String = "HotelSearchCalendarScreen"
  }

  class TravelClicked : Event {
    override val name: String = "TravelClicked"
  }

  /**
   * featuredIndex defaults to null, so its key is always present. For example, a call that leaves
   * it out yields nine pairs, the last being ("featuredIndex", null).
   */
  class TravelSearch(
    latitude: Float,
    longitude: Float,
    location: String,
    startDate: String,
    endDate: String,
    numberAdults: Int,
    numberChildren: Int,
    isFeatured: Boolean,
    featuredIndex: Int? = null,
  ) : Event {
    override val name: String = "TravelSearch"

    /**
     * Typed Any? because featuredIndex may be null. Float, Int and Boolean values are stored boxed
     * as given, not turned into strings.
     */
    val attributes: Array<Pair<String, Any?>> = arrayOf(
      Pair("latitude", latitude),
      Pair("longitude", longitude),
      Pair("location", location),
      Pair("startDate", startDate),
      Pair("endDate", endDate),
      Pair("numberAdults", numberAdults),
      Pair("numberChildren", numberChildren),
      Pair("isFeatured", isFeatured),
      Pair("featuredIndex", featuredIndex),
    )
  }

  class TravelSearchResults(
    sessionId: String,
    location: String,
    resultsReturned: Int,
    resultsWithPricing: Int,
    resultsSoldOut: Int,
    didReturnError: Boolean,
    searchLoadStarted: String,
  ) : Event {
    override val name: String = "TravelSearchResults"

    /**
     * Every parameter is non-null, so Any suffices. searchLoadStarted is kept as the given string,
     * unparsed.
     */
    val attributes: Array<Pair<String, Any>> = arrayOf(
      Pair("sessionId", sessionId),
      Pair("location", location),
      Pair("resultsReturned", resultsReturned),
      Pair("resultsWithPricing", resultsWithPricing),
      Pair("resultsSoldOut", resultsSoldOut),
      Pair("didReturnError", didReturnError),
      Pair("searchLoadStarted", searchLoadStarted),
    )
  }

  class TravelMap(
    sessionId: String,
  ) : Event {
    override val name: String = "TravelMap"

    val attributes: Array<Pair<String, Any>> = arrayOf(
      Pair("sessionId", sessionId),
    )
  }

  class TravelFilterClicked(
    sessionId: String,
  ) : Event {
    override val name: String = "TravelFilterClicked"

    val attributes: Array<Pair<String, Any>> = arrayOf(
      Pair("sessionId", sessionId),
    )
  }

  class TravelFilterApplied(
    sessionId: String,
    sortBy: SortBy,
    rating: Int,
    amenities: String,
    hotelName: String,
    priceDisplay: PriceDisplay,
  ) : Event {
    override val name: String = "TravelFilterApplied"

    val attributes: Array<Pair<String, Any>> = arrayOf(
      Pair("sessionId", sessionId),
      Pair("sortBy", sortBy),
      Pair("rating", rating),
      Pair("amenities", amenities),
      Pair("hotelName", hotelName),
      Pair("priceDisplay", priceDisplay),
    )
  }

  class TravelAvailabilityChanged(
    sessionId: String,
    source: Source,
    propertyId: String,
    availabilityStatus: AvailabilityStatus,
    gateway: String? = null,
  ) : Event {
    override val name: String = "TravelAvailabilityChanged"

    /**
     * gateway is optional and defaults to null, which is why this array is Any? and always holds a
     * "gateway" key.
     */
    val attributes: Array<Pair<String, Any?>> = arrayOf(
      Pair("sessionId", sessionId),
      Pair("source", source),
      Pair("propertyId", propertyId),
      Pair("availabilityStatus", availabilityStatus),
      Pair("gateway", gateway),
    )
  }
}
