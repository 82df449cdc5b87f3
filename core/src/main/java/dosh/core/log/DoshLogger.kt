/*
 * Forwards an error message to Android's Log.e; the throwable may be null.
 */
package dosh.core.log

import android.util.Log

object DoshLogger {
    fun e(tag: String, message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }
}
