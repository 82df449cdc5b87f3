/*
 * Converts analytics entries into key-value pairs in the same shape as event attributes, so the
 * two can be combined into one array.
 */
package dosh.cae.extensions

import dosh.core.model.feed.Analytic

fun Array<Pair<String, Any>>.mergeAttributeWithAnalytics(analytics: List<Analytic>?): Array<Pair<String, Any>> {
    val params: ArrayList<Pair<String, Any>> = ArrayList()
    // Analytics pairs come first, then the receiver's attributes; a null analytics list adds
    // nothing.
    analytics?.forEach { params.add(Pair(it.key, it.value)) }
    forEach { params.add(it) }
    return params.toTypedArray()
}

fun List<Analytic>?.toAnalyticProperties(): Array<Pair<String, Any>> {
    return this?.map { Pair(it.key, it.value) }?.toTypedArray() ?: arrayOf()
}
