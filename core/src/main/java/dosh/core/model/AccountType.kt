/*
 * Kinds of account: bank, PayPal, Venmo, Plaid or card.
 */
package dosh.core.model

enum class AccountType {
    BANK,
    PAYPAL,
    VENMO,
    PLAID,
    CARD
}
