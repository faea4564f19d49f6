/*
 * Turns a raw BaseResponse stream into a typed one. Failed replies become an ApiException error
 * carrying their retcode and message. Successful ones have their data parsed into the class given
 * at construction and are emitted.
 */
package com.obrinia.common.network;

import com.obrinia.common.model.BaseResponse;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RxJavaObservableCall<T> {
    Class<T> dataModal;

    public RxJavaObservableCall(Class<T> dataModal) {
        this.dataModal = dataModal;
    }

    public Observable<BaseResponse<T>> Map(Observable<BaseResponse> call) {
        // The upstream call is subscribed on a new thread and its results are observed on the io
        // scheduler, so subscribers that touch views must switch threads themselves.
        return call
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<BaseResponse, Observable<BaseResponse<T>>>() {
                    @Override
                    public Observable<BaseResponse<T>> call(BaseResponse r) {
                        // The model is parsed only for a successful response, so a failed one
                        // keeps its retcode and message whatever its data holds.
                        if (!r.isSuccess()) {
                            return Observable.error(new ApiException(r.retcode, r.msg));
                        } else {
                            r.setModel(dataModal);
                            return Observable.just(r);
                        }
                    }
                });

    }
}
