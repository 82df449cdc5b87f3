package dosh.cae.spec.generated

import com.google.gson.annotations.SerializedName

class AccountsAndCardsSpec {
	enum class Action {
		@SerializedName("select") SELECT,
		@SerializedName("disconnectTransactions") DISCONNECT_TRANSACTIONS,
		@SerializedName("connectTransactions") CONNECT_TRANSACTIONS,
		@SerializedName("turnOffTransfers") TURN_OFF_TRANSFERS,
		@SerializedName("turnOnTransfers") TURN_ON_TRANSFERS,
		@SerializedName("cancel") CANCEL
	}

	enum class CardType {
		@SerializedName("amex") AMEX,
		@SerializedName("mastercard") MASTERCARD,
		@SerializedName("visa") VISA,
		@SerializedName("unknown") UNKNOWN
	}

	/**
	 * CANCEL here and Action.CANCEL both serialize as "cancel", but they are separate types, so a
	 * ModalSelection cannot be passed where an Action is expected.
	 */
	enum class ModalSelection {
		@SerializedName("delink") DELINK,
		@SerializedName("cancel") CANCEL
	}

	enum class AccountType {
		@SerializedName("bank") BANK,
		@SerializedName("paypal") PAYPAL,
		@SerializedName("venmo") VENMO,
		@SerializedName("plaid") PLAID,
		@SerializedName("other") OTHER
	}

	/**
	 * Each spec declares its own Screen, Event and Error, so an AccountsAndCardsSpec.Event is
	 * unrelated to the Event of another spec.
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

	/**
	 * User navigates to the "My Accounts" screen on the "Accounts & Cards" tab.
	 */
	class AccountsScreen: Screen {
		/**
		 * Screen names here are spaced titles, not the class name, while events use the class
		 * name; changing either changes the reported identifier.
		 */
		override val name: String = "Accounts Screen"
	}

	/**
	 * User navigates to the "Cards" screen on the "Accounts & Cards" tab.
	 */
	class CardsScreen: Screen {
		override val name: String = "Cards Screen"
	}

	/**
	 * User navigates to the "Manage Card" screen on the "Accounts & Cards" tab.
	 */
	class CardsManageCard: Screen {
		override val name: String = "Cards - Manage Card"
	}

	/**
	 * User taps "Add new" to begin adding a new account in the flow.
	 *
	 * @param accountType the type of account the user intends to link
	 */
	class AccountsClickAddAccount(
		accountType: AccountType
	): Event {
		override val name: String = "AccountsClickAddAccount"
		/**
		 * Constructor arguments are not kept as properties and can be read only through
		 * attributes. Keys match the parameter names, and the value stays the enum constant, e.g.
		 * AccountType.BANK, which Gson writes as "bank".
		 */
		val attributes: Array<Pair<String, Any>> = arrayOf(
			"accountType" to accountType,
		)
	}

	/**
	 * User skips a chart item (claims they're not transferring from)
	 *
	 * @param detail the narrative description of the user action, eg the headline text
	 * @param id the ID of the account being acted on
	 * @param accountName the given nickname of the account the user acted on
	 */
	class AccountsClickAddTransfer(
		detail: String,
		id: String,
		accountName: String
	): Event {
		override val name: String = "AccountsClickAddTransfer"
		val attributes: Array<Pair<String, Any>> = arrayOf(
			"detail" to detail,
			"id" to id,
			"accountName" to accountName,
		)
	}

	/**
	 * User finishes disconnecting their invalid account
	 *
	 * @param accountType the type of account
	 */
	class AccountsClickDisconnectAccount(
		accountType: AccountType
	): Event {
		override val name: String = "AccountsClickDisconnectAccount"
		val attributes: Array<Pair<String, Any>> = arrayOf(
			"accountType" to accountType,
		)
	}

	/**
	 * User taps the edit account button on the Accounts screen
	 *
	 * @param detail the narrative description of the user action, eg the headline text
	 * @param id the ID of the account being acted on
	 * @param accountName the given nickname of the account the user acted on
	 * @param action the user action on the modal
	 */
	class AccountsClickEditAccount(
		detail: String,
		id: String,
		accountName: String,
		action: Action
	): Event {
		override val name: String = "AccountsClickEditAccount"
		/**
		 * Pairs follow the parameter order: detail, id, accountName, action.
		 */
		val attributes: Array<Pair<String, Any>> = arrayOf(
			"detail" to detail,
			"id" to id,
			"accountName" to accountName,
			"action" to action,
		)
	}

	/**
	 * User breaks the bank link from fixing transactions
	 *
	 * @param detail the narrative description of the user action, eg the headline text
	 * @param id the ID of the account being acted on
	 * @param accountName the given nickname of the account the user acted on
	 */
	class AccountsClickFixTransactions(
		detail: String,
		id: String,
		accountName: String
	): Event {
		override val name: String = "AccountsClickFixTransactions"
		val attributes: Array<Pair<String, Any>> = arrayOf(
			"detail" to detail,
			"id" to id,
			"accountName" to accountName,
		)
	}

	/**
	 * This is an alt of Card Tab Visited. Fired when a debit card was activated for the first time
	 */
	class CardTabVisited: Event {
		/**
		 * Events without arguments declare no attributes property at all, so attributes cannot be
		 * read through the Event interface.
		 */
		override val name: String = "CardTabVisited"
	}

	/**
	 * User taps "Add Credit Card"
	 */
	class CardsTapAddCredit: Event {
		override val name: String = "CardsTapAddCredit"
	}

	/**
	 * User taps "Add Debit Card"
	 */
	class CardsTapAddDebit: Event {
		override val name: String = "CardsTapAddDebit"
	}

	/**
	 * User interacts with the "De-link your account" alert
	 *
	 * @param modalSelection the user's  selection on the modal
	 */
	class DeLinkCardAlertPt1(
		modalSelection: ModalSelection
	): Event {
		/**
		 * DeLinkCardAlertPt1 and ManageCardSettings carry the same single key, so only name tells
		 * them apart.
		 */
		override val name: String = "DeLinkCardAlertPt1"
		val attributes: Array<Pair<String, Any>> = arrayOf(
			"modalSelection" to modalSelection,
		)
	}

	/**
	 * - User tap "De-link" to start the flow
	 * - User taps "Cancel" to start the flow
	 *
	 * @param modalSelection the user's  selection on the modal
	 */
	class ManageCardSettings(
		modalSelection: ModalSelection
	): Event {
		override val name: String = "ManageCardSettings"
		val attributes: Array<Pair<String, Any>> = arrayOf(
			"modalSelection" to modalSelection,
		)
	}

	/**
	 * User has finished the de-linking process and been redirected back to the "Accounts & Cards" screen
	 *
	 * @param cardType the brand/type of card being de-linked
	 */
	class UserDidDeLinkCard(
		cardType: CardType
	): Event {
		override val name: String = "UserDidDeLinkCard"
		val attributes: Array<Pair<String, Any>> = arrayOf(
			"cardType" to cardType,
		)
	}

	/**
	 * User lands on the "Add Nickname" screen
	 *
	 * @param id the ID associated with the event
	 */
	class AddCardNickname(
		id: String
	): Event {
		override val name: String = "AddCardNickname"
		val attributes: Array<Pair<String, Any>> = arrayOf(
			"id" to id,
		)
	}

	/**
	 * User taps "Submit" to save their nickname on the Add Nickname Page
	 *
	 * @param id the ID associated with the event
	 */
	class AddCardNicknameSaved(
		id: String
	): Event {
		override val name: String = "AddCardNicknameSaved"
		val attributes: Array<Pair<String, Any>> = arrayOf(
			"id" to id,
		)
	}
}
