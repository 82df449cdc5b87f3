/*
 * Checks how the static CAEEventProvider passes tracked properties on to listeners.
 */
package dosh.cae

import dosh.cae.spec.generated.FavoritesSpec
import org.junit.Assert.assertEquals
import org.junit.Test

class CAEEventProviderTest {

    @Test
    fun listenersGetPlainValuesAsTextAndEnumsByTheirSerializedNames() {
        val heard = mutableListOf<Pair<String, List<Pair<String, String?>>>>()
        val listener: (String, List<Pair<String, String?>>) -> Unit = { name, properties -> heard += name to properties }
        CAEEventProvider.addListener(listener)
        // Adding the same listener twice still yields one delivery; heard holds a single entry.
        CAEEventProvider.addListener(listener)
        CAEEventProvider.onNewEvent(
            "Event",
            listOf(
                "text" to "x", "double" to 1.5, "float" to 2f, "int" to 3, "boolean" to true,
                "enum" to FavoritesSpec.Source.BRAND_DETAILS, "long" to 4L, "null" to null, "list" to listOf(1)
            )
        )
        // Listeners outlive the test, so it removes its own; after that Unheard reaches nobody.
        repeat(2) { CAEEventProvider.removeListener(listener) }
        CAEEventProvider.onNewEvent("Unheard")

        // Only the first six values survive. Numbers and booleans arrive as text (2f as 2.0), and
        // the enum arrives by its serialized name. The Long, null and list entries are left out.
        assertEquals(
            listOf(
                "Event" to listOf(
                    "text" to "x", "double" to "1.5", "float" to "2.0", "int" to "3", "boolean" to "true",
                    "enum" to "brandDetails"
                )
            ),
            heard
        )
    }
}
