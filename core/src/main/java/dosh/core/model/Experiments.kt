package dosh.core.model

/**
 * The variant the user is in for each experiment, keyed by the experiment's name.
 */
data class Experiments(val variants: Map<String, String>)
