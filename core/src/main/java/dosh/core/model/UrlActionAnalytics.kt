/*
 * A named event with ordered properties; because they are a List of Pairs, keys may repeat.
 */
package dosh.core.model

data class UrlActionAnalytics(val name: String, val properties: List<Pair<String, Any?>>)
