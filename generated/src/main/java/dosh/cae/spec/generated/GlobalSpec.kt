package dosh.cae.spec.generated

import com.google.gson.annotations.SerializedName

/**
 * GlobalSpec only groups nested types. Each spec class declares its own Screen, Event and Error
 * interfaces, so GlobalSpec.Event and HomeSpec.Event are unrelated types even though their members
 * match.
 */
class GlobalSpec {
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

    enum class UserInterfaceStyle {
        /** UI set to dark. **/
        @SerializedName("dark")
        DARK,

        /** UI set to light. **/
        @SerializedName("light")
        LIGHT,

        /** UI mode unspecified. **/
        @SerializedName("unspecified")
        UNSPECIFIED,

        /** UI mode unknown to client. **/
        @SerializedName("unknown")
        UNKNOWN,
    }

    enum class FontBolding {
        /** Font weight set to regular. **/
        @SerializedName("regular")
        REGULAR,

        /** Font weight set to bold. **/
        @SerializedName("bold")
        BOLD,

        /** Font weight unspecified. **/
        @SerializedName("unspecified")
        UNSPECIFIED,

        /** Font weight unknown to client. **/
        @SerializedName("unknown")
        UNKNOWN,
    }

    enum class ShareSheetSource {
        /** The share was initiated from the Refer tab. **/
        @SerializedName("referTab")
        REFER_TAB,

        /** The share was initiated from a deep link.  **/
        @SerializedName("deepLink")
        DEEP_LINK,
    }

    enum class SessionInvalidationCause {
        /**
         * The session was invalidated after a failure involving Cognito credentials.
         */
        @SerializedName("cognito")
        COGNITO,

        /**
         * The session was invalidated after receiving a 403 error.
         */
        @SerializedName("error403")
        ERROR403,

        /**
         * The session was invalidated because the device clock was not in sync.
         */
        @SerializedName("deviceClock")
        DEVICE_CLOCK,

        /**
         * The session was invalidated after a signature error.
         */
        @SerializedName("signature")
        SIGNATURE
    }

    /**
     * This event has no attributes property, so only its name is available to report.
     */
    class JailbrokenDeviceDetected : Event {
        override val name: String = "JailbrokenDeviceDetected"
    }

    internal class AppOpenedFromPush(
        pushId: String? = null,
        pushMessage: String? = null,
        pushTitle: String? = null,
        pushUrl: String? = null
    ) : Event {
        override val name: String = "AppOpenedFromPush"
        /**
         * Every key is listed even when its value is null, so all four keys are always present.
         * The pairs follow constructor order: pushId, pushMessage, pushTitle, pushUrl.
         */
        val attributes: Array<Pair<String, Any?>> = arrayOf(
            Pair("pushId", pushId),
            Pair("pushMessage", pushMessage),
            Pair("pushTitle", pushTitle),
            Pair("pushUrl", pushUrl)
        )
    }

    internal class AppTraitCollection(
        /** User's UI style preference. **/
        userInterfaceStyle: UserInterfaceStyle,
        /** User's display scaling preference. **/
        displayScaling: Float,
        /** User's font bolding preference. **/
        fontBolding: FontBolding,
        /** User's preferred font size. **/
        preferredFontSize: String
    ) : Event {
        override val name: String = "AppTraitCollection"
        val attributes: Array<Pair<String, Any?>> = arrayOf(
            Pair("userInterfaceStyle", userInterfaceStyle),
            Pair("displayScaling", displayScaling),
            Pair("fontBolding", fontBolding),
            Pair("preferredFontSize", preferredFontSize)
        )
    }

    internal class MenuScreen : Screen {
        /**
         * This screen name contains a space, unlike the event names here. The string is used
         * exactly as written.
         */
        override val name: String = "Menu Screen"
    }

    internal class EventAlertShown(
        /** Event alert key. **/
        eventKey: String
    ) : Event {
        override val name: String = "EventAlertShown"
        val attributes: Array<Pair<String, Any?>> = arrayOf(
            Pair("eventKey", eventKey)
        )
    }

    internal class LocationUpdated(
        /** Latitude coordinate. **/
        lat: Float,
        /** Longitude coordinate. **/
        lon: Float
    ) : Event {
        override val name: String = "LocationUpdated"
        val attributes: Array<Pair<String, Any?>> = arrayOf(
            Pair("lat", lat),
            Pair("lon", lon)
        )
    }

    internal class SharedViaShareSheet(
        /** The source from where the share sheet was initiated **/
        shareSheetSource: ShareSheetSource,
        /** The chosen share target, or null **/
        sharePlatform: String? = null
    ) : Event {
        override val name: String = "SharedViaShareSheet"
        val attributes: Array<Pair<String, Any?>> = arrayOf(
            Pair("shareSheetSource", shareSheetSource),
            Pair("sharePlatform", sharePlatform)
        )
    }

    internal class PreferredWebBrowserSelected(
        webBrowser: String
    ) : Event {
        override val name: String = "PreferredWebBrowserSelected"
        val attributes: Array<Pair<String, Any?>> = arrayOf(
            Pair("webBrowser", webBrowser)
        )
    }

    internal class BrowserLaunched(
        /** The base URL that was requested to be opened in a browser. **/
        baseUrl: String
    ) : Event {
        override val name: String = "BrowserLaunched"
        val attributes: Array<Pair<String, Any?>> = arrayOf(
            Pair("baseUrl", baseUrl)
        )
    }

    class UserExperimentsDetermined : Event {
        override val name: String = "UserExperimentsDetermined"
    }

    internal class ImageDownload(
        url: String,
        /** Error info. **/
        errorInfo: Map<String, Any>
    ) : Error {
        /**
         * Error names are snake_case, unlike event names. Severity is a plain string rather than
         * an enum, so a misspelled value still compiles.
         */
        override val name: String = "image_download"
        override val severity: String = "minor"

        override val message: String =
            "The app attempted to download an image for display, but the download failed."
        /**
         * The errorInfo map is required, but it may be empty.
         */
        val attributes: Array<Pair<String, Any?>> = arrayOf(
            Pair("url", url),
            Pair("errorInfo", errorInfo)
        )
    }

    internal class ShareSheetError(
        /** Error info. **/
        errorInfo: Map<String, Any>
    ) : Error {
        override val name: String = "share_sheet_error"
        override val severity: String = "minor"
        override val message: String =
            "The user attempted to share via share sheet and an error occurred."
        val attributes: Array<Pair<String, Any?>> = arrayOf(
            Pair("errorInfo", errorInfo)
        )
    }

    /**
     * The optional operationName comes before the required cause. A positional call must therefore
     * pass operationName, possibly null, first. Otherwise use named arguments.
     */
    internal class SessionInvalidated(
        operationName: String? = null,
        /** What caused the session to be invalidated **/
        sessionInvalidationCause: SessionInvalidationCause
    ) : Error {
        override val name: String = "session_invalidated"
        override val severity: String = "minor"

        override val message: String =
            "the client application has invalidated the current session due to an internal or external event"
        val attributes: Array<Pair<String, Any?>> = arrayOf(
            Pair("operationName", operationName),
            Pair("sessionInvalidationCause", sessionInvalidationCause)
        )
    }
}
