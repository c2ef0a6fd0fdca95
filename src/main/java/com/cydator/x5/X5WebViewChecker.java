package com.cydator.x5;

import android.view.View;

public final class X5WebViewChecker {
    private static final String X5_WEB_VIEW = "com.tencent.smtt.sdk.WebView";

    /** True only for an X5 WebView (or a subclass), found by class name so that no X5 class is loaded. */
    public static boolean isX5WebView(View view) {
        // Walks up the superclasses, so a subclass of the X5 WebView matches too.
        for (Class<?> type = view.getClass(); type != null; type = type.getSuperclass()) {
            if (X5_WEB_VIEW.equals(type.getName())) return true;
        }
        return false;
    }
}
