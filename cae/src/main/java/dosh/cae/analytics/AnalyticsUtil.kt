/*
 * Builds hash maps from arrays of key/value pairs. Pairs are written in array order, so a repeated
 * key ends up with its last value.
 */
package dosh.cae.analytics

class AnalyticsUtil {

    companion object  {
        fun getMapFromListOfPairs(arrayOfPairs: Array<out Pair<String, Any?>>): MutableMap<String, Any> {
            val properties = HashMap<String, Any>()
            // Pairs with null values are skipped, e.g. [a to 1, b to null] gives {a=1}.
            arrayOfPairs.forEach { pair ->
                pair.second?.let { data ->
                    properties[pair.first] = data
                }
            }
            return properties
        }

        fun getSafeMapFromListOfPairs(arrayOfPairs: Array<Pair<String, Any>>): Map<String, Any> {
            val properties = HashMap<String, Any>()
            arrayOfPairs.forEach { pair ->
                pair.second?.let {
                    properties[pair.first] = it
                }
            }
            return properties
        }
    }
}
