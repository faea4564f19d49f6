/*
 * Runs the withdrawal flows against the user repository and routes each result to a
 * WithdrawListener. The flows are a plain withdrawal, a card-recycling withdrawal, recycling info,
 * the bank list and a pay-password request. All five share one shape: show the loading indicator,
 * subscribe on the repository call, observe on the Android main thread, then split the result by
 * code. Codes 0 and 200 go to a method-specific success callback; other codes send the response
 * message to basicFailure. Completion or error hides the indicator. Every Subscription is kept in
 * the base presenter's mSubscriptions.
 */
package com.lib.jiabao_w.presenter;

import cn.com.zenvifen.common.model.MagicBoxResponseException;
import cn.com.zenvifen.httpclient.network.model.BankResponse;
import cn.com.zenvifen.httpclient.network.model.DefaultResponse;
import cn.com.zenvifen.httpclient.network.model.NormalResponse;
import cn.com.zenvifen.httpclient.network.model.RecyclingInfoResponse;
import cn.com.zenvifen.repository.repository.UserRepository;

import com.lib.jiabao_w.base.presenter.BasePresenter;
import com.lib.jiabao_w.listener.WithdrawListener;
import com.lib.jiabao_w.tool.AbstractCustomSubscriber;
import com.obrinia.common.util.DtLog;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class WithDrawPresenter extends BasePresenter {
    private UserRepository userRepository;
    private WithdrawListener listener;

    public WithDrawPresenter(WithdrawListener listener, UserRepository userRepository) {
        this.listener = listener;
        this.userRepository = userRepository;
    }

    /**
     * Sends the bank id, amount and pay password; the repository's first argument is passed as an
     * empty string. On success withDrawSuccess is called with no payload, so the response body is
     * not forwarded.
     */
    public void withDraw(String bank_id, String amount, String pay_passwd){
        listener.showLoadingProgress();
        Subscription subscription = userRepository.withDraw("", bank_id,amount, pay_passwd)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbstractCustomSubscriber<NormalResponse>() {
                    @Override
                    public void onCustomError(MagicBoxResponseException throwable) {
                        // The raw throwable is converted to get a user-facing prompt. The
                        // indicator is hidden here because completion does not follow an error.
                        MagicBoxResponseException e = MagicBoxResponseException.convertApiThrowable(throwable);
                        if (listener != null) {
                            listener.basicFailure(e.getResultMessage().prompt);
                            listener.hideLoadingProgress();
                        }
                    }

                    @Override
                    public void onCustomNext(NormalResponse normalResponse) {
                        // Success is code 0 or 200. Other codes still complete normally, so
                        // onCustomCompleted hides the indicator.
                        if (normalResponse.getCode() == 0 || normalResponse.getCode() == 200) {
                            listener.withDrawSuccess();
                        } else {
                            listener.basicFailure(normalResponse.getMsg());
                        }
                    }

                    @Override
                    public void onCustomCompleted() {
                        listener.hideLoadingProgress();
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Parameters are forwarded to the repository in the order they are declared here. This order
     * differs from withDraw's, where the bank id comes before the amount.
     */
    public void cardRecyclingWithdraw(String amount, String bank_id, String bank_number, String cardholder, String recycling_id){
        listener.showLoadingProgress();
        Subscription subscription = userRepository.cardRecyclingWithdraw(amount, bank_id, bank_number, cardholder, recycling_id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbstractCustomSubscriber<DefaultResponse>() {
                    @Override
                    public void onCustomError(MagicBoxResponseException throwable) {
                        // Unlike withDraw, this error path hides the indicator before the null
                        // check and again inside it. It also logs the raw message before
                        // conversion, so hideLoadingProgress runs twice on this path when a
                        // listener is set.
                        listener.hideLoadingProgress();
                        DtLog.e("changePassword", throwable.getMessage());
                        MagicBoxResponseException e = MagicBoxResponseException.convertApiThrowable(throwable);
                        if (listener != null) {
                            listener.basicFailure(e.getResultMessage().prompt);
                            listener.hideLoadingProgress();
                        }
                    }

                    @Override
                    public void onCustomNext(DefaultResponse defaultResponse) {
                        if (defaultResponse.getCode() == 0 || defaultResponse.getCode() == 200) {
                            // The whole DefaultResponse is handed to onWithDrawSuccess, so the
                            // listener reads any result fields from it.
                            listener.onWithDrawSuccess(defaultResponse);
                        } else {
                            listener.basicFailure(defaultResponse.getMsg());
                        }
                    }

                    @Override
                    public void onCustomCompleted() {
                        listener.hideLoadingProgress();
                    }
                });
        mSubscriptions.add(subscription);
    }

    public void getRecyclingInfo(String userId, String phone){
        listener.showLoadingProgress();
        // The user id and phone come from the caller here, not from stored preferences.
        Subscription subscription = userRepository.getRecyclingInfo(userId, phone)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbstractCustomSubscriber<RecyclingInfoResponse>() {
                    @Override
                    public void onCustomError(MagicBoxResponseException throwable) {
                        listener.hideLoadingProgress();
                        DtLog.e("changePassword", throwable.getMessage());
                        MagicBoxResponseException e = MagicBoxResponseException.convertApiThrowable(throwable);
                        if (listener != null) {
                            listener.basicFailure(e.getResultMessage().prompt);
                            listener.hideLoadingProgress();
                        }
                    }

                    @Override
                    public void onCustomNext(RecyclingInfoResponse response) {
                        if (response.getCode() == 0 || response.getCode() == 200) {
                            // The full RecyclingInfoResponse goes to onRecyclinginfoSuccess on
                            // code 0 or 200.
                            listener.onRecyclinginfoSuccess(response);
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

    /**
     * Takes no arguments; the bank list request is the same for every user as far as this
     * presenter is concerned.
     */
    public void getBankList(){
        listener.showLoadingProgress();
        Subscription subscription = userRepository.getBankList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbstractCustomSubscriber<BankResponse>() {
                    @Override
                    public void onCustomError(MagicBoxResponseException throwable) {
                        listener.hideLoadingProgress();
                        DtLog.e("changePassword", throwable.getMessage());
                        MagicBoxResponseException e = MagicBoxResponseException.convertApiThrowable(throwable);
                        if (listener != null) {
                            listener.basicFailure(e.getResultMessage().prompt);
                            listener.hideLoadingProgress();
                        }
                    }

                    @Override
                    public void onCustomNext(BankResponse bankResponse) {
                        if (bankResponse.getCode() == 0 || bankResponse.getCode() == 200) {
                            // On success the listener receives the complete BankResponse through
                            // onBankListSuccess.
                            listener.onBankListSuccess(bankResponse);
                        } else {
                            listener.basicFailure(bankResponse.getMsg());
                        }
                    }

                    @Override
                    public void onCustomCompleted() {
                        listener.hideLoadingProgress();
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Only the amount is sent. On success the DefaultResponse goes to onGetPayPwdSuccess, and
     * other codes go to basicFailure.
     */
    public void getPayPassword(String amount){
        listener.showLoadingProgress();
        Subscription subscription = userRepository.getPayPassword(amount)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbstractCustomSubscriber<DefaultResponse>() {
                    @Override
                    public void onCustomError(MagicBoxResponseException throwable) {
                        listener.hideLoadingProgress();
                        DtLog.e("changePassword", throwable.getMessage());
                        MagicBoxResponseException e = MagicBoxResponseException.convertApiThrowable(throwable);
                        if (listener != null) {
                            listener.basicFailure(e.getResultMessage().prompt);
                            listener.hideLoadingProgress();
                        }
                    }

                    @Override
                    public void onCustomNext(DefaultResponse bankResponse) {
                        if (bankResponse.getCode() == 0 || bankResponse.getCode() == 200) {
                            listener.onGetPayPwdSuccess(bankResponse);
                        } else {
                            listener.basicFailure(bankResponse.getMsg());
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
