/*
 * Builds on AbstractCustomSubscriber for callers that track loading through LiveData. Subclasses
 * implement only next; error and failure messages become toasts here. onError and onCompleted post
 * 1 to loadingState before the parent hides any listener loading and calls the custom handler. A
 * reply that is not a BaseResponse skips the code check.
 */
package com.lib.jiabao_w.tool;

import androidx.lifecycle.MutableLiveData;

import cn.com.zenvifen.common.model.MagicBoxResponseException;
import cn.com.zenvifen.httpclient.network.model.BaseResponse;

/**
 * Subscriber of the view models: a response whose code is 0 or 200 goes to next, any other shows
 * its msg; loadingState, when given, turns 1 once the request ends.
 */
public abstract class AbstractCustomSubscriberKT<T> extends AbstractCustomSubscriber<T> {
    /**
     * Null with the no-argument constructor, in which case no loading state is posted.
     */
    private MutableLiveData<Integer> loadingState;

    public AbstractCustomSubscriberKT() {
    }

    public AbstractCustomSubscriberKT(MutableLiveData<Integer> loadingState) {
        this.loadingState = loadingState;
    }

    public abstract void next(T response);

    @Override
    public void onCustomNext(T response) {
        // The code check applies only to BaseResponse subclasses. Any other type, a plain String
        // for instance, always reaches next.
        if (response instanceof BaseResponse) {
            BaseResponse base = (BaseResponse) response;
            if (base.getCode() != 0 && base.getCode() != 200) {
                ToastTools.showToast(base.getMsg());
                return;
            }
        }
        next(response);
    }

    @Override
    public void onCustomError(MagicBoxResponseException e) {
        ToastTools.showToast(e.getResultMessage().prompt);
    }

    /**
     * Left empty: completion work is the loadingState post in onCompleted.
     */
    @Override
    public void onCustomCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        if (loadingState != null) {
            // postValue can be called from a background thread, and observers receive the value on
            // the main thread.
            loadingState.postValue(1);
        }
        super.onError(e);
    }

    @Override
    public void onCompleted() {
        if (loadingState != null) {
            loadingState.postValue(1);
        }
        super.onCompleted();
    }
}
