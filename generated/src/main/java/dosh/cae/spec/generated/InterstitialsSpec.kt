/*
 * Declares the screen and event descriptors for interstitial modals and alerts, each identified by
 * a fixed name string. Screen classes carry only that name. Events with constructor parameters
 * also build an attributes array of key–value pairs in parameter order, and that array is the only
 * place the argument values are held. No enums are declared here, so nothing depends on
 * @SerializedName.
 */
package dosh.cae.spec.generated

internal class InterstitialsSpec {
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

    class CashBackDepositInterstitial : Screen {
        override val name: String = "CashBackDepositInterstitial"
    }

    class EducationalAlert : Screen {
        override val name: String = "EducationalAlert"
    }

    class BrandDetailsRestrictionsAlert : Screen {
        override val name: String = "BrandDetailsRestrictionsAlert"
    }

    /**
     * The blocking and non-blocking display events take the same three strings and store them
     * under identical keys, so only name distinguishes them.
     */
    internal class AppOpenAlertModalBlockingDisplayed(
        /** Modal Title **/
        title: String,
        /** Modal Body **/
        body: String,
        /** Modal Action **/
        action: String,
    ) : Event {
        override val name: String = "AppOpenAlertModalBlockingDisplayed"
        val attributes: Array<Pair<String, Any?>> = arrayOf(
            Pair("title", title),
            Pair("body", body),
            Pair("action", action)
        )
    }

    internal class AppOpenAlertModalNonBlockingDisplayed(
        /** Modal Title **/
        title: String,
        /** Modal Body **/
        body: String,
        /** Modal Action **/
        action: String,
    ) : Event {
        override val name: String = "AppOpenAlertModalNonBlockingDisplayed"
        val attributes: Array<Pair<String, Any?>> = arrayOf(
            Pair("title", title),
            Pair("body", body),
            Pair("action", action)
        )
    }

    /**
     * This event has no attributes array at all, unlike the events that take arguments, so it
     * exposes only its name.
     */
    internal class AppTerminateAlertDisplayed : Event {
        override val name: String = "AppTerminateAlertDisplayed"
    }

    internal class EducationalAlertCardUpdated(
        /** Educational alert identifier. **/
        educationalAlertId: String,
        /** Card index. **/
        cardIndex: Int
    ) : Event {
        override val name: String = "EducationalAlertCardUpdated"
        /**
         * cardIndex is boxed into the Any? slot. For example, EducationalAlertCardUpdated("id", 2)
         * yields ("educationalAlertId", "id") followed by ("cardIndex", 2).
         */
        val attributes: Array<Pair<String, Any?>> = arrayOf(
            Pair("educationalAlertId", educationalAlertId),
            Pair("cardIndex", cardIndex)
        )
    }
}
