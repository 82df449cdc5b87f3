/*
 * Reads the advertising id through AdvertisingIdClient and turns any exception from it into null.
 */
package dosh.core

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient

open class GoogleAdIdRetriever(private val context: Context) {
    /**
     * Null when the advertising id can't be read.
     */
    open fun getId(): String? = try {
        // Only Exception is caught, so an Error thrown here still propagates.
        AdvertisingIdClient.getAdvertisingIdInfo(context).id
    } catch (e: Exception) {
        null
    }
}
