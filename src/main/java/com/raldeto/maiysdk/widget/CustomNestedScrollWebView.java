/*
 * A WebView that exposes its protected scroll-range computations publicly, so callers can read the
 * full content width and height in pixels.
 */
package com.raldeto.maiysdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class CustomNestedScrollWebView extends WebView {

    public CustomNestedScrollWebView(Context context) {
        super(context);
    }

    public CustomNestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNestedScrollWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The scroll range spans the whole content, so it can exceed getWidth().
     */
    public int getMeasureContentWidth() {
        return this.computeHorizontalScrollRange();
    }

    public int getMeasureContentHeight() {
        return this.computeVerticalScrollRange();
    }
}
