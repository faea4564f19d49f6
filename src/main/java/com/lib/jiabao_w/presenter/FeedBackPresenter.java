/*
 * Submits a user's feedback text through UserRepository and reports the result to a
 * FeedBackListener. opinionFeedBack shows a loading indicator, subscribes with callbacks on the
 * Android main thread, and routes a 0 or 200 response code to onSuccess. Other codes and errors go
 * to basicFailure, and the indicator is hidden on completion or error.
 */
package com.lib.jiabao_w.presenter;

import cn.com.zenvifen.common.model.MagicBoxResponseException;
import cn.com.zenvifen.httpclient.network.model.DefaultResponse;
import cn.com.zenvifen.repository.repository.UserRepository;

import com.lib.jiabao_w.base.presenter.BasePresenter;
import com.lib.jiabao_w.listener.FeedBackListener;
import com.lib.jiabao_w.tool.AbstractCustomSubscriber;
import com.obrinia.common.util.DtLog;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class FeedBackPresenter extends BasePresenter {

    private FeedBackListener listener;
    private UserRepository userRepository;

    public FeedBackPresenter(FeedBackListener listener, UserRepository userRepository) {
        this.listener = listener;
        this.userRepository = userRepository;
    }

    /**
     * The content string is forwarded unchanged, so any length or emptiness checks must happen
     * before this call.
     */
    public void opinionFeedBack(String content) {
        listener.showLoadingProgress();
        Subscription subscription = userRepository.opinionFeedBack(content)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbstractCustomSubscriber<DefaultResponse>() {
                    @Override
                    public void onCustomError(MagicBoxResponseException e) {
                        listener.hideLoadingProgress();
                        // The original exception message is logged before conversion, so the log
                        // keeps the raw cause while the user sees the converted prompt.
                        DtLog.e("changePassword", e.getMessage());
                        MagicBoxResponseException result = MagicBoxResponseException.convertApiThrowable(e);;
                        if (listener != null) {
                            listener.basicFailure(result.getResultMessage().prompt);
                            listener.hideLoadingProgress();
                        }
                    }

                    @Override
                    public void onCustomNext(DefaultResponse response) {
                        // Success is decided only by the code: 0 or 200 passes, and anything else,
                        // such as 500, shows the server's message.
                        if (response.getCode() == 0 || response.getCode() == 200) {
                            // The whole DefaultResponse is handed over, not just its message, so
                            // the listener can read any field it needs.
                            listener.onSuccess(response);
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
