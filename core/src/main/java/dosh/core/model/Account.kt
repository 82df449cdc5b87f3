/*
 * Wraps an account's type in a data class compared by value.
 */
package dosh.core.model

data class Account(val type: AccountType)
