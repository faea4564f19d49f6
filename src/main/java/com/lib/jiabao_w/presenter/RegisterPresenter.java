/*
 * Sends a registration request for a phone number, verification code and password through
 * UserRepository, and reports progress and errors to a RegisterListener. register shows the
 * loading indicator, subscribes with callbacks on the Android main thread, and adds the
 * subscription to the base presenter's mSubscriptions. A stream error is converted with
 * convertApiThrowable, and its prompt goes to basicFailure. Completion hides the indicator.
 */
package com.lib.jiabao_w.presenter;

import cn.com.zenvifen.common.model.MagicBoxResponseException;
import cn.com.zenvifen.httpclient.network.model.register.LoginResponse;
import cn.com.zenvifen.repository.repository.UserRepository;

import com.lib.jiabao_w.base.presenter.BasePresenter;
import com.lib.jiabao_w.listener.RegisterListener;
import com.lib.jiabao_w.tool.AbstractCustomSubscriber;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class RegisterPresenter extends BasePresenter {

    private RegisterListener listener;
    private UserRepository userRepository;


    public RegisterPresenter(RegisterListener listener, UserRepository userRepository) {
        this.listener = listener;
        this.userRepository = userRepository;
    }


    /**
     * The arguments go to the repository unchanged. The indicator is shown first so it covers the
     * whole request.
     */
    public void register(String phone, String code, String pwd) {
        listener.showLoadingProgress();

        Subscription subscription = userRepository.register(phone, code, pwd)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbstractCustomSubscriber<LoginResponse>() {

                    @Override
                    public void onCustomError(MagicBoxResponseException throwable) {
                        listener.hideLoadingProgress();
                        // convertApiThrowable produces the exception whose
                        // getResultMessage().prompt becomes the text passed to basicFailure.
                        MagicBoxResponseException exception = MagicBoxResponseException.convertApiThrowable(throwable);
                        if (null != listener) {
                            listener.basicFailure(exception.getResultMessage().prompt);
                            listener.hideLoadingProgress();
                        }
                    }

                    @Override
                    public void onCustomNext(LoginResponse loginResponse) {


                    }

                    @Override
                    public void onCustomCompleted() {
                        // On the normal path this completion callback is where the indicator is
                        // hidden. The error path hides it in onCustomError.
                        listener.hideLoadingProgress();
                    }

                });
        mSubscriptions.add(subscription);
    }

}
