package com.lib.jiabao_w.tool;

import androidx.lifecycle.MutableLiveData;

import cn.com.zenvifen.common.model.MagicBoxResponseException;
import cn.com.zenvifen.httpclient.network.model.BaseResponse;
import cn.com.zenvifen.httpclient.network.model.ResponseData;
import rx.Subscriber;

/**
 * Hands every response's code and msg to actionResponse, which by default passes a successful
 * (0 or 200) response on to next and shows the msg of any other; loadingState turns 1 once the request ends.
 */
public abstract class CustomSubscriber<T> extends Subscriber<T> {
    private final MutableLiveData<Integer> loadingState;
    private T response;

    public CustomSubscriber(MutableLiveData<Integer> loadingState) {
        this.loadingState = loadingState;
    }

    public abstract void next(T response);

    public void actionResponse(ResponseData<T> r) {
        if (r.getCode() == 0 || r.getCode() == 200) {
            next(response);
        } else {
            ToastTools.showToast(r.getMsg());
        }
    }

    @Override
    public void onNext(T t) {
        response = t;
        if (t instanceof BaseResponse) {
            BaseResponse base = (BaseResponse) t;
            actionResponse(new ResponseData<>(base.getCode(), base.getMsg()));
        } else {
            next(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (loadingState != null) {
            loadingState.postValue(1);
        }
        ToastTools.showToast(MagicBoxResponseException.convertApiThrowable(e).getResultMessage().prompt);
    }

    @Override
    public void onCompleted() {
        if (loadingState != null) {
            loadingState.postValue(1);
        }
    }
}
