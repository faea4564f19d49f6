package cn.com.zenvifen.httpclient.network;

import cn.com.zenvifen.common.model.MagicBoxResponseException;

import rx.Observable;

/**
 * Turns every failure of a service call into a MagicBoxResponseException; responses of any code
 * pass through to onNext.
 */
public class MagicBoxObservableCallHelper<T> {

    public Observable<T> map(Observable<T> observable) {
        return observable.onErrorResumeNext(throwable -> Observable.error(MagicBoxResponseException.convertApiThrowable(throwable)));
    }
}
