/*
 * Formats epoch milliseconds as text with a given pattern, in the default locale and time zone.
 */
package com.raldeto.maiysdk.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    public static String dateFormat = "yyyy-MM-dd HH:mm:ss";
    public static String dateFormatMDHM = "MM-dd HH:mm";

    public static String formatData(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
