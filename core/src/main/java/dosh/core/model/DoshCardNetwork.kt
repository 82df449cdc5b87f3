/*
 * Card networks; `$UNKNOWN` needs backquotes because $ can't appear in a plain Kotlin name.
 */
package dosh.core.model

enum class DoshCardNetwork {
    AMEX,
    MASTERCARD,
    VISA,
    `$UNKNOWN`
}
