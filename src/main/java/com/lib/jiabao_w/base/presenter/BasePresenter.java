package com.lib.jiabao_w.base.presenter;

import rx.subscriptions.CompositeSubscription;

/**
 * Keeps the presenter's requests so the screen can drop them when it goes away.
 */
public class BasePresenter {
    protected CompositeSubscription mSubscriptions = new CompositeSubscription();

    public void unSubscribe() {
        mSubscriptions.clear();
    }
}
