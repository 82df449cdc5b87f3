/*
 * Declares the account-linking spec: a modal screen, an Error interface with no implementations
 * here, and one success event recording where linking began. The location is an enum whose Gson
 * names are camelCase strings.
 */
package dosh.cae.spec.generated

import com.google.gson.annotations.SerializedName

class LinkPayPalSpec {

    // ------------ SCREENS -------------

    interface Screen {
        val name: String
    }

    class PaypalAccountsAddAccountModal : Screen {

        override val name: String = "Paypal Accounts - Add Account Modal"

    }

    // ------------ ERRORS -------------

    interface Error {
        val name: String
        val severity: String
        val message: String
    }

    // ------------ EVENTS -------------

    enum class FromLocation {
        /**
         * SerializedName makes Gson write accountList instead of ACCOUNT_LIST when it serializes
         * this constant.
         */
        @SerializedName("accountList")
        ACCOUNT_LIST,

        @SerializedName("transferList")
        TRANSFER_LIST
    }

    interface Event {
        val name: String
    }

    class LinkPayPalSuccess(
        fromLocation: FromLocation
    ) : Event {
        override val name: String =
            "LinkPayPalSuccess"

        /**
         * The enum value itself is stored, for example ("fromLocation", TRANSFER_LIST), so the
         * text it becomes depends on the serializer honoring SerializedName.
         */
        val attributes = arrayOf<Pair<String, Any?>>("fromLocation" to fromLocation)
    }
}
