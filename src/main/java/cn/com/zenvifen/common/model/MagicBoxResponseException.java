package cn.com.zenvifen.common.model;

import com.obrinia.common.util.DtLog;

import java.io.IOException;

import retrofit2.adapter.rxjava.HttpException;

/**
 * Carries a result code string and the message model behind a failed API call.
 */
public class MagicBoxResponseException extends Exception {
    private String resultCode;
    private MsgModel resultMessage;

    public static class MsgModel {
        public String error;
        public int error_no;
        public Object extData;
        public String prompt;
    }

    public MagicBoxResponseException(String error_no, MsgModel msg_model) {
        this.resultCode = error_no;
        this.resultMessage = msg_model;
        // msg_model must not be null. Its error text becomes the cause, while getMessage() on this
        // exception itself stays null.
        initCause(new Throwable(msg_model.error));
    }

    public String getResultCode() {
        return this.resultCode;
    }

    public MsgModel getResultMessage() {
        return this.resultMessage;
    }

    /**
     * Maps any failure to this type; one that already is this type comes back unchanged. throwable
     * must not be null.
     */
    public static MagicBoxResponseException convertApiThrowable(Throwable throwable) {
        MagicBoxResponseException boxException;
        DtLog.e("convertApiThrowable", throwable.getMessage());
        throwable.printStackTrace();
        if (throwable instanceof MagicBoxResponseException) {
            boxException = (MagicBoxResponseException) throwable;
        } else if (throwable instanceof HttpException) {
            MsgModel msgModel = new MsgModel();
            msgModel.error = throwable.getMessage();
            // Only 401 and 403 become "Unauthorized"; every other HTTP status is reported as
            // "ConnectFail".
            if (((HttpException) throwable).code() == 401 || ((HttpException) throwable).code() == 403) {
                msgModel.prompt = "身份验证过期，请重新登录";
                boxException = new MagicBoxResponseException("Unauthorized", msgModel);
            } else {
                msgModel.prompt = "服务器连接失败";
                boxException = new MagicBoxResponseException("ConnectFail", msgModel);
            }
        } else if (throwable instanceof IOException) {
            MsgModel msgModel2 = new MsgModel();
            msgModel2.error = throwable.getMessage();
            msgModel2.prompt = "网络超时，请重试";
            boxException = new MagicBoxResponseException("Timeout", msgModel2);
        } else {
            MsgModel msgModel3 = new MsgModel();
            msgModel3.error = throwable.getMessage();
            msgModel3.prompt = throwable.toString();
            boxException = new MagicBoxResponseException("UnknownError", msgModel3);
        }
        return boxException;
    }
}
