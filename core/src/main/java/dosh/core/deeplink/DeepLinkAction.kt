/*
 * Terminate is the only subclass, and it keeps the raw link unchanged.
 */
package dosh.core.deeplink

/**
 * An action a deep link asks for; rawAction is the link as it was given.
 */
sealed class DeepLinkAction(val rawAction: String) {
    class Terminate(rawAction: String) : DeepLinkAction(rawAction)
}
