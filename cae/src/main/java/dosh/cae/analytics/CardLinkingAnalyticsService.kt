/*
 * Sends card-linking screen events to analytics. Each method builds one generated spec event
 * object and passes its name, plus any properties, to the inherited track call. The class holds no
 * state of its own. The DAO it receives goes only to the AnalyticsService superclass. No order of
 * calls is enforced here.
 */
package dosh.cae.analytics

import dosh.cae.spec.generated.LinkCardSpec.AddCardAddAnotherTapped
import dosh.cae.spec.generated.LinkCardSpec.AddCardAgreeAgreementScroll
import dosh.cae.spec.generated.LinkCardSpec.AddCardAgreeTapDismiss
import dosh.cae.spec.generated.LinkCardSpec.AddCardAgreeTapSubmit
import dosh.cae.spec.generated.LinkCardSpec.AddCardAgreeViewed
import dosh.cae.spec.generated.LinkCardSpec.AddCardCVVEntered
import dosh.cae.spec.generated.LinkCardSpec.AddCardEnterNumberTapDismiss
import dosh.cae.spec.generated.LinkCardSpec.AddCardEnterNumberTapSecurity
import dosh.cae.spec.generated.LinkCardSpec.AddCardInvalidNumber
import dosh.cae.spec.generated.LinkCardSpec.AddCardLinkedError
import dosh.cae.spec.generated.LinkCardSpec.AddCardNumberEntered
import dosh.cae.spec.generated.LinkCardSpec.AddCardNumberEntryStarted
import dosh.cae.spec.generated.LinkCardSpec.AddCardSecurityViewed
import dosh.cae.spec.generated.LinkCardSpec.AddCardValueViewed
import dosh.cae.spec.generated.LinkCardSpec.AddCardYearEntered
import dosh.cae.spec.generated.LinkCardSpec.AddCardZipEntered
import dosh.cae.spec.generated.LinkCardSpec.CreditCardLinked
import dosh.cae.spec.generated.LinkCardSpec.DebitCardReminder

import javax.inject.Inject

/**
 * Only the methods marked open can be overridden by a subclass; all others are final.
 */
open class CardLinkingAnalyticsService @Inject constructor(
    analyticsProvidersDAO: AnalyticsProvidersDAO
) : AnalyticsService(analyticsProvidersDAO) {

    companion object {
        const val CREDIT_CARD_LINKED_EVENT: String = "Credit Card Linked"
    }

    /**
     * Properties are collected as name/value pairs and spread into track's vararg in insertion
     * order, so didAdd=true with failedAttempts=2 is sent as ("didAdd", true) then
     * ("failedAttempts", 2).
     */
    open fun trackCardLinkAppForm(didAdd: Boolean, failedAttempts: Int) {
        val event = CreditCardLinked()
        val properties = arrayListOf<Pair<String, Any>>()
        properties.add(Pair("didAdd", didAdd))
        properties.add(Pair("failedAttempts", failedAttempts))
        track(event.name, *properties.toTypedArray())
    }

    /**
     * The property key is spelled "cognitoID", which does not match the parameter's casing, so
     * anything reading this property must use that exact key.
     */
    fun trackShowDebitReminder(cognitoId: String) {
        val event = DebitCardReminder()
        val properties = arrayListOf<Pair<String, Any>>()
        properties.add(Pair("cognitoID", cognitoId))
        track(event.name, *properties.toTypedArray())
    }

    fun addCardSecurityViewed() {
        track(AddCardSecurityViewed().name)
    }

    fun addCardEnterNumberViewed() {
        // The enter-number screen is reported under the spec's AddCardValueViewed event name, not
        // an event named for number entry.
        track(AddCardValueViewed().name)
    }

    fun addCardEnterNumberTapDismiss() {
        track(AddCardEnterNumberTapDismiss().name)
    }

    fun addCardEnterNumberTapSecurity() {
        track(AddCardEnterNumberTapSecurity().name)
    }

    open fun addCardNumberEntered() {
        track(AddCardNumberEntered().name)
    }

    open fun addCardYearEntered() {
        track(AddCardYearEntered().name)
    }

    open fun addCardCVVEntered() {
        track(AddCardCVVEntered().name)
    }

    open fun addCardZipEntered() {
        track(AddCardZipEntered().name)
    }

    fun addCardInvalidNumber() {
        track(AddCardInvalidNumber().name)
    }

    fun addCardAgreeViewed() {
        track(AddCardAgreeViewed().name)
    }

    fun addCardAgreeTapDismiss() {
        track(AddCardAgreeTapDismiss().name)
    }

    fun addCardAgreeTapSubmit() {
        track(AddCardAgreeTapSubmit().name)
    }

    fun addCardAgreeAgreementScroll() {
        track(AddCardAgreeAgreementScroll().name)
    }

    fun addCardLinkedError(errorMessage: String) {
        // The error message goes into the event's constructor, and its attributes array is spread
        // as the properties, so the keys come from the spec class rather than from here.
        val event = AddCardLinkedError(errorMessage)
        track(event.name, *event.attributes)
    }

    fun addCardSuccess() {
        // A successful add is reported as the "add another" event.
        track(AddCardAddAnotherTapped().name)
    }

    fun addCardEntryStarted() {
        // Entry start is reported as the spec's AddCardNumberEntryStarted event.
        track(AddCardNumberEntryStarted().name)
    }
}
