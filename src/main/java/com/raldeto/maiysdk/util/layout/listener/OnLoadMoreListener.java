/*
 * Adapts the library's load-more callback so implementers receive the SDK's RefreshLayout type.
 */
package com.raldeto.maiysdk.util.layout.listener;

import com.raldeto.maiysdk.util.layout.api.RefreshLayout;

/**
 * The served OnLoadMoreListener, called with the SDK's RefreshLayout.
 */
public interface OnLoadMoreListener extends com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);

    @Override
    default void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // Throws ClassCastException unless the layout implements the SDK interface, as the SDK's
        // SmartRefreshLayout does.
        onLoadMore((RefreshLayout) refreshLayout);
    }
}
