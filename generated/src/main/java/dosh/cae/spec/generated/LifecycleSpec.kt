/*
 * Declares the lifecycle spec's own Screen, Event and Error contracts, two Gson-mapped enums and
 * one error type. BranchUnableToStartSession fixes its name, severity and message and reports its
 * errorInfo map as its single attribute.
 */
package dosh.cae.spec.generated

import com.google.gson.annotations.SerializedName

class LifecycleSpec {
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
     * Gson reads and writes each constant by its SerializedName string, so renaming a constant
     * keeps the wire value, but editing the string changes it.
     */
    enum class Experience {
        @SerializedName("cashBackNotification")
        CASH_BACK_NOTIFICATION,

        @SerializedName("integrationChecklist")
        INTEGRATION_CHECKLIST,

        @SerializedName("offers")
        OFFERS,

        @SerializedName("accountSummary")
        ACCOUNT_SUMMARY,

        @SerializedName("deepLink")
        DEEP_LINK,
    }

    enum class WidgetStyle {
        @SerializedName("horizontalList")
        HORIZONTAL_LIST,

        @SerializedName("grid")
        GRID,

        @SerializedName("verticalList")
        VERTICAL_LIST,
    }

    internal class BranchUnableToStartSession(
        /** Error info. **/
        errorInfo: Map<String, Any>
    ) : Error {
        override val name: String = "branch_unable_to_start_session"
        /**
         * "critical" is the only severity in these files other than "minor".
         */
        override val severity: String = "critical"
        override val message: String = "Branch SDK failed to initialize a session."
        /**
         * The array always holds exactly one pair, keyed "errorInfo", and the map goes in as
         * passed.
         */
        val attributes: Array<Pair<String, Any?>> = arrayOf(
            Pair("errorInfo", errorInfo)
        )
    }
}
