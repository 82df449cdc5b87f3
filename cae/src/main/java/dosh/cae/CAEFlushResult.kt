/*
 * Names the four outcomes a scheduled flush reports, separating RETRIEVABLE_ERRORS from
 * NON_RETRIEVABLE_ERRORS and CANCELLED.
 */
package dosh.cae

/**
 * How a scheduled flush ended.
 */
enum class CAEFlushResult {
    SUCCESS,
    RETRIEVABLE_ERRORS,
    NON_RETRIEVABLE_ERRORS,
    CANCELLED
}
