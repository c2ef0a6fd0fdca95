/*
 * Shows a titled page that loads a given URL in a WebView, with the back button from the base
 * fragment.
 */
package com.raldeto.maiysdk.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.raldeto.maiysdk.net.BasesFragment;
import com.raldeto.maiysdk.util.ResourceUtil;

/**
 * A web page under a title bar with back, such as settings' 用户协议 and 隐私政策.
 */
public class MLWebviewFragment extends BasesFragment {
    private String url;
    private String title;

    public MLWebviewFragment() {
    }

    /**
     * The url and title set here are read only in initView; the no-argument constructor leaves
     * both null.
     */
    public MLWebviewFragment(String url, String title) {
        this.url = url;
        this.title = title;
    }

    @Override
    protected View instantiateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ResourceUtil.getLayoutId(getActivity(), "ml_fragment_webview"), container, false);
    }

    @Override
    protected void initView() {
        backOnImgBack();
        ((TextView) rootView.findViewById(ResourceUtil.getId(mContext, "tv_title"))).setText(title);
        WebView webView = rootView.findViewById(ResourceUtil.getId(mContext, "webView"));
        // Without a WebViewClient, links followed inside the page would be handed to another app
        // instead of loading in this view.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
