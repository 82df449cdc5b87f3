/*
 * Defines the analytics names for linking a Venmo account: two modal screens, six click events and
 * a success event. The success event records where linking started as a single attribute.
 */
package dosh.cae.spec.generated

import com.google.gson.annotations.SerializedName

class VenmoSpec {
  /**
   * The serialized names are lower camel case, so Gson writes ACCOUNT_LIST as "accountList" and
   * reads "transferList" back as TRANSFER_LIST. Kotlin's enum name still returns the constant
   * name.
   */
  enum class FromLocation {
    @SerializedName("accountList")
    ACCOUNT_LIST,
    @SerializedName("transferList")
    TRANSFER_LIST,
  }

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
   * Screen names are human-readable phrases with spaces and dashes, not class names.
   */
  class VenmoAccountsConnectVenmoModal : Screen {
    override val name: String = "Venmo Accounts - Connect Venmo Modal"
  }

  class VenmoAccountsWhatIsVenmoModal : Screen {
    override val name: String = "Venmo Accounts - What Is Venmo Modal"
  }

  class LinkVenmoClickWhatIsVenmo : Event {
    override val name: String = "LinkVenmoClickWhatIsVenmo"
  }

  class LinkVenmoClickPrivacyPolicy : Event {
    override val name: String = "LinkVenmoClickPrivacyPolicy"
  }

  class LinkVenmoClickUserAgreement : Event {
    override val name: String = "LinkVenmoClickUserAgreement"
  }

  class LinkVenmoClickGetVenmoStore : Event {
    override val name: String = "LinkVenmoClickGetVenmoStore"
  }

  class LinkVenmoClickOpenVenmo : Event {
    override val name: String = "LinkVenmoClickOpenVenmo"
  }

  class LinkVenmoClickSubmit : Event {
    override val name: String = "LinkVenmoClickSubmit"
  }

  class LinkVenmoSuccess(
    fromLocation: FromLocation,
  ) : Event {
    override val name: String = "LinkVenmoSuccess"

    val attributes: Array<Pair<String, Any>> = arrayOf(
      Pair("fromLocation", fromLocation),
    )
  }
}
