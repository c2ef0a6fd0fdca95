package app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
        List<String> calls = new ArrayList<>();
        WebViewClient wrapped = new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                calls.add(url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        };
        WebViewClientDelegate delegate = new WebViewClientDelegate(wrapped);
        delegate.onLoadResource(null, "game.js");
        assertEquals(List.of("game.js"), calls);
        assertTrue(delegate.shouldOverrideUrlLoading(null, "https://game"));

        WebViewClientDelegate empty = new WebViewClientDelegate(null);
        empty.onLoadResource(null, "game.js");
        assertFalse(empty.shouldOverrideUrlLoading(null, "https://game"));
    }
}
