/*
 * Shows loading, asks UserRepository for the bank list and handles the reply on the main thread. A
 * reply with code 0 or 200 goes to getBanksSuccess. Any other code, and any failed request, goes
 * to basicFailure with a message. Loading is hidden when the request completes or fails. The
 * subscription is added to mSubscriptions, inherited from BasePresenter.
 */
package com.lib.jiabao_w.presenter;

import cn.com.zenvifen.common.model.MagicBoxResponseException;
import cn.com.zenvifen.httpclient.network.model.BankResponse;
import cn.com.zenvifen.repository.repository.UserRepository;

import com.lib.jiabao_w.base.presenter.BasePresenter;
import com.lib.jiabao_w.listener.GetBankListListener;
import com.lib.jiabao_w.tool.AbstractCustomSubscriber;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Loads the banks a card can be added for and reports them to GetBankListListener.
 */
public class GetBankListPresenter extends BasePresenter {

    private GetBankListListener listener;
    private UserRepository userRepository;

    public GetBankListPresenter(GetBankListListener listener, UserRepository userRepository) {
        this.listener = listener;
        this.userRepository = userRepository;
    }

    public void getBankList() {
        listener.showLoadingProgress();
        // observeOn puts every callback below on the main thread, so the listener can update views
        // directly.
        Subscription subscription = userRepository.getBankList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbstractCustomSubscriber<BankResponse>() {
                    @Override
                    public void onCustomError(MagicBoxResponseException e) {
                        MagicBoxResponseException result = MagicBoxResponseException.convertApiThrowable(e);
                        if (listener != null) {
                            listener.basicFailure(result.getResultMessage().prompt);
                            // Hidden here as well as in onCustomCompleted because an Rx subscriber
                            // gets either onError or onCompleted, never both. The no-argument
                            // subscriber constructor holds no listener of its own to hide loading.
                            listener.hideLoadingProgress();
                        }
                    }

                    @Override
                    public void onCustomNext(BankResponse response) {
                        // A successful reply can carry code 0 or 200. A reply with code 500 takes
                        // the else branch and shows its msg, and loading is still hidden on
                        // completion.
                        if (response.getCode() == 0 || response.getCode() == 200) {
                            listener.getBanksSuccess(response);
                        } else {
                            listener.basicFailure(response.getMsg());
                        }
                    }

                    @Override
                    public void onCustomCompleted() {
                        // Runs only after a reply has arrived, whichever branch of onCustomNext it
                        // took.
                        listener.hideLoadingProgress();
                    }
                });
        mSubscriptions.add(subscription);
    }
}
