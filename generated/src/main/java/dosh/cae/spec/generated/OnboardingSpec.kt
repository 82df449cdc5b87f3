/*
 * Declares the screens and events for signup, login and password recovery. Eleven screen classes
 * and ten event classes each fix a name string, and the four events with data build a one-pair
 * attribute array from a single argument. VerificationSource is shared by the two phone
 * verification events, so one event name can record which flow it came from.
 */
package dosh.cae.spec.generated

import com.google.gson.annotations.SerializedName

class OnboardingSpec {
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
     * Name strings mix styles: signup screens use a "Signup: " prefix with spaces, while login and
     * forgot-password screens use the bare class name.
     */
    class SignupEnterEmailScreen : Screen {
        override val name: String = "Signup: Enter Email Screen"
    }

    class SignupEnterPhoneScreen : Screen {
        override val name: String = "Signup: Enter Phone Screen"
    }

    class SignupVerifyPhoneScreen : Screen {
        override val name: String = "Signup: Verify Phone Screen"
    }

    class SignupFinalStepScreen : Screen {
        override val name: String = "Signup: Final Step Screen"
    }

    class LoginScreen : Screen {
        override val name: String = "LoginScreen"
    }

    class LoginVerifyPhoneScreen : Screen {
        override val name: String = "LoginVerifyPhoneScreen"
    }

    class ForgotPasswordScreen : Screen {
        override val name: String = "ForgotPasswordScreen"
    }

    class ForgotPasswordVerifyPhoneScreen : Screen {
        override val name: String = "ForgotPasswordVerifyPhoneScreen"
    }

    class ForgotPasswordNewPasswordScreen : Screen {
        override val name: String = "ForgotPasswordNewPasswordScreen"
    }

    class SignupNotificationsScreen : Screen {
        override val name: String = "Signup: Notifications Screen"
    }

    class SignupLocationScreen : Screen {
        override val name: String = "Signup: Location Screen"
    }

    /**
     * Gson writes these as "signup", "forgotPassword" and "changePhoneNumber"; the attribute
     * arrays hold the enum constant, not that string.
     */
    enum class VerificationSource {
        @SerializedName("signup")
        SIGNUP,
        @SerializedName("forgotPassword")
        FORGOT_PASSWORD,
        @SerializedName("changePhoneNumber")
        CHANGE_PHONE_NUMBER,
    }

    class SignupEmailEntered : Event {
        override val name: String = "Signup: Email Entered"
    }

    /**
     * Event names are independent of screen names; for example, SignupEnterPhone reports "Signup:
     * Enter Phone" while its screen reports "Signup: Enter Phone Screen".
     */
    class SignupEnterPhone : Event {
        override val name: String = "Signup: Enter Phone"
    }

    class SignupVerifyPhone : Event {
        override val name: String = "Signup: Verify Phone"
    }

    class SignupVerificationRequested : Event {
        override val name: String = "Signup: Verification Requested"
    }

    class SignupFinalStep : Event {
        override val name: String = "Signup: Final Step"
    }

    class SignupAccountCreated : Event {
        override val name: String = "Signup: Account Created"
    }

    /**
     * SignupNotifications and SignupLocation share the single didSkip key, so only their name
     * strings tell them apart.
     */
    class SignupNotifications(
        didSkip: Boolean,
    ) : Event {
        override val name: String = "Signup: Notifications"

        val attributes: Array<Pair<String, Any?>> = arrayOf(
            Pair("didSkip", didSkip),
        )
    }

    class SignupLocation(
        didSkip: Boolean,
    ) : Event {
        override val name: String = "Signup: Location"

        val attributes: Array<Pair<String, Any?>> = arrayOf(
            Pair("didSkip", didSkip),
        )
    }

    /**
     * NotReceived and HelpTapped take the same VerificationSource argument; passing
     * FORGOT_PASSWORD yields the pair ("verificationSource", FORGOT_PASSWORD).
     */
    class OnboardingPhoneVerificationNotReceived(
        verificationSource: VerificationSource,
    ) : Event {
        override val name: String = "OnboardingPhoneVerificationNotReceived"

        val attributes: Array<Pair<String, Any?>> = arrayOf(
            Pair("verificationSource", verificationSource),
        )
    }

    class OnboardingPhoneVerificationHelpTapped(
        verificationSource: VerificationSource,
    ) : Event {
        override val name: String = "OnboardingPhoneVerificationHelpTapped"

        val attributes: Array<Pair<String, Any?>> = arrayOf(
            Pair("verificationSource", verificationSource),
        )
    }
}
