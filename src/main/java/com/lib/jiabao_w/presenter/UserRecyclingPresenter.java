/*
 * Wraps several UserRepository requests for a UserRecyclingListener: device binding details, waste
 * submission, warehouse entries, a waste list for a serial, and the greenPay, aliPay and wxPay
 * payment calls. Every method shows the listener's loading indicator and subscribes to a
 * repository Observable whose callbacks run on the Android main thread. On success each method
 * calls a listener method specific to its request. Every method except bindDetail sends codes
 * other than 0 and 200 to basicFailure with the server message. Errors are converted to
 * MagicBoxResponseException and their prompt is reported, and each Subscription is kept in the
 * inherited mSubscriptions.
 */
package com.lib.jiabao_w.presenter;

import android.os.Bundle;

import cn.com.zenvifen.common.model.MagicBoxResponseException;
import cn.com.zenvifen.httpclient.network.model.DefaultResponse;
import cn.com.zenvifen.httpclient.network.model.DeviceResponse;
import cn.com.zenvifen.httpclient.network.model.SimpleResponse;
import cn.com.zenvifen.httpclient.network.model.WxPayResponse;
import cn.com.zenvifen.repository.Injection;
import cn.com.zenvifen.repository.repository.UserRepository;

import com.lib.jiabao_w.MainApplication;
import com.lib.jiabao_w.base.presenter.BasePresenter;
import com.lib.jiabao_w.listener.UserRecyclingListener;
import com.lib.jiabao_w.tool.AbstractCustomSubscriber;
import com.lib.jiabao_w.tool.AppTool;
import com.obrinia.common.util.DtLog;
import com.obrinia.common.util.SpEditor;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Marked deprecated. Unlike the other presenters, it builds its own repository in the constructor
 * instead of receiving one.
 */
@Deprecated
public class UserRecyclingPresenter extends BasePresenter {

    /**
     * Target for all callbacks; they arrive on the main thread.
     */
    private UserRecyclingListener listener;
    private UserRepository userRepository;

    /**
     * Obtains the UserRepository from Injection using the application context held in
     * MainApplication.mContext, not any context from the listener.
     */
    public UserRecyclingPresenter(UserRecyclingListener listener) {
        this.listener = listener;
        userRepository = Injection.provideUserRepository(MainApplication.mContext);
    }


    /**
     * Requests binding details for one device number, together with a scale code derived from
     * stored settings.
     */
    public void bindDetail(String device_num) {

        listener.showLoadingProgress();

        // Reads the stored integer under the key "blue_scale". Zero selects scale "3" and any
        // other value selects "4", so a stored 1 and a stored -1 both send "4".
        int scae_type = SpEditor.getInstance(AppTool.getApp()).loadIntWeightInfo("blue_scale");
        String scale = "3";
        if (scae_type == 0){
            scale = "3";
        }else {
            scale = "4";
        }

        // The device number and the derived scale are sent together. The scale is chosen before
        // the request, so it reflects the setting at call time.
        Subscription s = userRepository.bindDetail(device_num, scale)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbstractCustomSubscriber<DeviceResponse>() {
                    @Override
                    public void onCustomNext(DeviceResponse response) {
                        // The response goes to bindDetail without any code check, so non-success
                        // codes reach the listener as a normal result.
                        listener.bindDetail(response);
                    }

                    @Override
                    public void onCustomError(MagicBoxResponseException throwable) {
                        MagicBoxResponseException exception = MagicBoxResponseException.convertApiThrowable(throwable);
                        // Shows the converted prompt and hides the indicator, so a failed lookup
                        // does not leave it visible.
                        if (listener != null) {
                            listener.basicFailure(exception.getResultMessage().prompt);
                            listener.hideLoadingProgress();
                        }
                    }

                    @Override
                    public void onCustomCompleted() {
                        listener.hideLoadingProgress();
                    }
                });
        mSubscriptions.add(s);
    }


    /**
     * The Bundle is passed to the repository unchanged, and its contents are not checked here.
     * Success calls addWasteSuccess with the DefaultResponse.
     */
    public void submitWaste(Bundle bundle) {
        listener.showLoadingProgress();
        Subscription s = userRepository.submitWaste(bundle)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbstractCustomSubscriber<DefaultResponse>() {
                    @Override
                    public void onCustomNext(DefaultResponse response) {
                        // Codes 0 and 200 both mean success. For instance, code 401 sends the
                        // response msg to basicFailure, and addWasteSuccess is not called.
                        if (response.getCode() != 0 && response.getCode() != 200) {
                            // 业务逻辑出错
                            listener.basicFailure(response.getMsg());
                        } else {
                            // SUCCESS
                            listener.addWasteSuccess(response);
                        }
                    }

                    @Override
                    public void onCustomError(MagicBoxResponseException throwable) {
                        MagicBoxResponseException exception = MagicBoxResponseException.convertApiThrowable(throwable);
                        if (listener != null) {
                            listener.basicFailure(exception.getResultMessage().prompt);
                            listener.hideLoadingProgress();
                        }
                    }

                    @Override
                    public void onCustomCompleted() {
                        listener.hideLoadingProgress();
                    }
                });
        mSubscriptions.add(s);
    }


    /**
     * Follows the same pattern as submitWaste, with a SimpleResponse delivered to the listener's
     * addWareHouse on success.
     */
    public void addWareHouse(Bundle bundle) {
        listener.showLoadingProgress();
        Subscription s = userRepository.addWareHouse(bundle)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbstractCustomSubscriber<SimpleResponse>() {
                    @Override
                    public void onCustomNext(SimpleResponse response) {
                        // Uses the same success check as submitWaste: only codes 0 and 200 reach
                        // addWareHouse.
                        if (response.getCode() != 0 && response.getCode() != 200) {
                            // 业务逻辑出错
                            listener.basicFailure(response.getMsg());
                        } else {
                            // SUCCESS
                            listener.addWareHouse(response);
                        }
                    }

                    @Override
                    public void onCustomError(MagicBoxResponseException throwable) {
                        MagicBoxResponseException exception = MagicBoxResponseException.convertApiThrowable(throwable);
                        if (listener != null) {
                            listener.basicFailure(exception.getResultMessage().prompt);
                            listener.hideLoadingProgress();
                        }
                    }

                    @Override
                    public void onCustomCompleted() {
                        listener.hideLoadingProgress();
                    }
                });
        mSubscriptions.add(s);
    }


    /**
     * Lists waste for a serial and always sends an empty string as the repository's second
     * argument.
     */
    public void getWasteList(String serial) {
        listener.showLoadingProgress();
        Subscription s = userRepository.getWasteList(serial, "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbstractCustomSubscriber<DefaultResponse>() {
                    @Override
                    public void onCustomNext(DefaultResponse response) {
                        // On code 0 or 200 the whole DefaultResponse is handed to getWasteList for
                        // the listener to read.
                        if (response.getCode() != 0 && response.getCode() != 200) {
                            // 业务逻辑出错
                            listener.basicFailure(response.getMsg());
                        } else {
                            // SUCCESS
                            listener.getWasteList(response);
                        }
                    }

                    @Override
                    public void onCustomError(MagicBoxResponseException throwable) {
                        MagicBoxResponseException exception = MagicBoxResponseException.convertApiThrowable(throwable);
                        if (listener != null) {
                            listener.basicFailure(exception.getResultMessage().prompt);
                            listener.hideLoadingProgress();
                        }
                    }

                    @Override
                    public void onCustomCompleted() {
                        listener.hideLoadingProgress();
                    }
                });
        mSubscriptions.add(s);
    }


    /**
     * Pays for the given serial with the payment password. The password goes to the repository as
     * given, and success calls greenPaySuccess.
     */
    public void greenPay(String serial,String pay_pwd){

        listener.showLoadingProgress();
        Subscription s = userRepository.greenPay(serial,pay_pwd)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbstractCustomSubscriber<DefaultResponse>() {
                    @Override
                    public void onCustomNext(DefaultResponse response) {
                        // A code other than 0 or 200 sends msg to basicFailure and skips
                        // greenPaySuccess.
                        if (response.getCode() != 0 && response.getCode() != 200) {
                            // 业务逻辑出错
                            listener.basicFailure(response.getMsg());
                        } else {
                            // SUCCESS
                            listener.greenPaySuccess(response);
                        }
                    }

                    @Override
                    public void onCustomError(MagicBoxResponseException throwable) {
                        // On failure the converted prompt is shown and the indicator hidden;
                        // onCustomCompleted covers the normal ending.
                        MagicBoxResponseException exception = MagicBoxResponseException.convertApiThrowable(throwable);
                        if (listener != null) {
                            listener.basicFailure(exception.getResultMessage().prompt);
                            listener.hideLoadingProgress();
                        }
                    }

                    @Override
                    public void onCustomCompleted() {
                        listener.hideLoadingProgress();
                    }
                });
        mSubscriptions.add(s);
    }

    /**
     * Makes the aliPay request for the serial, sending the string stored under the key "ID", the
     * serial and null. Success passes the WxPayResponse to onAliSuccess.
     */
    public void aliPay(String serial,String actual_amount){

        listener.showLoadingProgress();
        // The stored "ID" value is read from SpEditor on every call rather than held in the
        // presenter.
        Subscription s = userRepository.aliPay(SpEditor.getInstance(MainApplication.mContext).loadStringInfo("ID"),serial,null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbstractCustomSubscriber<WxPayResponse>() {
                    @Override
                    public void onCustomNext(WxPayResponse response) {
                        // Success requires code 0 or 200. The WxPayResponse type is also used for
                        // the wxPay request below.
                        if (response.getCode() != 0 && response.getCode() != 200) {
                            // 业务逻辑出错
                            listener.basicFailure(response.getMsg());
                        } else {
                            // SUCCESS
                            listener.onAliSuccess(response);
                        }
                    }

                    @Override
                    public void onCustomError(MagicBoxResponseException throwable) {
                        listener.hideLoadingProgress();
                        // Hides the indicator and logs the raw error message, then converts the
                        // error and reports its prompt.
                        DtLog.e("changePassword",throwable.getMessage());

                        MagicBoxResponseException exception = MagicBoxResponseException.convertApiThrowable(throwable);
                        if (listener != null) {
                            listener.basicFailure(exception.getResultMessage().prompt);
                            listener.hideLoadingProgress();
                        }
                    }

                    @Override
                    public void onCustomCompleted() {
                        listener.hideLoadingProgress();
                    }
                });
        mSubscriptions.add(s);
    }

    /**
     * Mirrors aliPay with the wxPay request; success goes to onWxPaySuccess.
     */
    public void wxPay(String serial,String actual_amount){

        listener.showLoadingProgress();
        Subscription s = userRepository.wxPay(SpEditor.getInstance(MainApplication.mContext).loadStringInfo("ID"),serial,null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbstractCustomSubscriber<WxPayResponse>() {
                    @Override
                    public void onCustomNext(WxPayResponse response) {
                        if (response.getCode() != 0 && response.getCode() != 200) {
                            // 业务逻辑出错
                            listener.basicFailure(response.getMsg());
                        } else {
                            // SUCCESS
                            listener.onWxPaySuccess(response);
                        }
                    }

                    @Override
                    public void onCustomError(MagicBoxResponseException throwable) {
                        listener.hideLoadingProgress();
                        // Error handling matches aliPay: log the message, hide the indicator, then
                        // report the converted prompt.
                        DtLog.e("changePassword",throwable.getMessage());

                        MagicBoxResponseException exception = MagicBoxResponseException.convertApiThrowable(throwable);
                        if (listener != null) {
                            listener.basicFailure(exception.getResultMessage().prompt);
                            listener.hideLoadingProgress();
                        }
                    }

                    @Override
                    public void onCustomCompleted() {
                        listener.hideLoadingProgress();
                    }
                });
        // Keeps the payment request in the inherited subscription collection with the others.
        mSubscriptions.add(s);
    }


}
