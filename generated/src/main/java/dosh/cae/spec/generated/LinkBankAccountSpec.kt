/*
 * Describes the bank-account linking screens and the event for a successful link, each identified
 * by a fixed name string. The success event pairs where the user started (FromLocation) with how
 * the account was linked (Source). It stores both enum constants in its attributes array.
 */
package dosh.cae.spec.generated

import com.google.gson.annotations.SerializedName

class LinkBankAccountSpec {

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
     * Gson maps ACCOUNT_LIST to "accountList" and TRANSFER_LIST to "transferList".
     */
    enum class FromLocation {

        @SerializedName("accountList")
        ACCOUNT_LIST,

        @SerializedName("transferList")
        TRANSFER_LIST,
    }

    enum class Source {
        @SerializedName("CFSWidget")
        CFSWIDGET,

        @SerializedName("Manual")
        MANUAL,

    }

    /**
     * Screen names here are free text and may contain spaces and dashes, unlike the
     * identifier-style names of the other screens.
     */
    class BankAccountsAddAccountModal : Screen {
        override val name: String = "Bank Accounts - Add Account Modal"
    }

    class LinkBankNativePersonalInformationScreen : Screen {
        override val name: String = "LinkBankNativePersonalInformationScreen"
    }

    class LinkBankNativeAccountInformationScreen : Screen {
        override val name: String = "LinkBankNativeAccountInformationScreen"
    }

    internal class LinkBankAccountSuccess(
        /** Location of where the user came from before linking. **/
        fromLocation: FromLocation,
        /** CFS or Manual **/
        source: Source
    ) : Event {
        override val name: String = "LinkBankAccountSuccess"
        val attributes: Array<Pair<String, Any?>> = arrayOf(
            Pair("fromLocation", fromLocation),
            Pair("source", source),
        )
    }
}
