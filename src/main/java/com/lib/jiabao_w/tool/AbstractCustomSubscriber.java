/*
 * Pairs each Rx callback with an abstract custom one. onNext passes the value through unchanged.
 * onError and onCompleted first hide the listener's loading, if a listener was given. onError also
 * converts the Throwable, so subclasses handle only MagicBoxResponseException.
 */
package com.lib.jiabao_w.tool;

import com.lib.jiabao_w.base.listener.BasePresentListener;

import cn.com.zenvifen.common.model.MagicBoxResponseException;
import rx.Subscriber;

/**
 * Subscriber of the older screens: failures arrive as MagicBoxResponseException; a given listener
 * has its loading hidden when the request ends.
 */
public abstract class AbstractCustomSubscriber<T> extends Subscriber<T> {
    /**
     * Null when the no-argument constructor is used; the terminal callbacks then skip hiding
     * loading.
     */
    private BasePresentListener listener;

    public AbstractCustomSubscriber() {
    }

    public AbstractCustomSubscriber(BasePresentListener listener) {
        this.listener = listener;
    }

    public abstract void onCustomError(MagicBoxResponseException e);

    public abstract void onCustomNext(T t);

    public abstract void onCustomCompleted();

    @Override
    public void onNext(T t) {
        onCustomNext(t);
    }

    @Override
    public void onError(Throwable e) {
        // Loading is hidden before onCustomError, so a subclass that shows an error dialog does
        // not have a spinner over it.
        if (listener != null) {
            listener.hideLoadingProgress();
        }
        onCustomError(MagicBoxResponseException.convertApiThrowable(e));
    }

    @Override
    public void onCompleted() {
        if (listener != null) {
            listener.hideLoadingProgress();
        }
        // Rx delivers this only after a stream ends without error, never after onError.
        onCustomCompleted();
    }
}
