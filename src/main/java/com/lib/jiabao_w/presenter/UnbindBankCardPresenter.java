/*
 * Unbinds a bank card by id through UserRepository and tells an UnbindBankCardListener the result.
 * The single request shows the loading indicator and observes the repository response on the
 * Android main thread. When the code is 0 or 200 it signals unbindBankCardSuccess without passing
 * the response; any other code, or a thrown error, goes to basicFailure. The indicator is hidden
 * on completion and in the error handler.
 */
package com.lib.jiabao_w.presenter;

import cn.com.zenvifen.common.model.MagicBoxResponseException;
import cn.com.zenvifen.httpclient.network.model.NormalResponse;
import cn.com.zenvifen.repository.repository.UserRepository;

import com.lib.jiabao_w.base.presenter.BasePresenter;
import com.lib.jiabao_w.listener.UnbindBankCardListener;
import com.lib.jiabao_w.tool.AbstractCustomSubscriber;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class UnbindBankCardPresenter extends BasePresenter {

    private UnbindBankCardListener  listener;
    private UserRepository userRepository;

    public UnbindBankCardPresenter(UnbindBankCardListener listener, UserRepository userRepository) {
        this.listener = listener ;
        this.userRepository = userRepository;
    }


    /**
     * The id is passed to the repository as given. The success callback takes no arguments, so
     * nothing from the NormalResponse reaches the listener except the failure message.
     */
    public void unbindBankCard(String id) {
        listener.showLoadingProgress();
        Subscription s = userRepository.unbindBankCard(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbstractCustomSubscriber<NormalResponse>() {
                    @Override
                    public void onCustomNext(NormalResponse response) {
                        if (response.getCode() != 0 && response.getCode() != 200) {
                            // 业务逻辑出错
                            listener.basicFailure(response.getMsg());
                        } else {
                            // SUCCESS
                            listener.unbindBankCardSuccess();
                        }
                    }

                    @Override
                    public void onCustomError(MagicBoxResponseException throwable) {
                        // Turns the error into a MagicBoxResponseException and shows its prompt
                        // before hiding the indicator.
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

}
