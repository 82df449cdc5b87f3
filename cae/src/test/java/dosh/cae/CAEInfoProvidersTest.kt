/*
 * Checks the device and base info that CAE batches and events are stamped with, and how telephony
 * network types map to CAENetworkType.
 */
package dosh.cae

import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import dosh.cae.model.CAENetworkType
import dosh.cae.model.CAEScreen
import dosh.core.DeviceIdRetriever
import dosh.core.GoogleAdIdRetriever
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.Locale
import java.util.TimeZone

class CAEInfoProvidersTest : CAETestBase() {

    @Test
    fun baseInfoAndDeviceDescribeTheAppAndItsDevice() {
        // The vendor id is the secure ANDROID_ID, seeded here so it can be compared.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "android-id-1")
        val deviceProvider = CAEDeviceProvider(app, GoogleAdIdRetriever(app), DeviceIdRetriever(app))
        val device = deviceProvider.getCAEDevice()

        assertEquals("android-id-1", device.vendorId)
        assertNotNull(device.advertisingId)
        // A second getCAEDevice call returns the same advertisingId.
        assertEquals(device.advertisingId, deviceProvider.getCAEDevice().advertisingId)
        assertEquals(listOf(Build.BRAND, Build.MANUFACTURER, Build.MODEL, "Android", Build.VERSION.RELEASE),
            with(device) { listOf(brand, manufacturer, model, os, osVersion) })
        val metrics = app.resources.displayMetrics
        // CAEScreen takes height before width, then densityDpi.
        assertEquals(CAEScreen(metrics.heightPixels, metrics.widthPixels, metrics.densityDpi), device.screen)

        assertEquals(VERSION, caeBaseInfoProvider.appVersion)
        assertEquals(CAEBaseInfoProvider.APPLICATION_ID, caeBaseInfoProvider.applicationId)
        assertEquals(TimeZone.getDefault().id, caeBaseInfoProvider.timeZone)
        // The first language is the default locale's BCP 47 tag.
        assertEquals(Locale.getDefault().toLanguageTag(), caeBaseInfoProvider.languages?.first())
    }

    @Test
    fun networkTypesMapToTheirGeneration() {
        // GSM maps to 2G, HSPAP to 3G, and both LTE and the raw value 19 to LTE.
        assertEquals(
            listOf(CAENetworkType.TYPE_2_G, CAENetworkType.TYPE_3_G, CAENetworkType.TYPE_LTE, CAENetworkType.TYPE_LTE),
            listOf(
                TelephonyManager.NETWORK_TYPE_GSM, TelephonyManager.NETWORK_TYPE_HSPAP,
                TelephonyManager.NETWORK_TYPE_LTE, 19
            ).map { CAEDeviceProvider.getNetworkType(it) }
        )
        // NR and a missing type both give null rather than a generation.
        assertNull(CAEDeviceProvider.getNetworkType(TelephonyManager.NETWORK_TYPE_NR))
        assertNull(CAEDeviceProvider.getNetworkType(null))
    }
}
