/*
 * Fetches the bank cards bound to the current user through UserRepository and hands them to the
 * listener on the main thread. A reply with code 0 or 200 reaches getMyBankCardSuccess. Any other
 * code, or a request that fails, reaches basicFailure. Loading shows before the call and is hidden
 * at the end of either path. The subscription is kept in the inherited mSubscriptions.
 */
package com.lib.jiabao_w.presenter;

import cn.com.zenvifen.common.model.MagicBoxResponseException;
import cn.com.zenvifen.httpclient.network.model.MyBankCardResponse;
import cn.com.zenvifen.repository.repository.UserRepository;

import com.lib.jiabao_w.base.presenter.BasePresenter;
import com.lib.jiabao_w.listener.GetMyBankCardListener;
import com.lib.jiabao_w.tool.AbstractCustomSubscriber;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Loads the bank cards bound by the current user and reports them to GetMyBankCardListener.
 */
public class GetMyBankCardPresenter extends BasePresenter {

    private GetMyBankCardListener listener;
    private UserRepository userRepository;

    public GetMyBankCardPresenter(GetMyBankCardListener listener, UserRepository userRepository) {
        this.listener = listener;
        this.userRepository = userRepository;
    }

    public void getMyBankCard() {
        // Shown before subscribing, so it is visible for the whole request, whatever the outcome.
        listener.showLoadingProgress();
        Subscription subscription = userRepository.getMyBankCard()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbstractCustomSubscriber<MyBankCardResponse>() {
                    @Override
                    public void onCustomError(MagicBoxResponseException e) {
                        MagicBoxResponseException result = MagicBoxResponseException.convertApiThrowable(e);
                        if (listener != null) {
                            listener.basicFailure(result.getResultMessage().prompt);
                            // An error ends the stream without onCompleted, so loading must be
                            // hidden here or it would stay on screen after a failure.
                            listener.hideLoadingProgress();
                        }
                    }

                    @Override
                    public void onCustomNext(MyBankCardResponse response) {
                        // The code is checked before success is reported. A reply with code 1 is a
                        // failure even though the request itself worked, and its msg is shown
                        // instead.
                        if (response.getCode() == 0 || response.getCode() == 200) {
                            listener.getMyBankCardSuccess(response);
                        } else {
                            listener.basicFailure(response.getMsg());
                        }
                    }

                    @Override
                    public void onCustomCompleted() {
                        // The normal end after onCustomNext; together with the error branch, this
                        // hides loading on every terminal path.
                        listener.hideLoadingProgress();
                    }
                });
        mSubscriptions.add(subscription);
    }
}
