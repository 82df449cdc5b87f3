/*
 * Enum of event destinations; CAE is its only constant.
 */
package dosh.cae.analytics.log.providers

/**
 * The analytics providers an event can be sent to alone.
 */
enum class Provider {
    CAE
}
