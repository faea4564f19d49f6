/*
 * Requests an SMS verification code for a phone number through UserRepository and tells a
 * GetCodeListener whether it was sent. Callbacks run on the Android main thread. A response with
 * code 0 or 200 triggers getCodeSuccess, and other codes or errors trigger basicFailure. A
 * per-subscriber flag tracks whether a response item arrived before completion.
 */
package com.lib.jiabao_w.presenter;

import cn.com.zenvifen.common.model.MagicBoxResponseException;
import cn.com.zenvifen.httpclient.network.model.register.MsgCodeResponse;
import cn.com.zenvifen.repository.repository.UserRepository;

import com.lib.jiabao_w.base.presenter.BasePresenter;
import com.lib.jiabao_w.listener.GetCodeListener;
import com.lib.jiabao_w.tool.AbstractCustomSubscriber;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class GetCodePresenter extends BasePresenter {

    private UserRepository userRepository;
    private GetCodeListener listener;

    public GetCodePresenter(GetCodeListener listener, UserRepository userRepository) {
        this.userRepository = userRepository;
        this.listener = listener;
    }

    /**
     * 发送短信验证码
     *
     * @param phone 手机号码
     */
    public void getMessageCode(String phone) {
        // No loading indicator is shown here, but onCustomError hides one, so an indicator the
        // caller showed is cleared on failure.
        Subscription subscription = userRepository.getMessageCode(phone)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbstractCustomSubscriber<MsgCodeResponse>() {
                    // Belongs to this one anonymous subscriber, so each call to getMessageCode
                    // starts with it false and requests never share it.
                    private boolean delivered;

                    @Override
                    public void onCustomError(MagicBoxResponseException e) {
                        listener.hideLoadingProgress();
                        MagicBoxResponseException result = MagicBoxResponseException.convertApiThrowable(e);
                        if (listener != null) {
                            listener.basicFailure(result.getResultMessage().prompt);
                            listener.hideLoadingProgress();
                        }
                    }

                    @Override
                    public void onCustomNext(MsgCodeResponse response) {

                        // Set before the code check, so a failure response also counts as
                        // delivered. Completion then does not add a second, contradicting success
                        // call after basicFailure.
                        delivered = true;
                        // Codes 0 and 200 count as sent; a code such as 400 shows the server's
                        // message instead.
                        if (response.getCode() == 0 || response.getCode() == 200) {
                            listener.getCodeSuccess();
                        } else {
                            listener.basicFailure(response.getMsg());
                        }
                    }

                    // getCodeSuccess is also called on completion when no item was emitted, so
                    // it fires once per request.
                    @Override
                    public void onCustomCompleted() {
                        if (!delivered) {
                            listener.getCodeSuccess();
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }
}
