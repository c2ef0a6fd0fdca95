/*
 * Checks under Robolectric that a WebViewClientDelegate passes each callback, and each return
 * value, through to the client it wraps. A recording client appends a distinct entry per callback
 * to one list, and the test compares that list with the exact order of calls made. A delegate
 * built around null must swallow callbacks without throwing and answer false for URL overriding.
 */
package app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebViewClientDelegateTest {

    @Test
    public void forwardsToTheWrappedClientOrFallsBack() {
        // Shared log whose order is asserted, so each override adds a distinguishable prefix.
        List<String> calls = new ArrayList<>();
        WebViewClient wrapped = new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                calls.add(url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returns true so a forwarded answer can be told apart from the false the
                // null-wrapped delegate gives.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                calls.add("started " + url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                calls.add("finished " + url);
            }

            @Override
            public void onDetectedBlankScreen(String url, int status) {
                calls.add("blank " + url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request, Bundle extra) {
                calls.add("intercept");
                return null;
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                // True here, so the assertion on the delegate proves the value came from the
                // wrapped client.
                return true;
            }
        };
        WebViewClientDelegate delegate = new WebViewClientDelegate(wrapped);
        // Null views and requests suffice because the wrapped overrides never read them.
        delegate.onLoadResource(null, "game.js");
        delegate.onPageStarted(null, "https://game", null);
        delegate.onPageFinished(null, "https://game");
        delegate.onDetectedBlankScreen("https://game", 1);
        delegate.shouldInterceptRequest(null, null, new Bundle());
        // Five entries in call order; shouldInterceptRequest returns null yet still logs
        // "intercept", proving it was reached.
        assertEquals(List.of("game.js", "started https://game", "finished https://game", "blank https://game", "intercept"), calls);
        assertTrue(delegate.onRenderProcessGone(null, null));
        assertTrue(delegate.shouldOverrideUrlLoading(null, "https://game"));

        // With no wrapped client, onLoadResource must simply not throw, and URL overriding falls
        // back to false.
        WebViewClientDelegate empty = new WebViewClientDelegate(null);
        empty.onLoadResource(null, "game.js");
        assertFalse(empty.shouldOverrideUrlLoading(null, "https://game"));
    }
}
