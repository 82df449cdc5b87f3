/*
 * Wraps a screen state name so track records a screen view.
 */
package dosh.cae.analytics

data class Screen(val state: String)
