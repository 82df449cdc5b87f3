/*
 * Defines the home area's screen, event and error descriptors as small classes, each exposing a
 * fixed name string. Four click events carry only that name. The two permission-status events take
 * a Selection constant and keep it only inside an attributes array of key–value pairs built once
 * when the object is constructed.
 */
package dosh.cae.spec.generated

import com.google.gson.annotations.SerializedName

internal class HomeSpec {
    /**
     * These nested interfaces are distinct types from the same-named ones in the other spec
     * classes, so a parameter typed HomeSpec.Event will not accept a GlobalSpec.Event.
     */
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

    enum class Selection {
        /** Enabled. **/
        @SerializedName("enabled")
        ENABLED,

        /** Enabled for Always. **/
        @SerializedName("enabledAlways")
        ENABLED_ALWAYS,

        /** Disabled. **/
        @SerializedName("disabled")
        DISABLED,

        /** Permission Not Determined. **/
        @SerializedName("notDetermined")
        NOT_DETERMINED,

        /** Provisional. **/
        @SerializedName("provisional")
        PROVISIONAL,

    }

    class OffersClicked : Event {
        override val name: String = "OffersClicked"
    }

    class WalletClicked : Event {
        override val name: String = "WalletClicked"
    }

    class ReferClicked : Event {
        override val name: String = "ReferClicked"
    }

    class ActivityClicked : Event {
        override val name: String = "ActivityClicked"
    }

    internal class LocationPermissionStatusUpdate(
        /**
         * Specify Location Permission Selection result
         **/
        selection: Selection
    ) : Event {
        override val name: String = "LocationPermissionStatusUpdate"
        /**
         * The constructor argument is not kept as a property; it survives only in this array under
         * the key "selection".
         */
        val attributes: Array<Pair<String, Any?>> = arrayOf(
            Pair("selection", selection)
        )
    }

    internal class NotificationPermissionStatusUpdate(
        /**
         * Specify Notification Permission Selection result
         **/
        selection: Selection
    ) : Event {
        override val name: String = "NotificationPermissionStatusUpdate"
        /**
         * This event has the same shape as the location update, with the same key and enum, so
         * only name tells the two apart.
         */
        val attributes: Array<Pair<String, Any?>> = arrayOf(
            Pair("selection", selection)
        )
    }
}
