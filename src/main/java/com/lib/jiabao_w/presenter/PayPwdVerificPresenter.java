/*
 * Drives the pay password setup through UserRepository. getVerifyCode asks for a code for a phone
 * number, checkoutCode checks that code, and setPayPassword stores a new pay password together
 * with a verification code. Each call shows the listener's loading indicator, handles the result
 * on the Android main thread, treats codes 0 and 200 as success, and sends any other code's
 * message, or a converted error's prompt, to basicFailure. The presenter does not enforce any
 * order among these three calls; each is an independent request.
 */
package com.lib.jiabao_w.presenter;

import cn.com.zenvifen.common.model.MagicBoxResponseException;
import cn.com.zenvifen.httpclient.network.model.DefaultResponse;
import cn.com.zenvifen.repository.repository.UserRepository;

import com.facebook.stetho.common.LogUtil;
import com.lib.jiabao_w.base.presenter.BasePresenter;
import com.lib.jiabao_w.listener.PayPwdVerificListener;
import com.lib.jiabao_w.tool.AbstractCustomSubscriber;
import com.obrinia.common.util.DtLog;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class PayPwdVerificPresenter extends BasePresenter {
    /**
     * Must be non-null, since each request calls showLoadingProgress on it before subscribing.
     */
    private PayPwdVerificListener listener;
    private UserRepository userRepository;

    public PayPwdVerificPresenter(PayPwdVerificListener listener, UserRepository userRepository) {
        this.listener = listener;
        this.userRepository = userRepository;
    }

    /**
     * Asks for a verification code to be sent to phone. No user ID is read from SpEditor here;
     * only the phone number goes to the repository.
     */
    public void getVerifyCode(String phone){
       listener.showLoadingProgress();
       Subscription subscription=userRepository.getVerifyCode(phone)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new AbstractCustomSubscriber<DefaultResponse>() {
             @Override
             public void onCustomNext(DefaultResponse response) {
                if (response.getCode() == 0 || response.getCode() == 200) {
                   // A successful send only writes to the log through Stetho's LogUtil and calls
                   // no listener method. The screen sees nothing beyond the indicator being
                   // hidden, while a failing code still goes to basicFailure.
                   LogUtil.i("验证码发送成功");
                } else {
                   listener.basicFailure(response.getMsg());
                }
             }

             @Override
             public void onCustomCompleted() {
                listener.hideLoadingProgress();

             }

             @Override
             public void onCustomError(MagicBoxResponseException exception) {
                 listener.hideLoadingProgress();
                 DtLog.e("changePassword", exception.getMessage());
                 // The prompt comes from the converted exception; the raw message above is only
                 // logged.
                 MagicBoxResponseException magicBoxResponseException = MagicBoxResponseException.convertApiThrowable(exception);
                 if (listener != null) {
                    listener.basicFailure(magicBoxResponseException.getResultMessage().prompt);
                    listener.hideLoadingProgress();
                 }
             }

          });
       mSubscriptions.add(subscription);
    }

    /**
     * Checks veriftcode against phone. The only positive signal the listener gets is
     * onVierifySuccess, and only for code 0 or 200.
     */
    public void checkoutCode(String phone, String veriftcode){
       listener.showLoadingProgress();
       Subscription subscription=userRepository.checkoutCode(phone,veriftcode)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new AbstractCustomSubscriber<DefaultResponse>() {
             @Override
             public void onCustomNext(DefaultResponse response) {
                 if (response.getCode() == 0 || response.getCode() == 200) {
                    listener.onVierifySuccess(response);
                 } else {
                    listener.basicFailure(response.getMsg());
                 }
             }

             @Override
             public void onCustomCompleted() {
                listener.hideLoadingProgress();
             }

             @Override
             public void onCustomError(MagicBoxResponseException exception) {
                 listener.hideLoadingProgress();
                 DtLog.e("changePassword", exception.getMessage());
                 MagicBoxResponseException magicBoxResponseException = MagicBoxResponseException.convertApiThrowable(exception);
                 if (listener != null) {
                    listener.basicFailure(magicBoxResponseException.getResultMessage().prompt);
                    listener.hideLoadingProgress();
                 }
             }

          });
       mSubscriptions.add(subscription);
    }

    /**
     * Sends pay_passwd and verify_code with no phone or user ID. Success goes to the general
     * onSuccess callback, unlike checkoutCode's dedicated one.
     */
    public void setPayPassword(String pay_passwd, String verify_code){
       listener.showLoadingProgress();
       Subscription subscription=userRepository.setPayPassword(pay_passwd,verify_code)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new AbstractCustomSubscriber<DefaultResponse>() {
             @Override
             public void onCustomNext(DefaultResponse response) {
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

             @Override
             public void onCustomError(MagicBoxResponseException exception) {
                 // Hidden before the prompt is shown, so the message is not covered by the
                 // indicator.
                 listener.hideLoadingProgress();
                 DtLog.e("changePassword", exception.getMessage());
                 MagicBoxResponseException magicBoxResponseException = MagicBoxResponseException.convertApiThrowable(exception);
                 if (listener != null) {
                    listener.basicFailure(magicBoxResponseException.getResultMessage().prompt);
                    listener.hideLoadingProgress();
                 }
             }

          });
       // Stored in mSubscriptions like the other two requests.
       mSubscriptions.add(subscription);
    }
}
