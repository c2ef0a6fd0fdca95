package com.raldeto.maiysdk.util;

public class ClickUtils {
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    /** True when this click comes at least a second after the last one, so it may go ahead. */
    public static boolean isClickAllowed() {
        long now = System.currentTimeMillis();
        boolean allowed = now - lastClickTime >= MIN_CLICK_DELAY_TIME;
        // This is set even when the click is refused, so taps less than a second apart keep being
        // refused.
        lastClickTime = now;
        return allowed;
    }
}
