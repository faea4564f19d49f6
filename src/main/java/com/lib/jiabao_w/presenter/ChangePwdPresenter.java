/*
 * Sends a password update request through UserRepository and reports the outcome to a
 * ChangePwdListener. updatePwd shows a loading indicator and subscribes to the repository call,
 * with callbacks run on the Android main thread. A response code of 0 or 200 goes to
 * updateSuccess, and any other code or an error goes to basicFailure. The subscription is added to
 * the inherited mSubscriptions.
 */
package com.lib.jiabao_w.presenter;

import cn.com.zenvifen.common.model.MagicBoxResponseException;
import cn.com.zenvifen.httpclient.network.model.NormalResponse;
import cn.com.zenvifen.repository.repository.UserRepository;

import com.lib.jiabao_w.base.presenter.BasePresenter;
import com.lib.jiabao_w.listener.ChangePwdListener;
import com.lib.jiabao_w.tool.AbstractCustomSubscriber;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ChangePwdPresenter extends BasePresenter {

    private ChangePwdListener listener;
    private UserRepository userRepository;

    public ChangePwdPresenter(ChangePwdListener listener, UserRepository userRepository) {
        this.listener = listener;
        this.userRepository = userRepository;
    }

    /**
     * The indicator shown first is hidden in onCustomCompleted after a normal end, or in
     * onCustomError on failure, so both ways out clear it.
     */
    public void updatePwd(String phone, String type, String verify_code, String passwd) {
        listener.showLoadingProgress();
        Subscription subscription = userRepository.updatePwd(phone, type, verify_code, passwd)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbstractCustomSubscriber<NormalResponse>() {
                    @Override
                    public void onCustomError(MagicBoxResponseException e) {
                        // The raw error is passed through convertApiThrowable, and the converted
                        // exception's prompt text is what reaches the user.
                        MagicBoxResponseException result = MagicBoxResponseException.convertApiThrowable(e);;
                        if (listener != null) {
                            listener.basicFailure(result.getResultMessage().prompt);
                            listener.hideLoadingProgress();
                        }
                    }

                    @Override
                    public void onCustomNext(NormalResponse response) {
                        // Codes 0 and 200 both count as success; any other code, for example 401,
                        // shows the server's own message instead.
                        if (response.getCode() == 0 || response.getCode() == 200) {
                            listener.updateSuccess(response.getMsg());
                        } else {
                            listener.basicFailure(response.getMsg());
                        }
                    }

                    @Override
                    public void onCustomCompleted() {
                        listener.hideLoadingProgress();
                    }
                });
        // Adds the subscription to the base presenter's mSubscriptions, alongside the presenter's
        // other requests.
        mSubscriptions.add(subscription);
    }
}
