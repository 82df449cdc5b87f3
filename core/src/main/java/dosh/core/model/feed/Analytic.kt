/*
 * A key and value string pair, compared by value as a data class.
 */
package dosh.core.model.feed

data class Analytic(val key: String, val value: String)
