package dosh.cae

import android.content.Context
import android.os.Build
import com.amazonaws.AmazonClientException
import com.amazonaws.AmazonServiceException
import dosh.cae.CAEProvider.CAEAmazonError
import dosh.cae.CAEProvider.CAEBranchError
import dosh.cae.event.CAELifeCycleEvent
import dosh.cae.spec.generated.AndroidSpec
import dosh.cae.spec.generated.AuthenticationSpec
import dosh.cae.spec.generated.DonationSpec
import dosh.cae.spec.generated.FavoritesSpec
import dosh.cae.spec.generated.GlobalSpec
import dosh.cae.spec.generated.GlobalSpec.SessionInvalidationCause
import dosh.cae.spec.generated.HomeSpec
import dosh.cae.spec.generated.InterstitialsSpec
import dosh.cae.spec.generated.LifecycleSpec
import dosh.cae.spec.generated.LifecycleSpec.WidgetStyle
import dosh.cae.spec.generated.LinkCardSpec
import dosh.cae.spec.generated.PoweredBySpec
import dosh.cae.spec.generated.QuickActionsSpec
import dosh.cae.spec.generated.QuickActionsSpec.Id
import dosh.cae.spec.generated.ReferSpec
import dosh.core.deeplink.DeepLinkAction
import dosh.core.model.AppOpenInterstitial
import dosh.core.model.Experiments
import dosh.core.model.UrlActionAnalytics
import dosh.core.model.events.EventAlert
import dosh.core.redux.action.FavoriteAction.BrandFavoritedSource
import dosh.core.utils.noOp
import javax.inject.Inject

/**
 * Provides analytics tracking functionality for the Dosh application using CAEProvider.
 * This service handles tracking of various events and errors throughout the app lifecycle.
 *
 * @property caeProvider The provider that implements the actual analytics tracking
 */
@SuppressWarnings("TooManyFunctions")
open class CAEAnalyticsService @Inject constructor(
    val caeProvider: CAEProvider,
) {

    /**
     * These strings serve both as attribute keys (ERROR, IS_RETRYABLE, widget id and style) and as
     * lifecycle event names (the SDK_ widget events). Renaming one changes what is recorded.
     */
    companion object {
        const val ERROR = "error"
        const val IS_RETRYABLE = "isRetryable"
        const val SDK_LOAD_WIDGET = "SDK_LOAD_WIDGET"
        const val SDK_VEND_WIDGET = "SDK_VEND_WIDGET"
        const val SDK_WIDGET_ID = "widgetId"
        const val SDK_WIDGET_STYLE = "widgetStyle"
    }

    open fun sendMalformedDonationUrlCAE(url: String) {
        DonationSpec.DonationInvalidUrl(url).also {
            // The spread operator passes the spec's attribute array as separate vararg entries.
            caeProvider.trackError(it.message, it.name, it.severity, *it.attributes)
        }
    }

    open fun sendMalformedImageURL(url: String) {
        // No extra attributes are attached beyond what the spec builds from the URL.
        GlobalSpec.ImageDownload(url, emptyMap()).also {
            caeProvider.trackError(it.message, it.name, it.severity, *it.attributes)
        }
    }

    /**
     * Tracks Cognito authentication errors with detailed error information.
     *
     * @param error The exception that occurred during authentication
     * @param wasFromChallenge Whether the error occurred during an auth challenge
     */
    open fun trackCognitoError(error: Exception, wasFromChallenge: Boolean = false) {
        // This authentication error type is the one passed to the spec below.
        val errorType = if (wasFromChallenge) {
            AuthenticationSpec.ErrorType.FAILED_CHALLENGE
        } else {
            AuthenticationSpec.ErrorType.FAILED_CREDENTIALS
        }

        // The infix chain `a to b to c` groups left, building Pair(Pair(errorType, errorCode),
        // isRetryable). So `errorTypeAndCode` is the inner pair of Amazon error type and code, and
        // `isRetryable` is the Boolean.
        val (errorTypeAndCode, isRetryable) = when (error) {
            is AmazonServiceException -> {
                error.errorType to error.errorCode to error.isRetryable
            }
            is AmazonClientException -> {
                // Client-side failures carry no service error code, so they are labelled with the
                // Client type and a null code.
                AmazonServiceException.ErrorType.Client to null to error.isRetryable
            }
            else -> {
                noOp()
                null
            }
        } ?: return

        // `first` is the Amazon error type. If a service exception reports none, the method
        // returns without tracking anything.
        val type = errorTypeAndCode.first?.toString() ?: return
        // The map is mutable so the ERROR entry can be added only when a code exists. IS_RETRYABLE
        // is always present.
        val status = mutableMapOf<String, Any>(
            IS_RETRYABLE to isRetryable,
        )
        // Only service exceptions supply a code. For client exceptions `second` is null and the
        // status map holds just IS_RETRYABLE.
        errorTypeAndCode.second?.let {
            status[ERROR] = CAEAmazonError(
                message = error.message,
                errorCode = it,
            )
        }
        // `errorType` resolves to the challenge-or-credentials value chosen at the top, not the
        // Amazon error type held in `type`.
        val spec = AuthenticationSpec.CognitoErrorCode(type, status, errorType)
        caeProvider.trackError(spec.message, spec.name, spec.severity, *spec.attributes)
    }

    /**
     * Tracks Branch initialization errors.
     *
     * @param error The Branch error that occurred during SDK initialization
     */
    open fun trackBranchInitError(error: CAEBranchError) {
        // The Branch error object itself is stored under ERROR, not its message text.
        LifecycleSpec.BranchUnableToStartSession(
            mapOf(
                ERROR to error,
            ),
        ).also {
            caeProvider.trackError(it.message, it.name, it.severity, *it.attributes)
        }
    }

    open fun sendBrainTreeTokenizationError(error: String) {
        LinkCardSpec.BraintreeApiFailure(
            mapOf(
                ERROR to error,
            ),
        ).also {
            caeProvider.trackError(it.message, it.name, it.severity, *it.attributes)
        }
    }

    fun trackBrainTreeTokenError(authToken: String) {
        LinkCardSpec.BraintreeInvalidClientToken(authToken).also {
            caeProvider.trackError(it.message, it.name, it.severity, *it.attributes)
        }
    }

    fun trackBrainTreeApiError() {
        LinkCardSpec.BraintreeInvalidResponse().also {
            // This error is sent with no attributes; the spec's attributes are not spread here.
            caeProvider.trackError(it.message, it.name, it.severity)
        }
    }

    /**
     * Tracks SSL/TLS errors during network requests.
     *
     * @param url The URL where the SSL error occurred
     * @param request The request being made
     * @param error The SSL error message
     */
    fun trackSSLError(url: String, request: String, error: String) {
        AuthenticationSpec.GraphqlSslFailure(
            url,
            request,
            mapOf(
                ERROR to error,
            ),
        ).also {
            caeProvider.trackError(it.message, it.name, it.severity, *it.attributes)
        }
    }

    /**
     * Tracks unexpected HTTP response status codes.
     *
     * @param endpoint The endpoint where the error occurred
     * @param statusCode The HTTP status code received
     * @param request The request being made
     */
    open fun trackUnexpectedResponseStatus(endpoint: String, statusCode: String, request: String) {
        AuthenticationSpec.GraphqlErrorCode(statusCode, endpoint, request).also {
            caeProvider.trackError(it.message, it.name, it.severity, *it.attributes)
        }
    }

    /**
     * Tracks general network failures.
     *
     * @param url The URL where the failure occurred
     * @param request The request being made
     * @param error The error message
     */
    open fun trackGeneralNetworkFailure(url: String, request: String, error: String) {
        AuthenticationSpec.GraphqlNetworkFailure(
            url,
            request,
            mapOf(
                ERROR to error,
            ),
        ).also {
            caeProvider.trackError(it.message, it.name, it.severity, *it.attributes)
        }
    }

    /**
     * Tracks authentication token rejection during SDK operations.
     */
    open fun trackSDK403Error() {
        PoweredBySpec.SDKAuthTokenRejected().also { event ->
            caeProvider.trackError(event.message, event.name, event.severity)
        }
    }

    /**
     * Tracks authentication token expiration during SDK operations.
     * Note: Unlike other error tracking methods, this logs the event instead of calling trackError.
     */
    open fun trackSDK401Error() {
        // Expiry is recorded through track with the event name only, so it carries no message or
        // severity.
        PoweredBySpec.SDKAuthTokenExpired().also { event ->
            caeProvider.track(event.name)
        }
    }

    fun trackVoyageDirectionsNotFound(message: String) {
        AndroidSpec.VoyageDirectionsNotFound(
            message = message,
        ).also { event ->
            caeProvider.trackError(event.message, event.name, event.severity, *event.attributes)
        }
    }

    /**
     * Tracks SDK launch events with relevant context information.
     * This method captures SDK version information and launch context for analytics purposes.
     *
     * @param experience The SDK experience being launched
     * @param context The Android context used to retrieve application information
     * @param deepLinkUrl Optional deep link URL, added to the event when it is not empty
     */
    open fun trackSDKLaunch(
        experience: String,
        context: Context,
        deepLinkUrl: String? = null,
    ) {
        // The whole body is guarded. An exception from getPackageInfo, or from the provider
        // itself, drops the launch event and never reaches the caller.
        try {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            // Without applicationInfo no SDK versions can be read, so no launch event is sent.
            val safeInfo = info.applicationInfo ?: return

            // minSdkVersion is only available on a device with API level 24 or higher
            val minSDK =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) safeInfo.minSdkVersion else "N/A"
            val targetSDK = safeInfo.targetSdkVersion

            // Values are stored as strings. `minSDK` is either an Int or the text "N/A", so both
            // are interpolated to keep the attribute type consistent.
            val eventData = mutableListOf<Pair<String, String>>(
                "experience" to experience,
                "minSdkVersion" to "$minSDK",
                "targetSdkVersion" to "$targetSDK",
            )

            // A null or empty deep link adds no "url" key, rather than an empty value.
            if (!deepLinkUrl.isNullOrEmpty()) {
                eventData.add("url" to deepLinkUrl)
            }

            CAELifeCycleEvent.SDKLifeCycleEvent(
                "SDK_LAUNCH",
                *eventData.toTypedArray(),
            ).also {
                // The event is sent only after every attribute has been collected, so a failure
                // above means no partial event is sent.
                caeProvider.trackLifecycle(it)
            }
        } catch (e: Exception) {
            // Failures while collecting launch data are ignored
        }
    }

    /**
     * Tracks SDK dismiss or exit events.
     *
     * @param experience The SDK experience being dismissed
     */
    open fun trackSDKDismiss(experience: String) {
        CAELifeCycleEvent.SDKLifeCycleEvent(
            "SDK_DISMISS",
            "experience" to experience,
        ).also {
            caeProvider.trackLifecycle(it)
        }
    }

    /**
     * Tracks when user experiments are determined.
     *
     * @param experiments The experiment variants determined for the user
     */
    fun trackUserExperimentsDetermined(experiments: Experiments) {
        // The provider receives the experiment variants before the event is tracked. Keep this
        // order if the event should be recorded after the variants are set.
        GlobalSpec.UserExperimentsDetermined().also {
            caeProvider.setExperimentVariants(experiments)
            caeProvider.track(it.name)
        }
    }

    fun trackShowOffersClicked() {
        HomeSpec.OffersClicked().also {
            caeProvider.track(it.name)
        }
    }

    /**
     * Tracks when a referral code is submitted.
     *
     * @param referralCode The submitted referral code
     */
    fun trackReferralCodeSubmitted(referralCode: String) {
        ReferSpec.ReferCodeSubmission(referralCode).also {
            caeProvider.track(it.name, *it.attributes)
        }
    }

    /**
     * Tracks adding a referral code during onboarding.
     *
     * @param referralCode The referral code used during onboarding
     */
    fun trackReferAddCodeOnboarding(referralCode: String) {
        ReferSpec.ReferAddCodeOnboarding(referralCode).also {
            caeProvider.track(it.name, *it.attributes)
        }
    }

    fun trackReferClickSubmitReferralCode(referralCode: String) {
        ReferSpec.ReferClickSubmitReferralCode(referralCode).also {
            caeProvider.track(it.name, *it.attributes)
        }
    }

    fun trackReferralScreenSkipped() {
        ReferSpec.ReferClickSkipThis().also {
            caeProvider.track(it.name)
        }
    }

    fun trackReferClickAddReferralCode() {
        ReferSpec.ReferClickAddReferralCode().also {
            caeProvider.track(it.name)
        }
    }

    /**
     * Tracks when a brand is favorited.
     *
     * @param brandId The ID of the favorited brand
     * @param brandName The name of the favorited brand
     * @param source The source from which the favorite action was initiated
     */
    fun trackBrandFavorited(brandId: String, brandName: String, source: BrandFavoritedSource) {
        FavoritesSpec.BrandFavorited(
            brandId = brandId,
            brandName = brandName,
            source = source.getBrandFavoritedSpecSource(),
        ).also {
            caeProvider.track(it.name, *it.attributes)
        }
    }

    /**
     * Tracks when a brand is unfavorited.
     *
     * @param brandId The ID of the unfavorited brand
     * @param brandName The name of the unfavorited brand
     * @param source The source from which the unfavorite action was initiated
     */
    fun trackBrandUnfavorited(brandId: String, brandName: String, source: BrandFavoritedSource) {
        FavoritesSpec.BrandUnfavorited(
            brandId = brandId,
            brandName = brandName,
            source = source.getBrandFavoritedSpecSource(),
        ).also {
            caeProvider.track(it.name, *it.attributes)
        }
    }

    fun trackBrandFavoritesScreen() {
        FavoritesSpec.MyFavoritesScreen().also {
            caeProvider.track(it.name)
        }
    }

    /**
     * This is an exhaustive `when` on the enum, so adding a BrandFavoritedSource constant fails
     * compilation until it is mapped here. BRAND_FAVORITES maps to BRAND_DETAILS, not to a
     * same-named value.
     */
    private fun BrandFavoritedSource.getBrandFavoritedSpecSource(): FavoritesSpec.Source =
        when (this) {
            BrandFavoritedSource.BRAND_FAVORITES -> FavoritesSpec.Source.BRAND_DETAILS
            BrandFavoritedSource.CASHBACK_ALERT -> FavoritesSpec.Source.CASH_BACK_ALERT
            BrandFavoritedSource.FAVORITES_LIST -> FavoritesSpec.Source.FAVORITES_LIST
        }

    /**
     * Tracks when an interstitial is shown to the user.
     *
     * @param interstitial The interstitial that was shown
     */
    fun trackInterstitialShown(interstitial: AppOpenInterstitial?) {
        // A null interstitial falls through to the else branch and is not tracked.
        when (interstitial) {
            is AppOpenInterstitial.CashBackDeposit -> {
                InterstitialsSpec.CashBackDepositInterstitial().also {
                    caeProvider.track(it.name)
                }
            }
            is AppOpenInterstitial.AlertModal -> {
                // Blocking and non-blocking alerts send different event names but the same title,
                // body and action button attributes.
                if (interstitial.isBlocking) {
                    InterstitialsSpec.AppOpenAlertModalBlockingDisplayed(
                        title = interstitial.actionButton.title,
                        body = interstitial.actionButton.body,
                        action = interstitial.actionButton.actionButton,
                    ).also {
                        caeProvider.track(it.name, *it.attributes)
                    }
                    // The terminate check runs after the display event, so a terminate alert is
                    // recorded as two events in that order.
                    interstitial.checkLogTerminate()
                } else {
                    InterstitialsSpec.AppOpenAlertModalNonBlockingDisplayed(
                        title = interstitial.actionButton.title,
                        body = interstitial.actionButton.body,
                        action = interstitial.actionButton.actionButton,
                    ).also {
                        caeProvider.track(it.name, *it.attributes)
                    }
                    interstitial.checkLogTerminate()
                }
            }
            else -> {
                // No tracking needed for other interstitials
            }
        }
    }

    fun trackEducationalAlert() {
        InterstitialsSpec.EducationalAlert().also {
            caeProvider.track(it.name)
        }
    }

    fun trackNewEducationalAlertPage(alertId: String, position: Int) {
        InterstitialsSpec.EducationalAlertCardUpdated(
            educationalAlertId = alertId,
            cardIndex = position,
        ).also {
            caeProvider.track(it.name, *it.attributes)
        }
    }

    /**
     * Tracks URL action analytics events.
     *
     * @param analytics The URL analytics data to track
     */
    fun trackUrlActionAnalytics(analytics: UrlActionAnalytics) {
        // The properties list is copied to an array for the vararg parameter. An empty list tracks
        // the name alone.
        caeProvider.track(analytics.name, *analytics.properties.toTypedArray())
    }

    /**
     * Tracks when an event alert is shown to the user.
     *
     * @param alert The event alert that was shown
     */
    fun trackEventAlertShown(alert: EventAlert) {
        GlobalSpec.EventAlertShown(alert.eventKey).also {
            caeProvider.track(it.name, *it.attributes)
        }
    }

    fun trackUnsupportedChallengeType(type: String) {
        AuthenticationSpec.LoginUnsupportedChallengeReceived(type).also {
            caeProvider.track(it.name, *it.attributes)
        }
    }

    /**
     * Tracks when an auth token is requested, for whatever reason
     *
     * @param reason [PoweredBySpec.TokenReason]
     */
    fun trackAuthTokenRequested(reason: PoweredBySpec.TokenReason) {
        PoweredBySpec.SDKAuthTokenRequested(reason).also {
            caeProvider.track(it.name, *it.attributes)
        }
    }

    fun trackAuthTokenPartnerMissingAuthClosure() {
        PoweredBySpec.SDKAuthTokenPartnerMissingAuthClosure().also {
            caeProvider.track(it.name)
        }
    }

    fun trackAuthTokenPartnerTimedOut() {
        PoweredBySpec.SDKAuthTokenPartnerTimedOut().also {
            caeProvider.track(it.name)
        }
    }

    /**
     * Tracks when an auth token request fails
     *
     * @param reason [PoweredBySpec.TokenReason]
     */
    fun trackAuthTokenPartnerFailure(reason: PoweredBySpec.TokenReason) {
        PoweredBySpec.SDKAuthTokenPartnerFailure(reason).also {
            caeProvider.track(it.name, *it.attributes)
        }
    }

    fun trackPoweredBySettingsScreen() {
        PoweredBySpec.PoweredBySettingsScreen().also {
            caeProvider.track(it.name)
        }
    }

    fun trackSdkWidgetAlertPresented(widgetId: String) {
        PoweredBySpec.SDKWidgetAlertPresented(widgetId).also {
            caeProvider.track(it.name, *it.attributes)
        }
    }

    fun trackSDKLoadOffersWidget(widgetId: String) {
        CAELifeCycleEvent.SDKLifeCycleEvent(
            SDK_LOAD_WIDGET,
            SDK_WIDGET_ID to widgetId,
        ).also {
            caeProvider.trackLifecycle(it)
        }
    }

    /**
     * The style is sent as the enum constant's name string under SDK_WIDGET_STYLE.
     */
    fun trackSDKVendOffersWidget(widgetId: String, widgetStyle: WidgetStyle) {
        CAELifeCycleEvent.SDKLifeCycleEvent(
            SDK_VEND_WIDGET,
            SDK_WIDGET_ID to widgetId,
            SDK_WIDGET_STYLE to widgetStyle.name,
        ).also {
            caeProvider.trackLifecycle(it)
        }
    }

    /**
     * The defaulted `operationName` comes before the required cause, so callers that omit it must
     * pass `sessionInvalidationCause` by name. A null source is passed through to the spec as is.
     */
    fun trackSessionInvalidated(
        operationName: String? = null,
        sessionInvalidationCause: SessionInvalidationCause,
    ) {
        GlobalSpec.SessionInvalidated(
            operationName = operationName,
            sessionInvalidationCause = sessionInvalidationCause,
        ).also {
            caeProvider.track(it.name, *it.attributes)
        }
    }

    /**
     * Tracks when the app is launched from a shortcut tap.
     *
     * @param id The ID of the shortcut that was tapped
     */
    fun trackLaunchFromShortcut(id: Id) {
        QuickActionsSpec.QuickActionTapped(
            id = id,
        ).also {
            caeProvider.track(it.name, *it.attributes)
        }
    }

    /**
     * Checks if the interstitial action is a terminate action and tracks the event if it is.
     * This is used to log when an app termination alert is displayed.
     */
    private fun AppOpenInterstitial.AlertModal.checkLogTerminate() {
        // Only a Terminate deep link action produces the extra event. Any other action, in either
        // blocking mode, adds nothing.
        if (this.actionButton.action.deepLinkAction is DeepLinkAction.Terminate) {
            InterstitialsSpec.AppTerminateAlertDisplayed().also {
                caeProvider.track(it.name)
            }
        }
    }
}
