/*
 * Java entry point that forwards each message unchanged to GmLogger.log.
 */
package com.cydator.logging;

import com.cydator.log.GmLogger;

public final class LogUtil {
    public static void log(String msg) {
        GmLogger.log(msg);
    }
}
