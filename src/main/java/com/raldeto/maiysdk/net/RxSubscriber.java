package com.raldeto.maiysdk.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import rx.Subscriber;

/**
 * Subscriber of one server call: shows the loading dialog while it runs (when asked and given an
 * Activity), hands a successful reply to _onNext, and a failed reply or a network error to _onError.
 */
public abstract class RxSubscriber<T> extends Subscriber<T> {
    private final Context mContext;
    private final boolean showDialog;

    public RxSubscriber(Context context) {
        this(context, true);
    }

    public RxSubscriber(Context context, boolean showDialog) {
        this.mContext = context;
        this.showDialog = showDialog;
    }

    @Override
    public void onStart() {
        // A dialog needs an Activity. With an application or service context the call runs without
        // one.
        if (showDialog && mContext instanceof Activity) {
            LoadingDialog.showDialogForLoading((Activity) mContext, "加载中...", true);
        }
    }

    @Override
    public void onCompleted() {
        if (showDialog) {
            LoadingDialog.cancelDialogForLoading();
        }
    }

    @Override
    public void onNext(T t) {
        // A reply whose code is not 200 goes to _onError with the server's msg. Values that are
        // not a BaseResponse always go to _onNext.
        if (t instanceof BaseResponse && !((BaseResponse<?>) t).isSuccess()) {
            fail(((BaseResponse<?>) t).msg);
        } else {
            _onNext(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        // onError ends the stream without onCompleted, so the dialog must be closed here as well.
        if (showDialog) {
            LoadingDialog.cancelDialogForLoading();
        }
        Log.e("RxSubscriber", "server call failed", e);
        fail(e.getMessage());
    }

    private void fail(String message) {
        // A null or empty message is replaced with a fixed fallback text, so _onError always has
        // something to show.
        _onError(TextUtils.isEmpty(message) ? "网络异常，请稍后再试" : message);
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);
}
