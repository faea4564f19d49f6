/*
 * Changes the account password through the user repository and reports to a ChangePswListener.
 * changePassword shows the loading indicator, sends the phone, old and new password, observes the
 * reply on the Android main thread and adds the subscription to the base presenter's
 * mSubscriptions. A reply code of 0 or 200 hands the full response to changePasswordSuccess; other
 * codes and failures reach basicFailure, and the indicator is hidden on error and on completion.
 */
package com.lib.jiabao_w.presenter;

import cn.com.zenvifen.common.model.MagicBoxResponseException;
import cn.com.zenvifen.httpclient.network.model.DefaultResponse;
import cn.com.zenvifen.repository.repository.UserRepository;

import com.lib.jiabao_w.base.presenter.BasePresenter;
import com.lib.jiabao_w.listener.ChangePswListener;
import com.lib.jiabao_w.tool.AbstractCustomSubscriber;
import com.obrinia.common.util.DtLog;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ChangePswPresenter extends BasePresenter {
    private ChangePswListener listener;
    private UserRepository userRepository;

    public ChangePswPresenter(ChangePswListener listener, UserRepository userRepository) {
        this.listener = listener;
        this.userRepository = userRepository;
    }

    public void changePassword(String userPhone, String oldPassword, String newPassword) {
        listener.showLoadingProgress();
        Subscription subscription = userRepository.modifyPassword(userPhone, oldPassword, newPassword)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbstractCustomSubscriber<DefaultResponse>() {
                    @Override
                    public void onCustomError(MagicBoxResponseException e) {
                        // Hides the indicator before the failure is logged and converted into the
                        // prompt passed to basicFailure; a failed stream ends here, not in
                        // onCustomCompleted.
                        listener.hideLoadingProgress();
                        DtLog.e("changePassword", e.getMessage());
                        MagicBoxResponseException e1 = MagicBoxResponseException.convertApiThrowable(e);
                        if (listener != null) {
                            listener.basicFailure(e1.getResultMessage().prompt);
                            listener.hideLoadingProgress();
                        }
                    }

                    @Override
                    public void onCustomNext(DefaultResponse response) {
                        // Code 0 or 200 means the change went through; any other code, such as
                        // 400, shows the server msg.
                        if(response.getCode() == 0 || response.getCode() == 200) {
                            listener.changePasswordSuccess(response);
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
