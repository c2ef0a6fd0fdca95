/*
 * Passes each callback it overrides on to one wrapped WebViewClient that is held in a final field.
 * Methods that return nothing do nothing when no client is wrapped. Methods that return a response
 * or a boolean fall back to the base class result instead. Some callbacks are also gated on the
 * device's API level, so on older devices they are dropped or answered by the base class even when
 * a client is present.
 */
package app.webview;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;

import com.tencent.smtt.export.external.interfaces.ClientCertRequest;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

// 将所有回调转发给被包装的 WebViewClient（为空时使用默认行为）
public class WebViewClientDelegate extends WebViewClient {

    /**
     * Set once in the constructor and possibly null; every override tests it on each call, so a
     * null here is a supported state rather than an error.
     */
    public final WebViewClient delegate;

    /**
     * Accepts null, which turns the void callbacks into no-ops and makes the value-returning
     * callbacks give the base class defaults.
     */
    public WebViewClientDelegate(WebViewClient delegate) {
        this.delegate = delegate;
    }

    @Override
    public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
        // With no wrapped client the base implementation is not called either, so the callback is
        // dropped entirely; the other void overrides follow the same shape.
        if (delegate != null) {
            delegate.doUpdateVisitedHistory(webView, url, isReload);
        }
    }

    @Override
    public void onFormResubmission(WebView webView, Message dontResend, Message resend) {
        if (delegate != null) {
            delegate.onFormResubmission(webView, dontResend, resend);
        }
    }

    @Override
    public void onLoadResource(WebView webView, String url) {
        if (delegate != null) {
            delegate.onLoadResource(webView, url);
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        if (delegate != null) {
            delegate.onPageStarted(webView, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        if (delegate != null) {
            delegate.onPageFinished(webView, url);
        }
    }

    @Override
    public void onDetectedBlankScreen(String s, int i) {
        if (delegate != null) {
            delegate.onDetectedBlankScreen(s, i);
        }
    }

    @Override
    public void onPageCommitVisible(WebView webView, String url) {
        // Forwarded only on API 23 (M) and above; on API 22 the check fails and nothing runs, even
        // when a delegate is set. The resource-error and HTTP-error callbacks below use the same
        // gate.
        if (delegate != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            delegate.onPageCommitVisible(webView, url);
        }
    }

    @Override
    public void onReceivedClientCertRequest(WebView webView, ClientCertRequest clientCertRequest) {
        if (delegate != null) {
            delegate.onReceivedClientCertRequest(webView, clientCertRequest);
        }
    }

    @Override
    @Deprecated
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        // This deprecated overload has no version gate, so on API 22 it is the only error callback
        // here that can reach the wrapped client.
        if (delegate != null) {
            delegate.onReceivedError(webView, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        // Uses the same API 23 gate as the page-commit callback; below that level the error is
        // silently dropped, because no super call follows.
        if (delegate != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            delegate.onReceivedError(webView, webResourceRequest, webResourceError);
        }
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String host, String realm) {
        if (delegate != null) {
            delegate.onReceivedHttpAuthRequest(webView, httpAuthHandler, host, realm);
        }
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        if (delegate != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            delegate.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        }
    }

    @Override
    public void onReceivedLoginRequest(WebView webView, String realm, String account, String args) {
        if (delegate != null) {
            delegate.onReceivedLoginRequest(webView, realm, account, args);
        }
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        if (delegate != null) {
            delegate.onReceivedSslError(webView, sslErrorHandler, sslError);
        }
    }

    @Override
    public void onScaleChanged(WebView webView, float oldScale, float newScale) {
        if (delegate != null) {
            delegate.onScaleChanged(webView, oldScale, newScale);
        }
    }

    @Override
    @Deprecated
    public void onTooManyRedirects(WebView webView, Message cancelMsg, Message continueMsg) {
        if (delegate != null) {
            delegate.onTooManyRedirects(webView, cancelMsg, continueMsg);
        }
    }

    @Override
    public void onUnhandledKeyEvent(WebView webView, KeyEvent keyEvent) {
        if (delegate != null) {
            delegate.onUnhandledKeyEvent(webView, keyEvent);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        // The wrapped client's answer is returned as it is, null included, so a null from it means
        // no interception and the base class is not consulted.
        if (delegate != null) {
            return delegate.shouldInterceptRequest(webView, webResourceRequest);
        }
        // Without a wrapped client the base class decides; every method below that returns a value
        // follows the same two-step shape.
        return super.shouldInterceptRequest(webView, webResourceRequest);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest, Bundle bundle) {
        if (delegate != null) {
            return delegate.shouldInterceptRequest(webView, webResourceRequest, bundle);
        }
        return super.shouldInterceptRequest(webView, webResourceRequest, bundle);
    }

    @Override
    public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        if (delegate != null) {
            // A wrapped client fully decides the boolean here; the base class is reached only when
            // the delegate is null.
            return delegate.onRenderProcessGone(webView, renderProcessGoneDetail);
        }
        return super.onRenderProcessGone(webView, renderProcessGoneDetail);
    }

    @Override
    @Deprecated
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        if (delegate != null) {
            return delegate.shouldInterceptRequest(webView, url);
        }
        return super.shouldInterceptRequest(webView, url);
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView webView, KeyEvent keyEvent) {
        if (delegate != null) {
            return delegate.shouldOverrideKeyEvent(webView, keyEvent);
        }
        return super.shouldOverrideKeyEvent(webView, keyEvent);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // Below API 24 (N) the wrapped client is bypassed and the base class result is returned.
        // For example, on API 23 with a non-null delegate, the condition is false and super
        // decides.
        if (delegate != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return delegate.shouldOverrideUrlLoading(webView, webResourceRequest);
        }
        return super.shouldOverrideUrlLoading(webView, webResourceRequest);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Unlike the request-based overload, this String version has no version gate, so it
        // forwards on every API level whenever a client is wrapped.
        if (delegate != null) {
            return delegate.shouldOverrideUrlLoading(webView, url);
        }
        return super.shouldOverrideUrlLoading(webView, url);
    }

}
