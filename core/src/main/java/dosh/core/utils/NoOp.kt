package dosh.core.utils

/**
 * Does nothing. Stands as a statement where a branch has nothing to do.
 */
fun noOp() {}
