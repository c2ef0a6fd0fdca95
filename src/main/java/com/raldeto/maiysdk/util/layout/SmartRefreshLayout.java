package com.raldeto.maiysdk.util.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.raldeto.maiysdk.util.layout.api.RefreshLayout;

/**
 * The SDK's name for the served SmartRefreshLayout (put a ClassicsHeader and ClassicsFooter inside
 * it in the layout).
 */
public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        // This constructor is the one layout inflation uses.
        super(context, attrs);
    }
}
