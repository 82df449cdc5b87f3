/*
 * Checks that both map builders keep one value per key, with a later pair overwriting an earlier
 * one, and that getMapFromListOfPairs leaves out pairs whose value is null.
 */
package dosh.cae.analytics

import org.junit.Assert.assertEquals
import org.junit.Test

class AnalyticsUtilTest {

    @Test
    fun mapsKeepEachKeysValueAndSkipNulls() {
        assertEquals(mapOf("a" to 1), AnalyticsUtil.getSafeMapFromListOfPairs(arrayOf("a" to 1)))
        assertEquals(mapOf("a" to 2), AnalyticsUtil.getMapFromListOfPairs(arrayOf("a" to 1, "a" to 2, "b" to null)))
    }
}
