/*
 * A welcome offer's id and title, with an analytics list that may be null.
 */
package dosh.core.model.feed

data class WelcomeOfferDetails(val id: String, val title: String, val analytics: List<Analytic>?)
