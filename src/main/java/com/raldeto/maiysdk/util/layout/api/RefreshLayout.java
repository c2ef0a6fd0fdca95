package com.raldeto.maiysdk.util.layout.api;

/**
 * The SDK's name for the served SmartRefreshLayout's RefreshLayout.
 */
public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
