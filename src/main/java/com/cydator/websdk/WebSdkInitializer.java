package com.cydator.websdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.cydator.sdk.common.base.lifecycle.GmLifecycleUtils;
import com.cydator.webcontrol.WebViewController;
import com.cydator.x5.X5WebViewChecker;

import java.lang.ref.WeakReference;

public final class WebSdkInitializer {

    /** Registers the web views (X5 or system) in the top Activity's view tree in WebViewController.webViews, each once. */
    public static void init() {
        // Only the top Activity's view tree is searched.
        Activity activity = GmLifecycleUtils.getTopActivity();
        if (activity != null && activity.getWindow() != null) {
            register(activity.getWindow().getDecorView());
        }
    }

    private static void register(View view) {
        // An X5 WebView may hold a system WebView inside; only the X5 one is registered.
        if (X5WebViewChecker.isX5WebView(view) || view instanceof android.webkit.WebView) {
            // Compared by identity, so a view is added once however often init() runs.
            for (WeakReference<View> ref : WebViewController.webViews) {
                if (ref.get() == view) return;
            }
            // Weak references, so the list does not keep a view alive.
            WebViewController.webViews.add(new WeakReference<>(view));
        } else if (view instanceof ViewGroup) {
            // Only groups that are not web views are searched further.
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                register(group.getChildAt(i));
            }
        }
    }
}
