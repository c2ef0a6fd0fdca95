package com.raldeto.example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.cydator.sdk.feature.floatview.GmFloatBar;
import com.cydator.webcontrol.WebViewController;
import com.tencent.smtt.sdk.WebView;

/** The example host: a game's Activity that calls the SDK the way a game does and prints what it gets back. */
public class DemoGameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        print("game started");
        startCydatorTools();
    }

    /** The tap-automation float bar and the web speed control, once the Activity is on screen (the panel needs its window). */
    private void startCydatorTools() {
        WebView webView = new WebView(this);
        addContentView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 300));
        getWindow().getDecorView().post(() -> {
            GmFloatBar bar = GmFloatBar.Companion.createAndShow(this, null, true, null);
            print("GmFloatBar.createAndShow -> " + bar + ", attached " + bar.isAttachedToWindow());
            WebViewController.getInstance().setSpeed(2f);
            print("WebViewController.setSpeed(2) -> web views " + WebViewController.webViews.size()
                + ", script injected " + WebViewController.getInstance().speedInjected);
        });
    }

    static void print(String line) {
        System.out.println("[example] " + line);
    }
}
