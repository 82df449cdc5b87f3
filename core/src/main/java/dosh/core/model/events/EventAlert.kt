/*
 * Identifies an event alert by its key alone, compared by value.
 */
package dosh.core.model.events

data class EventAlert(val eventKey: String)
