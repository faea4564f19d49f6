/*
 * Submits a registration review through UserRepository and reports the result to a
 * RegisterReviewListener. registerReview passes the Bundle to the repository, observes the result
 * on the Android main thread, and adds the subscription to the base presenter's mSubscriptions.
 * Codes 0 and 200 count as success and reach registerReviewSuccess. Other codes and stream errors
 * reach basicFailure. The loading indicator is hidden both on error and on completion.
 */
package com.lib.jiabao_w.presenter;

import android.os.Bundle;

import cn.com.zenvifen.common.model.MagicBoxResponseException;
import cn.com.zenvifen.httpclient.network.model.register.ReviewResponse;
import cn.com.zenvifen.repository.repository.UserRepository;

import com.lib.jiabao_w.base.presenter.BasePresenter;
import com.lib.jiabao_w.listener.RegisterReviewListener;
import com.lib.jiabao_w.tool.AbstractCustomSubscriber;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class RegisterReviewPresenter extends BasePresenter {

    private RegisterReviewListener listener;
    private UserRepository userRepository;

    public RegisterReviewPresenter(RegisterReviewListener listener, UserRepository userRepository) {
        this.listener = listener;
        this.userRepository = userRepository;
    }

    public void registerReview(Bundle bundle, String name, String id_card, String card_front_img, String card_back_img,
                               String hold_id_card) {

        Subscription subscription = userRepository.registerReview(bundle )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbstractCustomSubscriber<ReviewResponse>() {

                    @Override
                    public void onCustomError(MagicBoxResponseException throwable) {
                        listener.hideLoadingProgress();
                        // The error is normalised by convertApiThrowable before its prompt is
                        // shown through basicFailure.
                        MagicBoxResponseException exception = MagicBoxResponseException.convertApiThrowable(throwable);
                        if (null != listener) {
                            listener.basicFailure(exception.getResultMessage().prompt);
                            listener.hideLoadingProgress();
                        }

                    }

                    @Override
                    public void onCustomNext(ReviewResponse loginResponse) {
                        // Only a code of 0 or 200 is success. For example, code 403 passes
                        // getMsg() to basicFailure, and registerReviewSuccess is not called.
                        if (loginResponse.getCode() == 0 || loginResponse.getCode() == 200) {

                            listener.registerReviewSuccess(loginResponse);
                        } else {
                            listener.basicFailure(loginResponse.getMsg());
                        }
                    }

                    @Override
                    public void onCustomCompleted() {
                        // This hides the indicator on the success path. The error callback hides
                        // it separately, because only one of the two callbacks ends the stream.
                        listener.hideLoadingProgress();
                    }

                });
        mSubscriptions.add(subscription);
    }

}
