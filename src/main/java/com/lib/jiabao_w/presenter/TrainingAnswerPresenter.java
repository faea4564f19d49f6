/*
 * Loads a training question and submits an answer score through UserRepository, reporting the
 * results to a TrainingAnswerListener. Each call shows the loading indicator and subscribes to the
 * repository Observable, with its callbacks observed on the Android main thread. Codes 0 and 200
 * count as success; for any other code the response message goes to basicFailure. Both success
 * paths use the same onSuccess callback, with a QuestionResponse from getQuestion and a
 * DefaultResponse from submitAnswer. Subscriptions go into the inherited mSubscriptions.
 */
package com.lib.jiabao_w.presenter;

import cn.com.zenvifen.common.model.MagicBoxResponseException;
import cn.com.zenvifen.httpclient.network.model.DefaultResponse;
import cn.com.zenvifen.httpclient.network.model.QuestionResponse;
import cn.com.zenvifen.repository.repository.UserRepository;

import com.lib.jiabao_w.base.presenter.BasePresenter;
import com.lib.jiabao_w.listener.TrainingAnswerListener;
import com.lib.jiabao_w.tool.AbstractCustomSubscriber;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class TrainingAnswerPresenter extends BasePresenter {

    /**
     * Receives loading, success and failure callbacks on the main thread.
     */
    private TrainingAnswerListener  listener;
    private UserRepository userRepository;

    public TrainingAnswerPresenter(TrainingAnswerListener listener, UserRepository userRepository) {
        this.listener = listener ;
        this.userRepository = userRepository;
    }


    /**
     * Fetches a question with no parameters and hands the whole QuestionResponse to onSuccess.
     */
    public void getQuestion() {
        listener.showLoadingProgress();
        Subscription s = userRepository.getQuestion()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbstractCustomSubscriber<QuestionResponse>() {
                    @Override
                    public void onCustomNext(QuestionResponse response) {
                        if (response.getCode() != 0 && response.getCode() != 200) {
                            // 业务逻辑出错
                            listener.basicFailure(response.getMsg());
                        } else {
                            // SUCCESS
                            listener.onSuccess(response);
                        }
                    }

                    @Override
                    public void onCustomError(MagicBoxResponseException throwable) {
                        // The error is converted and its prompt shown. hideLoadingProgress is
                        // called here as well as in onCustomCompleted, so this path clears the
                        // indicator without relying on completion.
                        MagicBoxResponseException exception = MagicBoxResponseException.convertApiThrowable(throwable);
                        if (listener != null) {
                            listener.basicFailure(exception.getResultMessage().prompt);
                            listener.hideLoadingProgress();
                        }
                    }

                    @Override
                    public void onCustomCompleted() {
                        listener.hideLoadingProgress();
                    }
                });
        mSubscriptions.add(s);
    }


    /**
     * Sends the fraction string unchanged to the repository. A successful DefaultResponse also
     * goes to onSuccess, so the listener sees both response types through one callback.
     */
    public void submitAnswer(String fraction){
        listener.showLoadingProgress();
        Subscription s = userRepository.submitAnswer( fraction)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbstractCustomSubscriber<DefaultResponse>() {
                    @Override
                    public void onCustomNext(DefaultResponse response) {
                        // Codes 0 and 200 both count as success. For example, code 400 would send
                        // response.getMsg() to basicFailure instead.
                        if (response.getCode() != 0 && response.getCode() != 200) {
                            // 业务逻辑出错
                            listener.basicFailure(response.getMsg());
                        } else {
                            // SUCCESS
                            listener.onSuccess(response);
                        }
                    }

                    @Override
                    public void onCustomError(MagicBoxResponseException throwable) {
                        MagicBoxResponseException exception = MagicBoxResponseException.convertApiThrowable(throwable);
                        if (listener != null) {
                            listener.basicFailure(exception.getResultMessage().prompt);
                            listener.hideLoadingProgress();
                        }
                    }

                    @Override
                    public void onCustomCompleted() {
                        listener.hideLoadingProgress();
                    }
                });
        // Registers the request with the inherited subscription collection.
        mSubscriptions.add(s);
    }
}
