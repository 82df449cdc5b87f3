/*
 * Defines the authentication analytics catalogue: nested Screen, Event and Error interfaces, enums
 * used as attribute values, and one small class per reportable error or event. Each class returns
 * its name from a constant getter, and each error also returns a constant severity and message.
 * Classes that take constructor arguments copy them into an attributes array of key/value pairs
 * when they are built. A caller creates an instance and reads these properties to report it.
 * Nothing here sends data or keeps shared state.
 */
package dosh.cae.spec.generated

import com.google.gson.annotations.SerializedName

/**
 * Analytics specification for use within our analytics framework. This file is
 * generated and should not be modified directly.
 */

@Suppress("unused")
class AuthenticationSpec {

    /**
     * The SerializedName strings are what Gson writes for each constant, so FAILED_CREDENTIALS is
     * written as "failedCredentials". Renaming a constant leaves that output unchanged, while
     * editing its string changes it.
     */
    enum class ErrorType {
        @SerializedName("failedCredentials") FAILED_CREDENTIALS,
        @SerializedName("failedChallenge") FAILED_CHALLENGE,
    }

    enum class Source {
        @SerializedName("signup") SIGNUP,
        @SerializedName("resetPassword") RESET_PASSWORD,
        @SerializedName("login") LOGIN,
        @SerializedName("changePhoneNumber") CHANGE_PHONE_NUMBER,
    }

    enum class LoginFailureReason {
        @SerializedName("userNotFound") USER_NOT_FOUND,
        @SerializedName("notAuthorized") NOT_AUTHORIZED,
    }

    interface Screen {

        val name: String

    }

    interface Event {

        val name : String

    }

    /**
     * Errors add a severity on top of the name; the values used in this file are "minor" and
     * "critical".
     */
    interface Error {

        val name: String

        val severity: String

        val message: String

    }

    /**
     * The constructor arguments are not kept as properties. They exist only inside attributes, in
     * the order credentialHash then loginFailureReason.
     */
    class LoginNotAuthorizedException(
        credentialHash: String,
        loginFailureReason: LoginFailureReason
    ) : Error {

        override val name get() = "LoginNotAuthorizedException"
        override val severity get() = "minor"
        override val message get() = "Login attempt failed with invalid credentials."

        val attributes: Array<Pair<String, Any>> = arrayOf(
            "credentialHash" to credentialHash,
            "loginFailureReason" to loginFailureReason,
        )

    }

    /**
     * Parameterless classes have no attributes property at all, not even an empty array.
     */
    class MFACodeIncorrect: Error {

        override val name get() = "MFACodeIncorrect"
        override val severity get() = "minor"
        override val message get() = "MFA code validation failed because the code was incorrect."

    }

    class LoginNotAuthorizedMFAFailure : Error {

        override val name get() = "LoginNotAuthorizedMFAFailure"
        override val severity get() = "minor"
        override val message get() = "Login failed because the user entered the wrong MFA code too many times."

    }

    class LoginUnsupportedChallengeReceived(
        challengeType: String
    ) : Error {

        override val name get() = "LoginUnsupportedChallengeReceived"
        override val severity get() = "critical"
        override val message get() = "An unsupported login challenge was received."

        val attributes: Array<Pair<String, Any>> = arrayOf(
            "challengeType" to challengeType,
        )

    }

    class ResetPasswordEncryptionFailed: Error {

        override val name get() = "ResetPasswordEncryptionFailed"
        override val severity get() = "critical"
        override val message get() = "Unable to encrypt the user-provided password in the reset password flow"

    }

    /**
     * Only errorCode is stored, because name is rebuilt from it on each access: an errorCode of
     * "E1" gives the name "cognito_E1". errorCode itself is not repeated in attributes.
     */
    class CognitoErrorCode(
        private val errorCode: String,
        errorInfo: Map<String, Any>,
        errorType: ErrorType
    ) : Error {

        override val name get() = "cognito_$errorCode"
        override val severity get() = "critical"
        override val message get() = "A cognito error occurred."

        val attributes: Array<Pair<String, Any>> = arrayOf(
            "errorInfo" to errorInfo,
            "errorType" to errorType,
        )

    }

    /**
     * The name here is in snake case, so unlike the errors above it does not match the class name.
     */
    class GraphqlSslFailure(
        url: String,
        request: String,
        errorInfo: Map<String, Any>
    ) : Error {

        override val name get() = "graphql_ssl_failure"
        override val severity get() = "critical"
        override val message get() = "Failed to create a secure connection to GraphQL."

        val attributes: Array<Pair<String, Any>> = arrayOf(
            "url" to url,
            "request" to request,
            "errorInfo" to errorInfo,
        )

    }

    class GraphqlNetworkFailure(
        url: String,
        request: String,
        errorInfo: Map<String, Any>
    ) : Error {

        override val name get() = "graphql_network_failure"
        override val severity get() = "critical"
        override val message get() = "A general network failure occurred from GraphQL."

        val attributes: Array<Pair<String, Any>> = arrayOf(
            "url" to url,
            "request" to request,
            "errorInfo" to errorInfo,
        )

    }

    /**
     * As in CognitoErrorCode, name is built on each access from the stored errorCode, so "503"
     * yields "graphql_503". Only url and request become attributes.
     */
    class GraphqlErrorCode(
        private val errorCode: String,
        url: String,
        request: String
    ) : Error {

        override val name get() = "graphql_$errorCode"
        override val severity get() = "critical"
        override val message get() = "Received an unexpected response status code from GraphQL."

        val attributes: Array<Pair<String, Any>> = arrayOf(
            "url" to url,
            "request" to request,
        )

    }

    /**
     * Each event carries only a name, and that string equals the class name exactly as written.
     */
    class LoginSuccess: Event {

        override val name get() = "LoginSuccess"

    }

    class SignupSuccess: Event {

        override val name get() = "SignupSuccess"

    }

    class LogoutSucess: Event {

        override val name get() = "LogoutSucess"

    }

    /**
     * The attributes hold the Source enum instance itself; its SerializedName string appears only
     * when Gson serializes it.
     */
    class PhoneVerificationResendTriggered(
        source: Source
    ) : Event {

        override val name get() = "PhoneVerificationResendTriggered"

        val attributes: Array<Pair<String, Any>> = arrayOf(
            "source" to source,
        )

    }

    class ResetPasswordAppConfigLoadFailed: Event {

        override val name get() = "ResetPasswordAppConfigLoadFailed"

    }

    class ResetPasswordFailed: Event {

        override val name get() = "ResetPasswordFailed"

    }

}
