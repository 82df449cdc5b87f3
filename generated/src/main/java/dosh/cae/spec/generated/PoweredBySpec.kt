package dosh.cae.spec.generated

import com.google.gson.annotations.SerializedName

// ⚠️ Auto-generated file. Do not edit manually.

class PoweredBySpec {
    enum class TokenReason {
        @SerializedName("tokenNil") TOKEN_NIL,
        @SerializedName("tokenExpired") TOKEN_EXPIRED,
        @SerializedName("tokenMalformed") TOKEN_MALFORMED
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
    
    class AccountSummaryScreen: Screen {
    	override val name: String = "AccountSummaryScreen"
    
    }
    
    class Error403Screen: Screen {
    	override val name: String = "Error403Screen"
    
    }
    
    class PoweredBySettingsScreen: Screen {
    	override val name: String = "PoweredBySettingsScreen"
    
    }
    
    class SDKAuthTokenPartnerMissingAuthClosure: Error {
    	override val name: String = "SDKAuthTokenPartnerMissingAuthClosure"
    	override val severity: String = "major"
    	override val message: String = "SDK needed an auth token, but the partner has not provided an auth closure."
    
    }
    
    class SDKAuthTokenPartnerTimedOut: Error {
    	override val name: String = "SDKAuthTokenPartnerTimedOut"
    	override val severity: String = "major"
    	override val message: String = "Auth token requested from partner, but callback was not received before timeout occurred."
    
    }
    
    class SDKAuthTokenPartnerFailure(tokenReason: TokenReason): Error {
        override val name: String = "SDKAuthTokenPartnerFailure"
        override val severity: String = "major"
        override val message: String = "Partner called auth closure with a nil or invalid token."
        val attributes: Array<Pair<String, Any>> = arrayOf(
            "tokenReason" to tokenReason
        )
    }
    
    class SDKAuthTokenRejected: Error {
    	override val name: String = "SDKAuthTokenRejected"
    	override val severity: String = "critical"
    	override val message: String = "Auth token rejected with an unrecoverable error (HTTP 403)."
    
    }
    
    class SDKAuthTokenRequested(tokenReason: TokenReason): Event {
        override val name: String = "SDKAuthTokenRequested"
        val attributes: Array<Pair<String, Any>> = arrayOf(
            "tokenReason" to tokenReason
        )
    }
    
    class SDKAuthTokenExpired: Event {
    	override val name: String = "SDKAuthTokenExpired"
    
    }
    
    class SDKCallbackTriggered(callbackName: String, callbackPayload: String? = null): Event {
        override val name: String = "SDKCallbackTriggered"
        val attributes: Array<Pair<String, Any?>> = arrayOf(
            "callbackName" to callbackName,
            "callbackPayload" to callbackPayload
        )
    }
    
    class SDKWidgetAlertPresented(widgetId: String): Event {
        override val name: String = "SDKWidgetAlertPresented"
        val attributes: Array<Pair<String, Any>> = arrayOf(
            "widgetId" to widgetId
        )
    }
}
