package dosh.cae.model

/**
 * The variant of one experiment that an event was tracked under.
 */
data class CAEVariant(val name: String, val variant: String)
