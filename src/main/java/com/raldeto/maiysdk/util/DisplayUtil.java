/*
 * Converts dip values to pixels and reads the screen width and the app's label, all from the given
 * Context.
 */
package com.raldeto.maiysdk.util;

import android.content.Context;

public class DisplayUtil {

    public static int dip2px(Context context, int dip) {
        // Adding 0.5 before the int cast rounds to nearest: 10 dip at density 2.75 is 27.5, giving
        // 28.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(int dip, Context context) {
        return dip2px(context, dip);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
