/*
 * Sends a new bank card to the user repository and reports the outcome to an AddBankCardListener.
 * addBankCard shows the loading indicator, subscribes to the repository call with its callbacks
 * moved to the Android main thread, and stores the subscription in the base presenter's
 * mSubscriptions. The listener then gets either addBankCardSuccess or basicFailure, and the
 * indicator is hidden on both error and completion.
 */
package com.lib.jiabao_w.presenter;

import cn.com.zenvifen.common.model.MagicBoxResponseException;
import cn.com.zenvifen.httpclient.network.model.NormalResponse;
import cn.com.zenvifen.repository.repository.UserRepository;

import com.lib.jiabao_w.base.presenter.BasePresenter;
import com.lib.jiabao_w.listener.AddBankCardListener;
import com.lib.jiabao_w.tool.AbstractCustomSubscriber;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class AddBankCardPresenter extends BasePresenter {
    private AddBankCardListener listener;
    private UserRepository userRepository;

    public AddBankCardPresenter(AddBankCardListener listener, UserRepository userRepository) {
        this.listener = listener;
        this.userRepository = userRepository;
    }

    public void addBankCard(String bank_id, String bank_number, String cardholder) {
        listener.showLoadingProgress();
        Subscription subscription = userRepository.addBankCard(bank_id, bank_number, cardholder)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbstractCustomSubscriber<NormalResponse>() {
                    @Override
                    public void onCustomError(MagicBoxResponseException e) {
                        // Turns the raw failure into a MagicBoxResponseException whose result
                        // message prompt is the text shown to the user.
                        MagicBoxResponseException e1 = MagicBoxResponseException.convertApiThrowable(e);
                        if (listener != null) {
                            listener.basicFailure(e1.getResultMessage().prompt);
                            listener.hideLoadingProgress();
                        }
                    }

                    @Override
                    public void onCustomNext(NormalResponse response) {
                        // Both 0 and 200 count as success; a code such as 500 sends the server's
                        // msg to basicFailure instead.
                        if(response.getCode() == 0 || response.getCode() == 200) {
                            listener.addBankCardSuccess();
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
