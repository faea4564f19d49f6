/*
 * Handles three separate requests for a scan screen: activating a card user, looking up a scanned
 * user's public info, and submitting a street order. Each goes through UserRepository, and results
 * are reported to one ScanQRListener. Each method shows the loading indicator, subscribes with
 * callbacks on the Android main thread, and adds its own subscription to the base presenter's
 * mSubscriptions. Errors are logged with DtLog, converted with convertApiThrowable and shown
 * through basicFailure. Success is judged differently: cardUserActivate accepts only codes 0 and
 * 200, while getPublicInfo and streetSubmitOrder treat only code 1 as failure.
 */
package com.lib.jiabao_w.presenter;

import android.os.Bundle;

import cn.com.zenvifen.common.model.MagicBoxResponseException;
import cn.com.zenvifen.httpclient.network.model.DefaultResponse;
import cn.com.zenvifen.httpclient.network.model.ScanUserResponse;
import cn.com.zenvifen.httpclient.network.model.StreetResponse;
import cn.com.zenvifen.repository.repository.UserRepository;

import com.lib.jiabao_w.base.presenter.BasePresenter;
import com.lib.jiabao_w.listener.ScanQRListener;
import com.lib.jiabao_w.tool.AbstractCustomSubscriber;
import com.obrinia.common.util.DtLog;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ScanQRPresenter extends BasePresenter {
    private ScanQRListener listener;
    private UserRepository userRepository;


    public ScanQRPresenter(ScanQRListener listener, UserRepository userRepository) {
        this.listener = listener;
        this.userRepository = userRepository;
    }

    /**
     * All seven strings go to cardUserActivate in the same order. Nothing is validated here, so
     * empty or null values reach the repository as they are.
     */
    public void cardUserActivate (String uid, String username, String nickname, String phone, String pwd,
                             String province_id, String address){
        listener.showLoadingProgress();
        Subscription subscription = userRepository.cardUserActivate(uid, username, nickname, phone,
                pwd, province_id, address)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbstractCustomSubscriber<DefaultResponse>() {
                    @Override
                    public void onCustomError(MagicBoxResponseException throwable) {
                        listener.hideLoadingProgress();
                        // The raw message is logged before conversion, while the user sees the
                        // converted prompt instead.
                        DtLog.e("changePassword", throwable.getMessage());
                        MagicBoxResponseException exception = MagicBoxResponseException.convertApiThrowable(throwable);
                        if (null != listener) {
                            listener.basicFailure(exception.getResultMessage().prompt);
                            listener.hideLoadingProgress();
                        }
                    }

                    @Override
                    public void onCustomNext(DefaultResponse baseResponse) {
                        // Only 0 and 200 are success here. For example, code 1 or 500 sends
                        // getMsg() to basicFailure.
                        if (baseResponse.getCode()==0 || baseResponse.getCode()==200){
                            listener.onSuccess(baseResponse);
                        }else{
                            listener.basicFailure(baseResponse.getMsg());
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
     * scan_username and phone are forwarded unchanged to the public-info lookup.
     */
    public void getPublicInfo(String scan_username, String phone){
        listener.showLoadingProgress();
        Subscription subscription = userRepository.getPublicInfo(scan_username, phone)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbstractCustomSubscriber<ScanUserResponse>() {
                    @Override
                    public void onCustomError(MagicBoxResponseException throwable) {
                        listener.hideLoadingProgress();
                        DtLog.e("changePassword", throwable.getMessage());
                        MagicBoxResponseException exception = MagicBoxResponseException.convertApiThrowable(throwable);
                        if (null != listener) {
                            listener.basicFailure(exception.getResultMessage().prompt);
                            listener.hideLoadingProgress();
                        }
                    }

                    @Override
                    public void onCustomNext(ScanUserResponse baseResponse) {
                        // Only code 1 is treated as failure. Any other value, such as 0, 200 or 2,
                        // passes the response to onUserSuccess.
                        if (baseResponse.getCode()==1){
                            listener.basicFailure(baseResponse.getMsg());
                        }else{
                            listener.onUserSuccess(baseResponse);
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
     * The order content is carried entirely in bundles, which is passed on to the repository as
     * is.
     */
    public void streetSubmitOrder(Bundle bundles){
        listener.showLoadingProgress();
        Subscription subscription = userRepository.streetSubmitOrder(bundles)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbstractCustomSubscriber<StreetResponse>() {
                    @Override
                    public void onCustomError(MagicBoxResponseException throwable) {
                        listener.hideLoadingProgress();
                        DtLog.e("changePassword", throwable.getMessage());
                        MagicBoxResponseException exception = MagicBoxResponseException.convertApiThrowable(throwable);
                        if (null != listener) {
                            listener.basicFailure(exception.getResultMessage().prompt);
                            listener.hideLoadingProgress();
                        }
                    }

                    @Override
                    public void onCustomNext(StreetResponse orderResponse) {
                        // This follows the same rule as getPublicInfo: code 1 shows getMsg(), and
                        // every other code, including 0 and 200, reaches onOrderSuccess.
                        if (orderResponse.getCode()==1){
                            listener.basicFailure(orderResponse.getMsg());
                        }else{
                            listener.onOrderSuccess(orderResponse);
                        }
                    }

                    @Override
                    public void onCustomCompleted() {
                        // This hides the indicator once the stream completes normally. Errors hide
                        // it in onCustomError.
                        listener.hideLoadingProgress();
                    }
                });
        mSubscriptions.add(subscription);
    }
}
