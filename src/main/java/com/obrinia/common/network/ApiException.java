/*
 * Turns any failure into an ApiException holding a numeric code and a message model. One that is
 * already an ApiException passes through unchanged. A Retrofit HTTP error becomes -501 with a
 * server-connection-failed prompt, an IOException becomes -502 with no prompt set, and anything
 * else becomes -503 with an unknown-error prompt. Each keeps the original throwable's message as
 * its error text.
 */
package com.obrinia.common.network;

import com.obrinia.common.model.MsgModel;
import com.obrinia.common.util.DtLog;

import java.io.IOException;

import retrofit2.adapter.rxjava.HttpException;

public class ApiException extends Exception {

    int resultCode;
    MsgModel resultMessage;

    /**
     * msg must not be null, since its error text is read here to build the cause.
     */
    public ApiException(int resultCode, MsgModel msg) {
        this.resultCode = resultCode;
        this.resultMessage = msg;
        this.initCause(new Throwable(msg.error));
    }

    public int getResultCode() {
        return resultCode;
    }

    public MsgModel getResultMessage() {
        return resultMessage;
    }

    public static ApiException convertApithrowable(Throwable throwable) {
        // The message is logged for every input, including one already of this type.
        DtLog.e("convertApithrowable", throwable.getMessage());
        ApiException ex;
        if (throwable instanceof ApiException) {
            ex = (ApiException) throwable;
        } else if (throwable instanceof HttpException) {
            MsgModel m = new MsgModel();
            m.error = throwable.getMessage();
            m.prompt = "服务器连接失败";
            ex = new ApiException(-501, m);
        } else if (throwable instanceof IOException) {
            MsgModel m = new MsgModel();
            m.error = throwable.getMessage();
            ex = new ApiException(-502, m);
        } else {
            MsgModel m = new MsgModel();
            m.error = throwable.getMessage();
            m.prompt = "未知错误,请重试";
            ex = new ApiException(-503, m);
        }
        return ex;
    }
}
