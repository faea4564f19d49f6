/*
 * Submits a recycling application, given as a map of field names to values, through the user
 * repository and tells an ApplyQualificationListener how it went. recyclingApply shows the loading
 * indicator first, observes the reply on the Android main thread, and adds the subscription to the
 * base presenter's mSubscriptions. A reply whose code is 0 or 200 leads to onSuccess, and any
 * other code leads to basicFailure with the server message.
 */
package com.lib.jiabao_w.presenter;

import cn.com.zenvifen.common.model.MagicBoxResponseException;
import cn.com.zenvifen.httpclient.network.model.DefaultResponse;
import cn.com.zenvifen.repository.repository.UserRepository;

import com.lib.jiabao_w.base.presenter.BasePresenter;
import com.lib.jiabao_w.listener.ApplyQualificationListener;
import com.lib.jiabao_w.tool.AbstractCustomSubscriber;

import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ApplyQualificationPresenter extends BasePresenter {
    private ApplyQualificationListener listener;
    private UserRepository userRepository;

    public ApplyQualificationPresenter(ApplyQualificationListener listener, UserRepository userRepository) {
        this.listener = listener;
        this.userRepository = userRepository;
    }

    /**
     * The map is passed straight to the repository, so its keys must be the parameter names the
     * repository call expects.
     */
    public void recyclingApply(Map<String, String> parm) {
        listener.showLoadingProgress();
        Subscription subscription = userRepository.recyclingApply(parm)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbstractCustomSubscriber<DefaultResponse>() {
                    @Override
                    public void onCustomError(MagicBoxResponseException e) {
                        MagicBoxResponseException e1 = MagicBoxResponseException.convertApiThrowable(e);
                        if (listener != null) {
                            listener.basicFailure(e1.getResultMessage().prompt);
                            // Under the Rx contract a failed stream ends in this callback rather
                            // than in onCustomCompleted, so the indicator is hidden here too.
                            listener.hideLoadingProgress();
                        }
                    }

                    @Override
                    public void onCustomNext(DefaultResponse response) {
                        if(response.getCode() == 0 || response.getCode() == 200) {
                            listener.onSuccess();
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
