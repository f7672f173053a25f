/*
 * Writes the app's warning and error messages to the Android log under one tag.
 */
package app.log

import android.util.Log

object Logger {
    private const val TAG = "DallaVia"

    fun warning(message: String) {
        Log.w(TAG, message)
    }

    fun error(message: String) {
        Log.e(TAG, message)
    }
}
