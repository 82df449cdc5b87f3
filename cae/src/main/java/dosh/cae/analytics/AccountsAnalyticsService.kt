/*
 * Turns account and card screen actions into analytics events. Each public method picks an event
 * class from the generated spec types (AccountsAndCardsSpec, VenmoSpec, LinkPayPalSpec,
 * LinkBankAccountSpec). It maps app-side values such as card networks, account types, modal
 * selection strings and a from-transfer flag onto that spec's enums. It then passes the event name
 * and attributes to the inherited track call. The class holds no fields of its own, so its methods
 * can be called in any order.
 */
package dosh.cae.analytics

import dosh.cae.spec.generated.AccountsAndCardsSpec
import dosh.cae.spec.generated.LinkBankAccountSpec
import dosh.cae.spec.generated.LinkPayPalSpec
import dosh.cae.spec.generated.VenmoSpec
import dosh.core.model.Account
import dosh.core.model.AccountType
import dosh.core.model.DoshCardNetwork
import javax.inject.Inject

open class AccountsAnalyticsService @Inject constructor(
    analyticsProvidersDAO: AnalyticsProvidersDAO
) : AnalyticsService(analyticsProvidersDAO) {

    fun trackCardsTabEvent() {
        track(AccountsAndCardsSpec.CardTabVisited().name)
    }

    /**
     * The when is used as an expression with no else branch, so a new DoshCardNetwork entry stops
     * this from compiling until it is mapped.
     */
    fun trackCardDelinked(cognitoId: String, doshCardNetwork: DoshCardNetwork) {
        val cardType = when (doshCardNetwork) {
            DoshCardNetwork.AMEX -> AccountsAndCardsSpec.CardType.AMEX
            DoshCardNetwork.MASTERCARD -> AccountsAndCardsSpec.CardType.MASTERCARD
            DoshCardNetwork.VISA -> AccountsAndCardsSpec.CardType.VISA
            DoshCardNetwork.`$UNKNOWN` -> AccountsAndCardsSpec.CardType.UNKNOWN
        }
        val eventSpec = AccountsAndCardsSpec.UserDidDeLinkCard(
            cardType = cardType
        )
        // The cognito ID goes after the spec's own attributes as one extra pair keyed "cognitoID".
        track(eventSpec.name, *eventSpec.attributes, "cognitoID" to cognitoId)
    }

    /**
     * Only the exact strings "cancel" and "delink" produce an event; any other selection makes
     * getModalSelection return null, so the let body is skipped and nothing is tracked.
     */
    fun trackCardDelinkModalSelectionPt1(selection: String) {
        getModalSelection(selection)?.let {
            val eventSpec = AccountsAndCardsSpec.DeLinkCardAlertPt1(
                modalSelection = it
            )
            track(eventSpec.name, *eventSpec.attributes)
        }
    }

    fun trackManageCardSettings(selection: String) {
        getModalSelection(selection)?.let {
            val eventSpec = AccountsAndCardsSpec.ManageCardSettings(
                modalSelection = it
            )
            track(eventSpec.name, *eventSpec.attributes)
        }
    }

    /**
     * Matching is exact and case-sensitive against the companion constants, so "Cancel" or
     * "DELINK" gives null.
     */
    private fun getModalSelection(selection: String): AccountsAndCardsSpec.ModalSelection? {
        return when (selection) {
            CANCEL -> AccountsAndCardsSpec.ModalSelection.CANCEL
            DELINK -> AccountsAndCardsSpec.ModalSelection.DELINK
            else -> null
        }
    }

    fun trackAddBankAccountClicked() {
        trackAddAccountClicked(AccountType.BANK)
    }

    fun trackAddVenmoAccountClicked() {
        trackAddAccountClicked(AccountType.VENMO)
    }

    fun trackAddPaypalAccountClicked() {
        trackAddAccountClicked(AccountType.PAYPAL)
    }

    /**
     * Shared by the three add-account click methods, so they all send the same event and differ
     * only in the account type attribute.
     */
    private fun trackAddAccountClicked(accountType: AccountType) {
        val accType = getAccountType(accountType)
        val eventSpec = AccountsAndCardsSpec.AccountsClickAddAccount(accountType = accType)
        track(eventSpec.name, *eventSpec.attributes)
    }

    fun trackDisconnectAccount(account: Account) {
        val accountType = getAccountType(account.type)
        val eventSpec = AccountsAndCardsSpec.AccountsClickDisconnectAccount(accountType = accountType)
        track(eventSpec.name, *eventSpec.attributes)
    }

    /**
     * BANK, PAYPAL, VENMO and PLAID map one to one; every other AccountType value falls to OTHER,
     * so a disconnect of an unmapped type is still tracked.
     */
    private fun getAccountType(type: AccountType): AccountsAndCardsSpec.AccountType {
        return when (type) {
            AccountType.BANK -> AccountsAndCardsSpec.AccountType.BANK
            AccountType.PAYPAL -> AccountsAndCardsSpec.AccountType.PAYPAL
            AccountType.VENMO -> AccountsAndCardsSpec.AccountType.VENMO
            AccountType.PLAID -> AccountsAndCardsSpec.AccountType.PLAID
            else -> AccountsAndCardsSpec.AccountType.OTHER
        }
    }

    fun trackOnAddCreditCardTapped() {
        AccountsAndCardsSpec.CardsTapAddCredit().let {
            track(it.name)
        }
    }

    fun trackOnAddDebitCardTapped() {
        AccountsAndCardsSpec.CardsTapAddDebit().let {
            track(it.name)
        }
    }

    fun trackOnAddCardNickname(cardId: String) {
        AccountsAndCardsSpec.AddCardNickname(id = cardId).let {
            track(it.name, *it.attributes)
        }
    }

    fun trackOnAddCardNicknameSaved(cardId: String) {
        AccountsAndCardsSpec.AddCardNicknameSaved(id = cardId).let {
            track(it.name, *it.attributes)
        }
    }

    /**
     * CANCEL and DELINK are public so callers can pass the exact strings that getModalSelection
     * accepts.
     */
    companion object {
        private const val PARAM_ACCOUNT_TYPE = "accountType"
        const val CANCEL = "cancel"
        const val DELINK = "delink"
        private const val FROM_LOCATION = "fromLocation"
        private const val TRANSFER_LIST = "transferList"
        private const val ACCOUNTS_LIST = "accountsList"

        const val BANK_SOURCE_CFS = "CFSWidget"
        const val BANK_SOURCE_MANUAL = "Manual"
        const val BANK_SOURCE_PLAID = "Plaid"
    }

    /**
     * Each Venmo link-flow click sends only the event name, with no attributes.
     */
    fun trackVenmoSubmitClicked() {
        VenmoSpec.LinkVenmoClickSubmit().name.let {
            track(it)
        }
    }

    fun trackWhatIsVenmoClicked() {
        VenmoSpec.LinkVenmoClickWhatIsVenmo().name.let {
            track(it)
        }
    }

    fun trackVenmoPrivacyPolicyClicked() {
        VenmoSpec.LinkVenmoClickPrivacyPolicy().name.let {
            track(it)
        }
    }

    fun trackVenmoUserAgreementClicked() {
        VenmoSpec.LinkVenmoClickUserAgreement().name.let {
            track(it)
        }
    }

    fun trackGetVenmoClicked() {
        VenmoSpec.LinkVenmoClickGetVenmoStore().name.let {
            track(it)
        }
    }

    fun trackOpenVenmoClicked() {
        VenmoSpec.LinkVenmoClickOpenVenmo().name.let {
            track(it)
        }
    }

    /**
     * The Venmo location comes from buildLocationProperties: true gives TRANSFER_LIST and false
     * gives ACCOUNT_LIST.
     */
    open fun trackLinkVenmoSuccess(isFromTransfer: Boolean) {
        val eventParams = arrayListOf<Pair<String, Any>>()
        val fromLocation = buildLocationProperties(isFromTransfer, eventParams)
        VenmoSpec.LinkVenmoSuccess(fromLocation).let {
            track(it.name, *it.attributes)
        }
    }

    /**
     * PayPal has its own FromLocation enum, so the location is chosen again here from the flag,
     * with true giving TRANSFER_LIST.
     */
    open fun trackLinkPaypalSuccess(isFromTransfer: Boolean) {
        val eventParams = arrayListOf<Pair<String, Any>>()
        buildLocationProperties(isFromTransfer, eventParams)
        val fromLocation = if (isFromTransfer) {
            LinkPayPalSpec.FromLocation.TRANSFER_LIST
        } else {
            LinkPayPalSpec.FromLocation.ACCOUNT_LIST
        }
        LinkPayPalSpec.LinkPayPalSuccess(fromLocation = fromLocation).let {
            track(it.name, *it.attributes)
        }
    }

    /**
     * The caller supplies source as a spec enum, and it is passed through unchanged beside the
     * location chosen from the flag.
     */
    fun trackLinkBankAccountSuccess(isFromTransfer: Boolean, source: LinkBankAccountSpec.Source) {
        val fromLocation = if (isFromTransfer) {
            LinkBankAccountSpec.FromLocation.TRANSFER_LIST
        } else {
            LinkBankAccountSpec.FromLocation.ACCOUNT_LIST
        }
        LinkBankAccountSpec.LinkBankAccountSuccess(
            fromLocation = fromLocation,
            source = source
        ).let { event ->
            track(event.name, *event.attributes)
        }
    }

    // Adds the from-location attribute to the given list and returns the matching Venmo spec location.
    private fun buildLocationProperties(
        isFromTransfer: Boolean,
        eventParams: ArrayList<Pair<String, Any>>
    ): VenmoSpec.FromLocation {
        // Starts at the accounts list and switches only for the transfer flow; for example, false
        // adds "fromLocation" to "accountsList" and returns ACCOUNT_LIST.
        var eventLoc = ACCOUNTS_LIST
        if (isFromTransfer) {
            eventLoc = TRANSFER_LIST
        }
        eventParams.add(FROM_LOCATION to eventLoc)

        // Any value other than the transfer string falls to ACCOUNT_LIST.
        return when(eventLoc){
            TRANSFER_LIST -> VenmoSpec.FromLocation.TRANSFER_LIST
            else -> VenmoSpec.FromLocation.ACCOUNT_LIST
        }
    }
}
