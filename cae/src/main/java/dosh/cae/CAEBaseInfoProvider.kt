/*
 * Supplies the app-level fields attached to CAE data: a fixed application id, the installed
 * version name, an SDK version, a session id and a foreground id with its timestamp. The session
 * id lasts as long as this instance. The foreground id and timestamp are replaced each time the
 * lifecycle store reports a return to the foreground.
 */
package dosh.cae

import android.app.Application
import android.os.Build
import android.os.LocaleList
import androidx.annotation.VisibleForTesting
import dosh.core.monitors.LifecycleMonitorStore
import dosh.core.monitors.LifecycleMonitorStore.ApplicationState.FOREGROUND
import dosh.core.utils.DateTimeProvider
import java.util.Date
import java.util.TimeZone
import java.util.UUID
import javax.inject.Inject

open class CAEBaseInfoProvider @Inject constructor(
    private val application: Application,
    lifecycleMonitorStore: LifecycleMonitorStore
) {

    companion object {
        @VisibleForTesting
        const val APPLICATION_ID = "dosh:435d15c5-04a9-45e3-ab7c-007e98d7803e"
    }

    open var applicationId: String = APPLICATION_ID
    val appVersion: String
        get() = application.run {
            // Queried from the package manager on every read rather than cached.
            packageManager.getPackageInfo(packageName, 0).versionName!!
        }
    open var sdkVersion: String? = "2.8.3"
    open var sessionId: String = UUID.randomUUID().toString()
    open var foregroundId: String = UUID.randomUUID().toString()
    open var foregroundTs: Date = DateTimeProvider.currentDateTime.toDate()
    open var timeZone: String = TimeZone.getDefault().id
    /**
     * toLanguageTags gives a comma-separated string, so "en-US,fr-FR" becomes ["en-US", "fr-FR"];
     * below API 24 (N) there is no LocaleList and the value is null.
     */
    open var languages: List<String>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        LocaleList.getAdjustedDefault().toLanguageTags().split(",")
    } else {
        null
    }

    init {
        // Each return to the foreground starts a new foreground session
        lifecycleMonitorStore.applicationLifecycleState.subscribe { applicationState ->
            if (FOREGROUND == applicationState) {
                foregroundId = UUID.randomUUID().toString()
                foregroundTs = DateTimeProvider.currentDateTime.toDate()
            }
        }
    }
}
