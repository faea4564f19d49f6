/*
 * Sends a recharge request through UserRepository and reports the outcome to a ReChargeListener.
 * recharge shows the loading indicator, subscribes to the repository stream with callbacks
 * delivered on the Android main thread, and adds the subscription to the base presenter's
 * mSubscriptions. A response with code 0 or 200 goes to rechargeSuccess. Any other code, or a
 * stream error, goes to basicFailure with a message.
 */
package com.lib.jiabao_w.presenter;

import cn.com.zenvifen.common.model.MagicBoxResponseException;
import cn.com.zenvifen.httpclient.network.model.ReChargeResponse;
import cn.com.zenvifen.repository.repository.UserRepository;

import com.lib.jiabao_w.base.presenter.BasePresenter;
import com.lib.jiabao_w.listener.ReChargeListener;
import com.lib.jiabao_w.tool.AbstractCustomSubscriber;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class RechargePresenter extends BasePresenter {

    private ReChargeListener listener;
    private UserRepository userRepository;

    public RechargePresenter(ReChargeListener listener, UserRepository userRepository) {
        this.listener = listener;
        this.userRepository = userRepository;
    }
    /**
     * The three strings go to the repository unchanged. The loading indicator is shown before
     * subscribing, so it is visible while the request is in flight.
     */
    public void recharge(String recycling_id, String amount, String pay_platform) {

        listener.showLoadingProgress();
        Subscription subscription = userRepository.recharge(recycling_id, amount, pay_platform)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbstractCustomSubscriber<ReChargeResponse>() {


                    @Override
                    public void onCustomError(MagicBoxResponseException throwable) {
                        // The received error is passed through convertApiThrowable first, and the
                        // prompt of the converted result is what basicFailure shows.
                        MagicBoxResponseException exception = MagicBoxResponseException.convertApiThrowable(throwable);
                        if (null != listener) {
                            listener.basicFailure(exception.getResultMessage().prompt);
                            listener.hideLoadingProgress();
                        }
                    }

                    @Override
                    public void onCustomNext(ReChargeResponse reChargeResponse) {
                        // Either 0 or 200 counts as success. For example, code 500 sends the
                        // server's msg text to basicFailure, and rechargeSuccess is not called.
                        if (reChargeResponse.getCode() == 0 || reChargeResponse.getCode() == 200) {
                            listener.rechargeSuccess(reChargeResponse);
                        } else {
                            listener.basicFailure(reChargeResponse.getMsg());
                        }

                    }

                    @Override
                    public void onCustomCompleted() {
                        // This hides the indicator when the stream completes normally. The error
                        // callback hides it on its own.
                        listener.hideLoadingProgress();
                    }

                });
        mSubscriptions.add(subscription);
    }
}
