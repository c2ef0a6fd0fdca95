package com.raldeto.maiysdk.net;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Runs server calls off the main thread, delivers their results on it, and cancels them on clear().
 */
public class RxManager {
    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public <T> void addSubscription(Observable<T> observable, Subscriber<T> subscriber) {
        // The call is made on the io scheduler and results arrive on the main thread, so
        // subscribers may touch views directly.
        mCompositeSubscription.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    public void clear() {
        // clear() unsubscribes everything but leaves the manager usable for later calls, unlike
        // unsubscribe().
        mCompositeSubscription.clear();
    }
}
