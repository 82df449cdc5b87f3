/*
 * Reports browser launches as a global analytics event.
 */
package dosh.cae.analytics

import android.net.Uri
import dosh.cae.spec.generated.GlobalSpec

class GeneralAnalyticsService(
    analyticsProvidersDAO: AnalyticsProvidersDAO
) : AnalyticsService(analyticsProvidersDAO) {

    fun onBrowserLaunched(url: String) {
        val sanitizeUrl = Uri.parse(url).buildUpon().clearQuery().build().toString()
        val event = GlobalSpec.BrowserLaunched(sanitizeUrl)
        track(event.name, *event.attributes)
    }
}
