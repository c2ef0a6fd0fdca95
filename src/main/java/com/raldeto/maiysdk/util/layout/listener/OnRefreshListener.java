/*
 * Adapts the library's refresh callback so implementers receive the SDK's RefreshLayout type.
 */
package com.raldeto.maiysdk.util.layout.listener;

import com.raldeto.maiysdk.util.layout.api.RefreshLayout;

/**
 * The served OnRefreshListener, called with the SDK's RefreshLayout.
 */
public interface OnRefreshListener extends com.scwang.smart.refresh.layout.listener.OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);

    @Override
    default void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // Throws ClassCastException unless the layout implements the SDK interface, as the SDK's
        // SmartRefreshLayout does.
        onRefresh((RefreshLayout) refreshLayout);
    }
}
