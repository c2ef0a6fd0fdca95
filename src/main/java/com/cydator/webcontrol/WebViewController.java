package com.cydator.webcontrol;

import android.util.Log;
import android.view.View;

import com.cydator.script.ScriptProvider;
import com.cydator.websdk.WebSdkInitializer;
import com.cydator.x5.X5WebViewChecker;
import com.tencent.smtt.sdk.WebView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WebViewController {
    public static List<WeakReference<View>> webViews = new ArrayList<>();
    public static WebViewController instance = null;
    public boolean speedInjected = false;

    public static WebViewController getInstance() {
        if (instance == null) instance = new WebViewController();
        return instance;
    }

    public void setSpeed(float speed) {
        WebSdkInitializer.init();
        // each view, and each page it loads, needs the core script before the speed call
        String coreJs = ScriptProvider.getScript("68c111b1e7df6b35ab768a2abacffc69");
        // the script is formatted with itself as its only argument
        String injectedJs = String.format(coreJs, coreJs);
        for (WeakReference<View> ref : webViews) {
            View webView = ref.get();
            if (webView == null) continue;
            String js = String.format("javascript:%s", String.format(Locale.US, "window.__sg_setSpeed(%f);", speed));
            if (X5WebViewChecker.isX5WebView(webView)) {
                WebView x5 = (WebView) webView;
                Log.d("dqs", ">>>>>>>>>>>>>>>x5 setSpeed not inject");
                speedInjected = true;
                x5.evaluateJavascript(injectedJs, null);
                x5.loadUrl(js);
            } else if (webView instanceof android.webkit.WebView) {
                android.webkit.WebView sys = (android.webkit.WebView) webView;
                Log.d("dqs", ">>>>>>>>>>>>>>>setSpeed not inject");
                speedInjected = true;
                sys.evaluateJavascript(injectedJs, null);
                sys.loadUrl(js);
            }
        }
    }

    public void setEnable(boolean isEnable) {
        WebSdkInitializer.init();
        for (WeakReference<View> ref : webViews) {
            View webView = ref.get();
            if (webView == null) continue;
            String js = String.format("javascript:%s", String.format(Locale.US, "window.__sg_setEnable(%s);", isEnable ? "true" : "false"));
            if (X5WebViewChecker.isX5WebView(webView)) {
                WebView x5 = (WebView) webView;
                x5.loadUrl(js);
            } else if (webView instanceof android.webkit.WebView) {
                android.webkit.WebView sys = (android.webkit.WebView) webView;
                sys.loadUrl(js);
            }
        }
    }
}
