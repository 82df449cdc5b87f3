/*
 * Models what opens over the app: a cash back deposit, or an alert modal that may block and
 * carries an Alert.
 */
package dosh.core.model

import dosh.core.deeplink.DeepLinkAction

/**
 * What is shown over the app as it opens.
 */
sealed class AppOpenInterstitial {
    object CashBackDeposit : AppOpenInterstitial()

    data class AlertModal(val isBlocking: Boolean, val actionButton: Alert) : AppOpenInterstitial()

    /**
     * The alert's texts: actionButton is the button's label, action what it does.
     */
    data class Alert(
        val title: String,
        val body: String,
        val actionButton: String,
        val action: Action
    )

    /**
     * The deep link is nullable, so an alert's button may carry no link to follow.
     */
    data class Action(val deepLinkAction: DeepLinkAction?)
}
