package com.raldeto.maiysdk.net;

import android.content.Context;

/**
 * Base of every contract's presenter: the page's context and view, and the server calls it runs.
 */
public abstract class BasePresenter<V> {
    public Context mContext;
    public V mView;
    /**
     * Each presenter owns its own RxManager, so onDestroy cancels only this page's pending calls.
     */
    public RxManager mRxManage = new RxManager();

    public void setVM(V v) {
        this.mView = v;
    }

    public void onDestroy() {
        mRxManage.clear();
    }
}
