/*
 * Stand-in for the channel SDK (com.brsdk.android, a sign-in and billing service served by no registry):
 * only the members the channel bridge (com.daldara.game.sdk) calls.
 */
package com.brsdk.android.utils;

import android.content.Context;
import android.widget.Toast;

/** Small helpers of the SDK. */
public class BRUtils {

    /** False for null and for empty text. */
    public static boolean isNotEmpty(Object obj) {
        return obj != null && !(obj instanceof CharSequence && ((CharSequence) obj).length() == 0);
    }

    /** Rounds an amount to two decimals. */
    public static float fmtFloat(float value) {
        return Math.round(value * 100) / 100f;
    }

    /** Shows a long toast in the running application. */
    public static void longToast(String text) {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            Toast.makeText(app, text, Toast.LENGTH_LONG).show();
        } catch (Throwable e) {
            BRLogger.w(e, "toast: %s", text);
        }
    }
}
