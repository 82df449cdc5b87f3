/*
 * Builds a CAEDevice snapshot from the advertising and device id retrievers, Build constants and
 * the display's real pixel size and density. The companion maps TelephonyManager network type
 * codes onto coarse 2G, 3G and LTE buckets for callers that have a raw code.
 */
package dosh.cae

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.telephony.TelephonyManager
import android.view.WindowManager
import dosh.cae.model.CAEDevice
import dosh.cae.model.CAENetworkType
import dosh.cae.model.CAENetworkType.TYPE_2_G
import dosh.cae.model.CAENetworkType.TYPE_3_G
import dosh.cae.model.CAENetworkType.TYPE_LTE
import dosh.cae.model.CAEScreen
import dosh.core.DeviceIdRetriever
import dosh.core.GoogleAdIdRetriever
import javax.inject.Inject

open class CAEDeviceProvider @Inject constructor(
        private val context: Context,
        private val adIdRetriever: GoogleAdIdRetriever,
        private val deviceIdRetriever: DeviceIdRetriever
) {

    companion object {
        const val OS = "Android"

        /**
         * A null code or any code not listed here, such as NETWORK_TYPE_UNKNOWN, maps to null
         * rather than to a bucket.
         */
        fun getNetworkType(networkType: Int?): CAENetworkType? = when (networkType) {
            TelephonyManager.NETWORK_TYPE_CDMA,
            TelephonyManager.NETWORK_TYPE_EDGE,
            TelephonyManager.NETWORK_TYPE_GPRS,
            TelephonyManager.NETWORK_TYPE_IDEN,
            TelephonyManager.NETWORK_TYPE_1xRTT,
            TelephonyManager.NETWORK_TYPE_GSM -> TYPE_2_G
            TelephonyManager.NETWORK_TYPE_EVDO_0,
            TelephonyManager.NETWORK_TYPE_EVDO_A,
            TelephonyManager.NETWORK_TYPE_UMTS,
            TelephonyManager.NETWORK_TYPE_EVDO_B,
            TelephonyManager.NETWORK_TYPE_HSPA,
            TelephonyManager.NETWORK_TYPE_HSDPA,
            TelephonyManager.NETWORK_TYPE_HSUPA,
            TelephonyManager.NETWORK_TYPE_EHRPD,
            TelephonyManager.NETWORK_TYPE_HSPAP,
            TelephonyManager.NETWORK_TYPE_TD_SCDMA -> TYPE_3_G
            TelephonyManager.NETWORK_TYPE_LTE,
            TelephonyManager.NETWORK_TYPE_IWLAN,
            19 -> TYPE_LTE
            else -> null
        }
    }

    /**
     * Each call creates a new CAEDevice and calls both retrievers again, so nothing is reused
     * between calls.
     */
    open fun getCAEDevice() = CAEDevice().apply {
        advertisingId = adIdRetriever.getId()
        vendorId = deviceIdRetriever.getId()
        brand = Build.BRAND
        manufacturer = Build.MANUFACTURER
        model = Build.MODEL
        os = OS
        osVersion = Build.VERSION.RELEASE
        screen = getScreen(context)
    }

    private fun getScreen(context: Context): CAEScreen =
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).let { windowManager  ->
                val screenSize = Point()
                // getRealSize reports the full display, including areas taken by system bars, in
                // the current rotation.
                windowManager.defaultDisplay.getRealSize(screenSize)
                // Height is passed before width, so a portrait 1080x2340 display gives
                // CAEScreen(2340, 1080, densityDpi).
                CAEScreen(screenSize.y, screenSize.x, context.resources.displayMetrics.densityDpi)
            }
}
