/*
 * Loads paged history for a given date, either account records or warehouse records, and passes
 * the result to a BillingRecordListener. Both methods follow the same steps: show the loading
 * indicator, call the user repository with date, page and pageNumber, observe on the Android main
 * thread, and add the subscription to the base presenter's mSubscriptions. Both answer with an
 * AccountRecordResponse through the same onSuccess, so a listener that starts both at once cannot
 * tell from the callback which one replied.
 */
package com.lib.jiabao_w.presenter;

import cn.com.zenvifen.common.model.MagicBoxResponseException;
import cn.com.zenvifen.httpclient.network.model.AccountRecordResponse;
import cn.com.zenvifen.repository.repository.UserRepository;

import com.lib.jiabao_w.base.presenter.BasePresenter;
import com.lib.jiabao_w.listener.BillingRecordListener;
import com.lib.jiabao_w.tool.AbstractCustomSubscriber;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class BillingRecordPresenter extends BasePresenter {
    private BillingRecordListener listener;
    private UserRepository userRepository;

    public BillingRecordPresenter(BillingRecordListener listener, UserRepository userRepository) {
        this.listener = listener;
        this.userRepository = userRepository;
    }

    /**
     * date, page and pageNumber go to the repository unchanged; this presenter keeps no paging
     * state of its own, so the caller must advance page for each further load.
     */
    public void accountRecord(String date, int page, int pageNumber) {
        listener.showLoadingProgress();
        Subscription subscription = userRepository.accountRecord(date, page, pageNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbstractCustomSubscriber<AccountRecordResponse>() {
                    @Override
                    public void onCustomError(MagicBoxResponseException e) {
                        // The indicator is hidden at once and again after the error has been
                        // turned into a prompt for basicFailure, because a failed stream does not
                        // reach onCustomCompleted.
                        listener.hideLoadingProgress();
                        MagicBoxResponseException e1 = MagicBoxResponseException.convertApiThrowable(e);
                        if (listener != null) {
                            listener.basicFailure(e1.getResultMessage().prompt);
                            listener.hideLoadingProgress();
                        }
                    }

                    @Override
                    public void onCustomNext(AccountRecordResponse response) {
                        // 0 and 200 both count as success; any other code, such as 404, shows the
                        // server msg through basicFailure instead of onSuccess.
                        if(response.getCode() == 0 || response.getCode() == 200) {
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

    /**
     * Mirrors accountRecord but calls warehouseRecord on the repository; the reply type and
     * listener callbacks are the same.
     */
    public void warehouseRecord(String date, int page, int pageNumber) {
        listener.showLoadingProgress();
        Subscription subscription = userRepository.warehouseRecord(date, page, pageNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbstractCustomSubscriber<AccountRecordResponse>() {
                    @Override
                    public void onCustomError(MagicBoxResponseException e) {
                        listener.hideLoadingProgress();
                        MagicBoxResponseException e1 = MagicBoxResponseException.convertApiThrowable(e);
                        if (listener != null) {
                            listener.basicFailure(e1.getResultMessage().prompt);
                            listener.hideLoadingProgress();
                        }
                    }

                    @Override
                    public void onCustomNext(AccountRecordResponse response) {
                        if(response.getCode() == 0 || response.getCode() == 200) {
                            listener.onSuccess(response);
                        } else {
                            listener.basicFailure(response.getMsg());
                        }
                    }

                    @Override
                    public void onCustomCompleted() {
                        // Hides the indicator when the warehouse stream completes normally.
                        listener.hideLoadingProgress();
                    }
                });
        mSubscriptions.add(subscription);
    }
}
