/*
 * Sends recycling location, push registration and recycling-status requests through UserRepository
 * for a MainPositioningListener. Each request is observed on the Android main thread and added to
 * the inherited mSubscriptions. Each uses a different success rule: recyclingPosition reports any
 * emitted response, pushRegister checks a success string, and recyclingApplyStatus checks for code
 * 0 or 200. Errors from the first two are only logged, while recyclingApplyStatus reports them
 * through basicFailure.
 */
package com.lib.jiabao_w.presenter;

import cn.com.zenvifen.common.model.MagicBoxResponseException;
import cn.com.zenvifen.httpclient.network.model.DefaultResponse;
import cn.com.zenvifen.repository.repository.UserRepository;

import com.lib.jiabao_w.base.presenter.BasePresenter;
import com.lib.jiabao_w.listener.MainPositioningListener;
import com.lib.jiabao_w.tool.AbstractCustomSubscriber;
import com.obrinia.common.util.DtLog;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class MainPositioningPresenter extends BasePresenter {

    private MainPositioningListener listener;
    private UserRepository userRepository;

    public MainPositioningPresenter(MainPositioningListener listener, UserRepository userRepository) {
        this.listener = listener;
        this.userRepository = userRepository;
    }

    /**
     * 废品回收定位
     *
     */
    public void recyclingPosition(String longitude, String latitude) {
        // Coordinates are passed as strings and forwarded unchanged; any formatting or range
        // checks belong to the caller.
        Subscription subscription = userRepository.recyclingPosition(longitude, latitude)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbstractCustomSubscriber<DefaultResponse>() {
                    @Override
                    public void onCustomError(MagicBoxResponseException e) {
                        // The error is logged and converted, but the listener is not told, so a
                        // failed position upload is visible only in the log.
                        DtLog.e("changePassword", e.getMessage());
                        MagicBoxResponseException.convertApiThrowable(e);
                        if (null != listener) {

                        }

                    }

                    @Override
                    public void onCustomNext(DefaultResponse response) {
                        // The response code is not checked; any emitted item reports back the same
                        // longitude and latitude this method received, captured by the anonymous
                        // subscriber.
                        listener.changePasswordSuccess(longitude,latitude);
                    }

                    @Override
                    public void onCustomCompleted() {
                        listener.hideLoadingProgress();
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 推送注册
     *
     */
    public void pushRegister(String userType, String userId, String deviceToken) {
        // The user type, user ID and device token are forwarded unchanged to register this device
        // for push messages.
        Subscription subscription = userRepository.pushRegister(userType, userId, deviceToken)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbstractCustomSubscriber<DefaultResponse>() {
                    @Override
                    public void onCustomError(MagicBoxResponseException e) {
                        DtLog.e("changePassword", e.getMessage());
                        MagicBoxResponseException.convertApiThrowable(e);
                        if (null != listener) {

                        }

                    }

                    @Override
                    public void onCustomNext(DefaultResponse response) {
                        // Success here is the string field equal to "true", not a numeric code.
                        // Writing the literal first means a null value counts as failure rather
                        // than throwing.
                        if ("true".equals(response.getSuccess())) {
                            listener.registerPushDevice();
                        }
                    }

                    @Override
                    public void onCustomCompleted() {
                        listener.hideLoadingProgress();
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 废品回收状态
     *
     */
    public void recyclingApplyStatus() {
        // Shows the loading indicator before the request; completion or error hides it.
        listener.showLoadingProgress();
        Subscription subscription = userRepository.recyclingApplyStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbstractCustomSubscriber<DefaultResponse>() {
                    @Override
                    public void onCustomError(MagicBoxResponseException e) {
                        listener.hideLoadingProgress();
                        DtLog.e("changePassword", e.getMessage());
                        // The converted exception supplies the prompt text the user sees.
                        MagicBoxResponseException result = MagicBoxResponseException.convertApiThrowable(e);;
                        if (listener != null) {
                            listener.basicFailure(result.getResultMessage().prompt);
                            listener.hideLoadingProgress();
                        }
                    }

                    @Override
                    public void onCustomNext(DefaultResponse response) {
                        // Codes 0 and 200 pass the whole response to onSuccess; any other code
                        // shows the server message.
                        if (response.getCode() == 0 || response.getCode() == 200) {
                            listener.onSuccess(response);
                        } else {
                            listener.basicFailure(response.getMsg());
                        }
                    }

                    @Override
                    public void onCustomCompleted() {
                        listener.hideLoadingProgress();
                    }
                });
        mSubscriptions.add(subscription);
    }
}
