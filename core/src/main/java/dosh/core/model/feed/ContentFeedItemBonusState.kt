/*
 * Bonus progress states: locked, unlocked, completed, or UNKNOWN.
 */
package dosh.core.model.feed

enum class ContentFeedItemBonusState {
    LOCKED,
    UNLOCKED,
    COMPLETED,
    UNKNOWN
}
