/*
 * Defines the fixed vocabulary for card linking: one modal screen, three payment-SDK errors and a
 * set of add-card events, all nested in LinkCardSpec, which acts only as a namespace. Each
 * concrete class returns a constant name string, and errors add a severity and a message. Classes
 * that take constructor arguments expose them only through an attributes array of key/value pairs.
 * Instances share no state, so they can be created in any order.
 */
package dosh.cae.spec.generated

class LinkCardSpec {

    // ------------ SCREENS -------------

    interface Screen {
        /**
         * Screen, Error and Event are declared inside this class, so they are separate types from
         * the same-named interfaces in the other spec classes; a function taking
         * LinkCardSpec.Event will not accept a MenuSpec event.
         */
        val name: String
    }

    class CardsAddCardModal : Screen {

        override val name: String = "Cards - Add Card Modal"

    }

    // ------------ ERRORS -------------

    interface Error {
        val name: String
        val severity: String
        val message: String
    }

    /**
     * The token parameter is not kept as a property; it survives only as the "token" entry in
     * attributes, holding the value that was passed in.
     */
    class BraintreeInvalidClientToken(
        token:  String
    ): Error {

        override val name: String = "braintree_invalid_client_token"
        override val severity: String = "critical"
        override val message: String = "Braintree SDK failed initialization."

        val attributes = arrayOf<Pair<String, Any?>>("token" to token)
    }

    class BraintreeApiFailure(
        errorInfo: Map<String, Any>
    ): Error {

        override val name: String = "braintree_api_failure"
        override val severity: String = "critical"
        override val message: String = "Braintree card tokenization failed."

        /**
         * The whole map becomes the value of one pair, so an errorInfo with two keys still gives
         * an attributes array of length one.
         */
        val attributes = arrayOf<Pair<String, Any?>>("errorInfo" to errorInfo)
    }

    /**
     * Takes no arguments and has no attributes array; its name, severity and message strings are
     * its whole payload.
     */
    class BraintreeInvalidResponse: Error {

        override val name: String = "braintree_invalid_response"
        override val severity: String = "critical"
        override val message: String = "Braintree tokenization completed without an error, but the response did not contain a token."

    }

    // ------------ EVENTS -------------

    interface Event {
        val name: String
    }

    class DebitCardReminder : Event {
        /**
         * Event names here mix spaced text and camel case; name returns the string, not the class
         * name, so renaming a class leaves the reported name unchanged.
         */
        override val name: String =
            "DebitCardReminder"
    }

    class CreditCardLinked : Event {
        override val name: String =
            "Credit Card Linked"
    }

    class AddCardAddAnotherTapped: Event{
        override val name: String =
            "AddCardAddAnotherTapped"
    }

    class AddCardValueViewed: Event{
        override val name: String =
            "AddCardValueViewed"
    }

    class AddCardSecurityViewed: Event{
        override val name: String =
            "AddCardSecurityViewed"
    }

    class AddCardEnterNumberTapDismiss: Event{
        override val name: String =
            "AddCardEnterNumberTapDismiss"
    }

    class AddCardEnterNumberTapSecurity: Event{
        override val name: String =
            "AddCardEnterNumberTapSecurity"
    }

    class AddCardNumberEntryStarted: Event{
        override val name: String =
            "AddCardNumberEntryStarted"
    }

    class AddCardNumberEntered: Event{
        override val name: String =
            "AddCardNumberEntered"
    }

    class AddCardYearEntered: Event{
        override val name: String =
            "AddCardYearEntered"
    }

    class AddCardCVVEntered: Event{
        override val name: String =
            "AddCardCVVEntered"
    }

    class AddCardZipEntered: Event{
        override val name: String =
            "AddCardZipEntered"
    }

    class AddCardAgreeViewed: Event{
        override val name: String =
            "AddCardAgreeViewed"
    }

    class AddCardAgreeTapDismiss: Event{
        override val name: String =
            "AddCardAgreeTapDismiss"
    }

    class AddCardAgreeTapSubmit: Event{
        override val name: String =
            "AddCardAgreeTapSubmit"
    }

    class AddCardAgreeAgreementScroll: Event{
        override val name: String =
            "AddCardAgreeAgreementScroll"
    }

    class AddCardInvalidNumber: Event{
        override val name: String =
            "AddCardInvalidNumber"
    }

    /**
     * This is the only event in this file that takes an argument; like the error classes, it puts
     * that argument into a one-entry attributes array, here keyed "message".
     */
    class AddCardLinkedError(
        message: String
    ): Event{
        override val name: String =
            "AddCardLinkedError"

        val attributes = arrayOf<Pair<String, Any?>>("message" to message)
    }
}
