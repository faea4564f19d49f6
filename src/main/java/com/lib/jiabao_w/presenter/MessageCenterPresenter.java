/*
 * Loads one page of message-center entries through UserRepository for a MessageCenterListener.
 * messageList shows a loading indicator, subscribes with callbacks on the Android main thread and
 * adds the subscription to the inherited mSubscriptions. A 0 or 200 code delivers the whole
 * MessageCenterResponse to onSuccess. Other codes and errors go to basicFailure, and the indicator
 * is hidden on completion or error.
 */
package com.lib.jiabao_w.presenter;

import cn.com.zenvifen.common.model.MagicBoxResponseException;
import cn.com.zenvifen.httpclient.network.model.MessageCenterResponse;
import cn.com.zenvifen.repository.repository.UserRepository;

import com.lib.jiabao_w.base.presenter.BasePresenter;
import com.lib.jiabao_w.listener.MessageCenterListener;
import com.lib.jiabao_w.tool.AbstractCustomSubscriber;
import com.obrinia.common.util.DtLog;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class MessageCenterPresenter extends BasePresenter {

    private MessageCenterListener listener;
    private UserRepository userRepository;

    public MessageCenterPresenter(MessageCenterListener listener, UserRepository userRepository) {
        this.listener = listener;
        this.userRepository = userRepository;
    }

    /**
     * Both paging values are forwarded unchanged with no bounds check, so the caller decides how
     * pages are counted and how large they are.
     */
    public void messageList(int page,int pageNumber) {
        listener.showLoadingProgress();
        Subscription subscription = userRepository.messageList(page,pageNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbstractCustomSubscriber<MessageCenterResponse>() {
                    @Override
                    public void onCustomError(MagicBoxResponseException e) {
                        listener.hideLoadingProgress();
                        // The raw error message is logged before conversion, so the log keeps the
                        // original cause.
                        DtLog.e("changePassword", e.getMessage());
                        MagicBoxResponseException result = MagicBoxResponseException.convertApiThrowable(e);;
                        if (listener != null) {
                            listener.basicFailure(result.getResultMessage().prompt);
                            listener.hideLoadingProgress();
                        }
                    }

                    @Override
                    public void onCustomNext(MessageCenterResponse response) {
                        // Codes 0 and 200 count as success; a code such as 403 shows the server's
                        // message instead of the list.
                        if (response.getCode() == 0 || response.getCode() == 200) {
                            // The full response is passed on, so the listener extracts the page of
                            // messages itself.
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
