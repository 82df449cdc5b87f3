/*
 * Drives two Robolectric activities through start and stop, and checks that LifecycleMonitorStore
 * emits BACKGROUND only once neither is started, then FOREGROUND when one starts again.
 */
package dosh.core.monitors

import android.app.Activity
import dosh.core.monitors.LifecycleMonitorStore.ApplicationState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LifecycleMonitorStoreTest {

    @Test
    fun theAppIsInTheForegroundWhileAnyActivityIsStarted() {
        val store = LifecycleMonitorStore(RuntimeEnvironment.getApplication())
        val first = Robolectric.buildActivity(Activity::class.java).setup()
        val states = mutableListOf<ApplicationState>()
        // The first activity is already started, so its FOREGROUND was published before this
        // subscription and is not recorded.
        store.applicationLifecycleState.subscribe { states += it }

        val second = Robolectric.buildActivity(Activity::class.java).setup()
        first.pause().stop()
        // Two activities were started, so stopping one only takes the count from 2 to 1, which
        // emits nothing.
        assertEquals(emptyList<ApplicationState>(), states)
        second.pause().stop()
        first.start()
        assertEquals(listOf(ApplicationState.BACKGROUND, ApplicationState.FOREGROUND), states)
    }
}
