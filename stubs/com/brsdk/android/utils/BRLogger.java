/*
 * Stand-in for the channel SDK (com.brsdk.android, a sign-in and billing service served by no registry):
 * only the members the channel bridge (com.daldara.game.sdk) calls.
 */
package com.brsdk.android.utils;

import android.util.Log;

/** Writes the SDK's log lines under the tag "BRSdk". */
public class BRLogger {
    private static final String TAG = "BRSdk";

    public static void d(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }

    public static void w(Throwable e, String format, Object... args) {
        Log.w(TAG, String.format(format, args), e);
    }

    public static void w(Throwable e) {
        Log.w(TAG, e);
    }
}
