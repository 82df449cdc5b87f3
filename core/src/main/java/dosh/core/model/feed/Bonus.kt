/*
 * Models a feed bonus: each kind exposes nullable Metadata with a state and an optional alert,
 * whose button action may hold a deep link. The award kind adds a cash back amount held as an Int.
 */
package dosh.core.model.feed

import dosh.core.deeplink.DeepLinkAction

sealed class Bonus {
    abstract val metadata: Metadata?

    data class ContentFeedItemBonusAwardReward(
        override val metadata: Metadata?,
        val cashBack: CashBack
    ) : Bonus()

    data class Metadata(val state: ContentFeedItemBonusState, val alert: Alert?)

    data class Alert(val actionButton: ActionButton?)

    data class ActionButton(val title: String, val action: Action?)

    data class Action(val deepLinkAction: DeepLinkAction?)

    data class CashBack(val amount: Amount)

    data class Amount(val amount: Int)
}
