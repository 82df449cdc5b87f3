/*
 * Process-wide registry of listener callbacks that receive each reported event name together with
 * its properties reduced to strings.
 */
package dosh.cae

import com.google.gson.Gson

object CAEEventProvider {

    private val listeners = mutableListOf<(String, List<Pair<String, String?>>) -> Unit>()

    fun addListener(listener: (String,  List<Pair<String, String?>>) -> Unit) {
        listeners.add(listener)
    }

    fun removeListener(listener: (String,  List<Pair<String, String?>>) -> Unit) {
        listeners.remove(listener)
    }

    private val gson = Gson()

    fun onNewEvent(eventName: String, eventProperties: List<Pair<String, Any?>> = emptyList()) {
        // Only String, Double, Float, Int, Boolean and enum values pass, so null and any other
        // type, such as Long, are dropped. Enums are written through Gson with the quotes removed,
        // which uses a @SerializedName value when one is set.
        val filteredProperties = eventProperties.filter { property ->
            val attributeValue = property.second
            attributeValue is String || attributeValue is Double || attributeValue is Float ||
                    attributeValue is Int || attributeValue is Boolean || attributeValue is Enum<*>
        }.map { property ->
            val propertyName = property.first
            val propertyValue = property.second
            if (propertyValue is Enum<*>) {
                Pair(propertyName, gson.toJson(propertyValue).replace("\"", ""))
            } else {
                Pair(propertyName, propertyValue?.toString())
            }
        }
        // Iterating a copied set lets listeners add or remove themselves during the call, and a
        // listener added twice is called only once.
        listeners.toSet().forEach { it(eventName, filteredProperties) }
    }

}
