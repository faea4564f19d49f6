/*
 * Adapts a Retrofit callback to two outcomes. onSuccess gets the response body with its data
 * parsed by Gson into the class given at construction. onError gets a code and message text: the
 * HTTP status and error body when the reply is not a usable success, or code 0 when the call
 * itself failed.
 */
package com.obrinia.common.network;

import com.google.gson.Gson;
import com.obrinia.common.model.BaseResponse;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseCallback<T> implements Callback<BaseResponse> {

    private Class<T> typeOfT;
    public BaseCallback(Class<T> dataModal) {
        this.typeOfT = dataModal;
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

        // Success here means an HTTP 2xx with a body; the retcode inside is not checked, so
        // onSuccess also receives replies whose isSuccess is false.
        if (response.isSuccessful() && response.body() != null) {
            BaseResponse r = response.body();
            Gson gson = new Gson();
            r.model = gson.fromJson(r.data, typeOfT);
            onSuccess(call, r);
        } else {
            String errorMsg = "";
            try {
                //成功但无响应体时没有errorBody
                if (response.errorBody() != null) {
                    // Reading the error body can throw; the message then stays empty and onError
                    // is still called.
                    errorMsg = response.errorBody().string();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            onError(call, response.code(), errorMsg);
        }
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        // Code 0 keeps these failures apart from real HTTP statuses; IOExceptions get a fixed
        // network-connection-failed text, and others pass their own message, which may be null.
        String errorMsg = (t instanceof IOException)? "网络连接失败": t.getMessage();
        onError(call, 0, errorMsg);
    }

    public abstract void onSuccess(Call<BaseResponse> call, BaseResponse rb);

    public abstract void onError(Call<BaseResponse> call, int code, String errorMsg);
}
