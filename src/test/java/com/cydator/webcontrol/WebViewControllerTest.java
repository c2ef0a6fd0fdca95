/*
 * Tests, under Robolectric, that WebViewController reaches both a system WebView and an X5 WebView
 * placed in one Activity's content view. Each test reads the last script and URL that each view
 * received through the views' shadows. setUp runs before every test: it clears the controller's
 * static instance and webViews list, then builds the views. As a result, each getInstance call
 * starts from no controller and no recorded views.
 */
package com.cydator.webcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewControllerTest {
    private ShadowWebView system;
    private ShadowWebView x5;

    @Before
    public void setUp() {
        // Both the instance and the list are static, so they are reset here to keep views recorded
        // by one test out of the next.
        WebViewController.instance = null;
        WebViewController.webViews.clear();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        android.webkit.WebView systemView = new android.webkit.WebView(activity);
        com.tencent.smtt.sdk.WebView x5View = new com.tencent.smtt.sdk.WebView(activity);
        LinearLayout content = new LinearLayout(activity);
        content.addView(systemView);
        content.addView(x5View);
        activity.setContentView(content);
        system = shadowOf(systemView);
        // The X5 view exposes an android.webkit.WebView through getView, and that inner view's
        // shadow is what records its loads.
        x5 = shadowOf((android.webkit.WebView) x5View.getView());
    }

    @Test
    public void setSpeedInjectsTheScriptThenSetsTheSpeedOfEachWebView() {
        WebViewController controller = WebViewController.getInstance();
        // setSpeed is called twice so that the second call runs after the script has been
        // injected.
        controller.setSpeed(1.5f);
        controller.setSpeed(2f);
        // Both views are found from the Activity's content, so the list holds exactly two.
        assertEquals(2, WebViewController.webViews.size());
        assertTrue(controller.speedInjected);
        // An empty last evaluated script means the speed is not sent through evaluateJavascript.
        // It is sent as a javascript: URL through loadUrl, with 2f written with six decimals as
        // 2.000000.
        assertEquals("", system.getLastEvaluatedJavascript());
        assertEquals("", x5.getLastEvaluatedJavascript());
        assertEquals("javascript:window.__sg_setSpeed(2.000000);", system.getLastLoadedUrl());
        assertEquals("javascript:window.__sg_setSpeed(2.000000);", x5.getLastLoadedUrl());
    }

    @Test
    public void setEnableReachesEachWebView() {
        WebViewController.getInstance().setEnable(false);
        assertEquals("javascript:window.__sg_setEnable(false);", system.getLastLoadedUrl());
        assertEquals("javascript:window.__sg_setEnable(false);", x5.getLastLoadedUrl());
    }
}
