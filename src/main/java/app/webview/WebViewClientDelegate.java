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
     * May be null; it is fixed at construction, so a wrapper built with null forwards nothing for
     * its whole life.
     */
    public final WebViewClient delegate;

    public WebViewClientDelegate(WebViewClient delegate) {
        this.delegate = delegate;
    }

    /**
     * Void callbacks do nothing at all when the delegate is null, and the superclass
     * implementation is never called.
     */
    @Override
    public void doUpdateVisitedHistory(WebView webView, String s, boolean b) {
        if (delegate != null) {
            delegate.doUpdateVisitedHistory(webView, s, b);
        }
    }

    @Override
    public void onFormResubmission(WebView webView, Message message, Message message1) {
        if (delegate != null) {
            delegate.onFormResubmission(webView, message, message1);
        }
    }

    @Override
    public void onLoadResource(WebView webView, String s) {
        if (delegate != null) {
            delegate.onLoadResource(webView, s);
        }
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        if (delegate != null) {
            delegate.onPageStarted(webView, s, bitmap);
        }
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        if (delegate != null) {
            delegate.onPageFinished(webView, s);
        }
    }

    @Override
    public void onDetectedBlankScreen(String s, int i) {
        if (delegate != null) {
            delegate.onDetectedBlankScreen(s, i);
        }
    }

    @Override
    public void onPageCommitVisible(WebView webView, String s) {
        // Below API 23 this callback is dropped: neither the delegate nor the superclass runs,
        // even when a delegate is set.
        if (delegate != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            delegate.onPageCommitVisible(webView, s);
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
    public void onReceivedError(WebView webView, int i, String s, String s1) {
        if (delegate != null) {
            delegate.onReceivedError(webView, i, s, s1);
        }
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        // Same API 23 gate: on older devices the request-based error callback reaches no one, and
        // only the deprecated overload above still forwards.
        if (delegate != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            delegate.onReceivedError(webView, webResourceRequest, webResourceError);
        }
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String s, String s1) {
        if (delegate != null) {
            delegate.onReceivedHttpAuthRequest(webView, httpAuthHandler, s, s1);
        }
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        // HTTP errors are forwarded only from API 23 up; below that the call is swallowed.
        if (delegate != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            delegate.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        }
    }

    @Override
    public void onReceivedLoginRequest(WebView webView, String s, String s1, String s2) {
        if (delegate != null) {
            delegate.onReceivedLoginRequest(webView, s, s1, s2);
        }
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        if (delegate != null) {
            delegate.onReceivedSslError(webView, sslErrorHandler, sslError);
        }
    }

    @Override
    public void onScaleChanged(WebView webView, float v, float v1) {
        if (delegate != null) {
            delegate.onScaleChanged(webView, v, v1);
        }
    }

    @Override
    @Deprecated
    public void onTooManyRedirects(WebView webView, Message message, Message message1) {
        if (delegate != null) {
            delegate.onTooManyRedirects(webView, message, message1);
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
        // Methods that return a value fall back to the superclass when there is no delegate, so
        // callers always get the default result rather than null or false by omission.
        if (delegate != null) {
            return delegate.shouldInterceptRequest(webView, webResourceRequest);
        }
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
            return delegate.onRenderProcessGone(webView, renderProcessGoneDetail);
        }
        return super.onRenderProcessGone(webView, renderProcessGoneDetail);
    }

    @Override
    @Deprecated
    public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
        if (delegate != null) {
            return delegate.shouldInterceptRequest(webView, s);
        }
        return super.shouldInterceptRequest(webView, s);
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
        // Below API 24 the delegate is bypassed even when present, and the superclass default
        // decides the return value.
        if (delegate != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return delegate.shouldOverrideUrlLoading(webView, webResourceRequest);
        }
        return super.shouldOverrideUrlLoading(webView, webResourceRequest);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String s) {
        if (delegate != null) {
            return delegate.shouldOverrideUrlLoading(webView, s);
        }
        return super.shouldOverrideUrlLoading(webView, s);
    }

}
