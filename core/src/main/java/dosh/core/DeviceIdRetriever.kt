/*
 * Reads Settings.Secure.ANDROID_ID through the context's content resolver; the class and its
 * getter are open to overriding.
 */
package dosh.core

import android.content.Context
import android.provider.Settings

open class DeviceIdRetriever(private val context: Context) {
    open fun getId(): String? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
}
