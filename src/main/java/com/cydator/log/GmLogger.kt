/*
 * Writes debug messages to Logcat under the tag "GmLogger".
 */
package com.cydator.log

import android.util.Log

object GmLogger {
    @JvmStatic
    fun log(msg: String) {
        Log.d("GmLogger", msg)
    }
}
