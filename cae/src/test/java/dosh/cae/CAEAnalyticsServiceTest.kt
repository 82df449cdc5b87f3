/*
 * Drives CAEAnalyticsService against the inherited caeProvider and checks the names, types and
 * metadata of the events stored. Each test calls service methods in a fixed order and compares
 * storedEvents() with an expected list position by position, so the calls and the expected names
 * must stay aligned. The cases cover error events, the split of cognito errors, SDK lifecycle
 * states, experiment variants on user events, and the extra event recorded after terminate alerts.
 */
package dosh.cae

import com.amazonaws.AmazonClientException
import com.amazonaws.AmazonServiceException
import dosh.cae.spec.generated.GlobalSpec.SessionInvalidationCause
import dosh.cae.spec.generated.LifecycleSpec.WidgetStyle
import dosh.cae.spec.generated.PoweredBySpec.TokenReason
import dosh.cae.spec.generated.QuickActionsSpec
import dosh.core.deeplink.DeepLinkAction
import dosh.core.model.AppOpenInterstitial
import dosh.core.model.Experiments
import dosh.core.model.UrlActionAnalytics
import dosh.core.model.events.EventAlert
import dosh.core.redux.action.FavoriteAction.BrandFavoritedSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class CAEAnalyticsServiceTest : CAETestBase() {

    private val service by lazy { CAEAnalyticsService(caeProvider) }

    @Test
    fun errorsAreRecordedUnderTheirCodes() {
        // AmazonServiceException's error type defaults to Unknown, which is why this first event
        // is named cognito_Unknown.
        service.trackCognitoError(AmazonServiceException("denied").apply { errorCode = "NotAuthorizedException" })
        service.trackBranchInitError(CAEProvider.CAEBranchError("no session", -113))
        service.sendBrainTreeTokenizationError("declined")
        service.trackBrainTreeTokenError("token-1")
        service.trackBrainTreeApiError()
        service.trackSSLError("https://api.example", "query", "handshake")
        service.trackGeneralNetworkFailure("https://api.example", "query", "timeout")
        // The status given becomes part of the name, so 502 gives graphql_502.
        service.trackUnexpectedResponseStatus("https://api.example", "502", "query")
        service.trackSDK403Error()
        service.trackSDK401Error()
        service.sendMalformedDonationUrlCAE("not a url")
        service.sendMalformedImageURL("img://broken")
        service.trackVoyageDirectionsNotFound("no route")

        // Thirteen calls give thirteen events, in call order.
        val events = storedEvents()
        assertEquals(
            listOf(
                "cognito_Unknown", "branch_unable_to_start_session", "braintree_api_failure",
                "braintree_invalid_client_token", "braintree_invalid_response", "graphql_ssl_failure",
                "graphql_network_failure", "graphql_502", "SDKAuthTokenRejected", "SDKAuthTokenExpired",
                "donation_invalid_url", "image_download", "VoyageDirectionsNotFound"
            ),
            events.names()
        )
        // Exactly one of the thirteen is stored with type EVENT; all the others are ERROR.
        assertEquals(listOf("EVENT"), events.map { it.get("type").asString }.filter { it != "ERROR" })
        // events[1] is the second call's error; its Int errorCode stays a JSON number under
        // errorInfo.error.
        assertEquals(-113, events[1].metadata().getAsJsonObject("errorInfo").getAsJsonObject("error").get("errorCode").asInt)
        assertEquals("no route", events[12].metadata().get("message").asString)
    }

    @Test
    fun cognitoErrorsCarryTheirTypeRetryAndCodeAndOthersAreNotTracked() {
        service.trackCognitoError(
            AmazonServiceException("denied").apply {
                errorType = AmazonServiceException.ErrorType.Service
                errorCode = "NotAuthorizedException"
            },
            wasFromChallenge = true
        )
        // A client exception carries no error code, and an exception of neither type is dropped
        // without any event.
        service.trackCognitoError(AmazonClientException("offline"))
        service.trackCognitoError(IllegalStateException("not cognito"))

        val events = storedEvents()
        assertEquals(listOf("cognito_Service", "cognito_Client"), events.names())
        // From here on, service names the first stored event, shadowing the analytics service
        // property.
        val (service, client) = events
        // wasFromChallenge = true selects failedChallenge; the default, used for the client error,
        // gives failedCredentials.
        assertEquals("failedChallenge", service.metadata().get("errorType").asString)
        val serviceInfo = service.metadata().getAsJsonObject("errorInfo")
        assertEquals(true, serviceInfo.get("isRetryable").asBoolean)
        assertEquals("NotAuthorizedException", serviceInfo.getAsJsonObject("error").get("errorCode").asString)
        assertEquals("failedCredentials", client.metadata().get("errorType").asString)
        // Without a service error code, errorInfo holds only isRetryable.
        assertEquals(setOf("isRetryable"), client.metadata().getAsJsonObject("errorInfo").keySet())
    }

    @Test
    fun sdkLifecycleEventsCarryTheirState() {
        // Only the first launch passes a url, so only its metadata gets a url key.
        service.trackSDKLaunch("offers", app, "dosh://offers")
        service.trackSDKLaunch("wallet", app)
        service.trackSDKDismiss("offers")
        service.trackSDKLoadOffersWidget("widget-1")
        service.trackSDKVendOffersWidget("widget-1", WidgetStyle.GRID)

        val events = storedEvents()
        assertEquals(
            listOf("SDK_LAUNCH", "SDK_LAUNCH", "SDK_DISMISS", "SDK_LOAD_WIDGET", "SDK_VEND_WIDGET"),
            events.map { it.body().get("state").asString }
        )
        val launch = events[0].metadata()
        assertEquals("offers", launch.get("experience").asString)
        // The SDK versions come from the app's applicationInfo and are stored as strings, hence
        // the string templates.
        assertEquals("${app.applicationInfo.minSdkVersion}", launch.get("minSdkVersion").asString)
        assertEquals("${app.applicationInfo.targetSdkVersion}", launch.get("targetSdkVersion").asString)
        assertEquals("dosh://offers", launch.get("url").asString)
        assertFalse(events[1].metadata().has("url"))
        assertEquals("GRID", events[4].metadata().get("widgetStyle").asString)
    }

    @Test
    fun userEventsAreTrackedWithTheExperimentVariants() {
        // Setting experiments first means every event below, this one included, carries the
        // onboarding=B variant.
        service.trackUserExperimentsDetermined(Experiments(mapOf("onboarding" to "B")))
        service.trackShowOffersClicked()
        service.trackReferralCodeSubmitted("CODE1")
        service.trackReferAddCodeOnboarding("CODE1")
        service.trackReferClickSubmitReferralCode("CODE1")
        service.trackReferralScreenSkipped()
        service.trackReferClickAddReferralCode()
        service.trackBrandFavorited("b1", "Cafe", BrandFavoritedSource.BRAND_FAVORITES)
        service.trackBrandUnfavorited("b1", "Cafe", BrandFavoritedSource.CASHBACK_ALERT)
        service.trackBrandFavoritesScreen()
        service.trackInterstitialShown(AppOpenInterstitial.CashBackDeposit)
        service.trackEducationalAlert()
        service.trackNewEducationalAlertPage("alert-1", 2)
        // The null-valued pair is left out, so the metadata holds only k.
        service.trackUrlActionAnalytics(UrlActionAnalytics("UrlAction", listOf("k" to "v", "skipped" to null)))
        service.trackEventAlertShown(EventAlert("event-1"))
        service.trackUnsupportedChallengeType("SMS")
        service.trackAuthTokenRequested(TokenReason.TOKEN_EXPIRED)
        service.trackAuthTokenPartnerMissingAuthClosure()
        service.trackAuthTokenPartnerTimedOut()
        service.trackAuthTokenPartnerFailure(TokenReason.TOKEN_NIL)
        service.trackPoweredBySettingsScreen()
        service.trackSdkWidgetAlertPresented("widget-1")
        service.trackSessionInvalidated(sessionInvalidationCause = SessionInvalidationCause.COGNITO)
        service.trackLaunchFromShortcut(QuickActionsSpec.Id.VIEW_WALLET)

        val events = storedEvents()
        assertEquals(
            listOf(
                "UserExperimentsDetermined", "OffersClicked", "ReferCodeSubmission", "ReferAddCodeOnboarding",
                "ReferClickSubmitReferralCode", "ReferClickSkipThis", "ReferClickAddReferralCode",
                "BrandFavorited", "BrandUnfavorited", "MyFavoritesScreen", "CashBackDepositInterstitial",
                "EducationalAlert", "EducationalAlertCardUpdated", "UrlAction", "EventAlertShown",
                "LoginUnsupportedChallengeReceived", "SDKAuthTokenRequested",
                "SDKAuthTokenPartnerMissingAuthClosure", "SDKAuthTokenPartnerTimedOut",
                "SDKAuthTokenPartnerFailure", "PoweredBySettingsScreen", "SDKWidgetAlertPresented",
                "session_invalidated", "QuickActionTapped"
            ),
            events.names()
        )
        // Collapsing to a set shows that all events share one identical variants array.
        assertEquals(
            setOf("""[{"name":"onboarding","variant":"B"}]"""),
            events.map { it.getAsJsonArray("variants").toString() }.toSet()
        )
        val byName = events.associateBy { it.body().get("name").asString }
        // Enum sources are written under their serialized spec names, not their constant names:
        // BRAND_FAVORITES is read back as brandDetails and CASHBACK_ALERT as cashBackAlert.
        assertEquals("brandDetails", byName.getValue("BrandFavorited").metadata().get("source").asString)
        assertEquals("cashBackAlert", byName.getValue("BrandUnfavorited").metadata().get("source").asString)
        assertEquals(2, byName.getValue("EducationalAlertCardUpdated").metadata().get("cardIndex").asInt)
        assertEquals(json("""{"k":"v"}"""), byName.getValue("UrlAction").metadata())
        assertEquals("tokenExpired", byName.getValue("SDKAuthTokenRequested").metadata().get("tokenReason").asString)
        assertEquals("cognito", byName.getValue("session_invalidated").metadata().get("sessionInvalidationCause").asString)
        assertEquals("viewWallet", byName.getValue("QuickActionTapped").metadata().get("id").asString)
    }

    @Test
    fun aTerminateAlertIsRecordedAfterItsModal() {
        // Builds a modal whose button runs the given action, or no action when action is null.
        fun alert(blocking: Boolean, action: DeepLinkAction?) = AppOpenInterstitial.AlertModal(
            blocking,
            AppOpenInterstitial.Alert("Update", "Please update", "OK", AppOpenInterstitial.Action(action))
        )
        // A Terminate action adds AppTerminateAlertDisplayed right after the modal's own event,
        // blocking or not. A modal without one adds nothing more, and a null interstitial records
        // nothing.
        service.trackInterstitialShown(alert(true, DeepLinkAction.Terminate("dosh://terminate")))
        service.trackInterstitialShown(alert(false, DeepLinkAction.Terminate("dosh://terminate")))
        service.trackInterstitialShown(alert(true, null))
        service.trackInterstitialShown(null)

        val events = storedEvents()
        assertEquals(
            listOf(
                "AppOpenAlertModalBlockingDisplayed", "AppTerminateAlertDisplayed",
                "AppOpenAlertModalNonBlockingDisplayed", "AppTerminateAlertDisplayed",
                "AppOpenAlertModalBlockingDisplayed"
            ),
            events.names()
        )
        // The modal's metadata takes the alert's title, body and button text, the last under the
        // key action.
        assertEquals(json("""{"title":"Update","body":"Please update","action":"OK"}"""), events[0].metadata())
    }
}
