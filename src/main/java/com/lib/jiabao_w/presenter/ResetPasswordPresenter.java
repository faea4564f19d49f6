/*
 * Resets a user's password through UserRepository and reports the result to a
 * ResetPasswordListener. resetPassword shows the loading indicator, sends the phone, verification
 * code and both password fields, and handles the response on the Android main thread. Codes 0 and
 * 200 pass the response to the listener's resetPassword. Any other code, or a stream error, shows
 * a message through basicFailure. The subscription is added to the base presenter's
 * mSubscriptions.
 */
package com.lib.jiabao_w.presenter;

import cn.com.zenvifen.common.model.MagicBoxResponseException;
import cn.com.zenvifen.httpclient.network.model.register.ResetPswResponse;
import cn.com.zenvifen.repository.repository.UserRepository;

import com.lib.jiabao_w.base.presenter.BasePresenter;
import com.lib.jiabao_w.listener.ResetPasswordListener;
import com.lib.jiabao_w.tool.AbstractCustomSubscriber;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ResetPasswordPresenter extends BasePresenter {
    private ResetPasswordListener listener;
    private UserRepository userRepository;

    public ResetPasswordPresenter(ResetPasswordListener listener, UserRepository userRepository) {
        this.listener = listener;
        this.userRepository = userRepository;

    }

    /**
     * psw and confirm_psw are both forwarded as given. Nothing in this method compares them.
     */
    public void resetPassword(String phone, String code, String psw, String confirm_psw){
        listener.showLoadingProgress();
        Subscription subscription = userRepository.resetPassword(phone, code, psw, confirm_psw)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbstractCustomSubscriber<ResetPswResponse>() {



                    @Override
                    public void onCustomError(MagicBoxResponseException throwable) {
                        listener.hideLoadingProgress();
                        // The prompt from the converted exception, not the raw throwable message,
                        // is what reaches basicFailure.
                        MagicBoxResponseException exception = MagicBoxResponseException.convertApiThrowable(throwable);
                        if (null != listener) {
                            listener.basicFailure(exception.getResultMessage().prompt);
                            listener.hideLoadingProgress();
                        }
                    }

                    @Override
                    public void onCustomNext(ResetPswResponse resetPswResponse) {

                        // Success is code 0 or 200. For example, a code of 1 shows getMsg()
                        // through basicFailure instead of calling resetPassword.
                        if (resetPswResponse.getCode() == 0 || resetPswResponse.getCode() == 200) {
                            listener.resetPassword(resetPswResponse);
                        } else {
                            listener.basicFailure(resetPswResponse.getMsg());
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
