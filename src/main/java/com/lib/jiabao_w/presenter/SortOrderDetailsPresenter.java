/*
 * Drives the sorting-order detail screen by passing each user action to UserRepository and
 * reporting the outcome to a SortOrderDetailsListener. Every public method follows the same path:
 * show the loading indicator, start the repository request, move its callbacks onto the Android
 * main thread, and register the returned Subscription in the inherited mSubscriptions. A response
 * whose code is 0 or 200 goes to listener.onSuccess; any other code sends the server's msg to
 * basicFailure; a failed request sends the converted error's prompt to basicFailure. The methods
 * share only the listener and repository given to the constructor, so they can be called in any
 * order and several requests may run at once.
 */
package com.lib.jiabao_w.presenter;

import cn.com.zenvifen.common.model.MagicBoxResponseException;
import cn.com.zenvifen.httpclient.network.model.DefaultResponse;
import cn.com.zenvifen.httpclient.network.model.SortOrderDetailsResponse;
import cn.com.zenvifen.httpclient.network.model.SortingPeriodResponse;
import cn.com.zenvifen.repository.repository.UserRepository;

import com.lib.jiabao_w.MainApplication;
import com.lib.jiabao_w.base.presenter.BasePresenter;
import com.lib.jiabao_w.listener.SortOrderDetailsListener;
import com.lib.jiabao_w.tool.AbstractCustomSubscriber;
import com.obrinia.common.util.DtLog;
import com.obrinia.common.util.SpEditor;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 分拣订单详情
 */
public class SortOrderDetailsPresenter extends BasePresenter {
    /**
     * Receives the loading, success and failure callbacks; the subscriber hooks call it on the
     * main thread because each chain applies observeOn(AndroidSchedulers.mainThread()) before
     * subscribing.
     */
    private SortOrderDetailsListener listener;
    /**
     * Source of the Rx observables for every request here; the presenter only subscribes and does
     * not transform the data it returns.
     */
    private UserRepository userRepository;

    /**
     * Both collaborators are stored as given and are not reassigned anywhere in this class, so the
     * same listener receives the results of every request started later.
     */
    public SortOrderDetailsPresenter(SortOrderDetailsListener listener, UserRepository userRepository) {
        this.listener = listener;
        this.userRepository = userRepository;
    }

    /**
     * 获取分拣订单详情
     *
     * @param serialization 分拣订单流水号
     */
    public void getSortingOrderDetail(String serialization) {
        // The indicator is shown before the request starts and is hidden by the completion hook on
        // a normal finish or by the error hook on failure.
        listener.showLoadingProgress();
        // observeOn moves delivery of results, errors and completion to the Android main thread,
        // so the hooks can call the listener's UI methods directly; the thread that performs the
        // request is chosen inside the repository, not here.
        Subscription subscription = userRepository.getSortingOrderDetail(serialization)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new AbstractCustomSubscriber<SortOrderDetailsResponse>() {
                    // Failure hook: hides the indicator, logs the raw message, then maps the
                    // exception through convertApiThrowable so a user-facing prompt can be shown.
                    @Override
                    public void onCustomError(MagicBoxResponseException e) {
                        listener.hideLoadingProgress();
                        DtLog.e("changePassword", e.getMessage());
                        MagicBoxResponseException error = MagicBoxResponseException.convertApiThrowable(e);

                        if (listener != null) {
                            // prompt comes from the converted error's result message, not from the
                            // raw exception text logged above.
                            listener.basicFailure(error.getResultMessage().prompt);
                            listener.hideLoadingProgress();
                        }

                    }

                    // Codes 0 and 200 both mean success. For example, code 200 passes the whole
                    // response to onSuccess, while code 401 sends its msg to basicFailure; the
                    // completion hook then clears the indicator in both cases.
                    @Override
                    public void onCustomNext(SortOrderDetailsResponse orderListResponse) {
                        if (orderListResponse.getCode() == 0 || orderListResponse.getCode() == 200) {
                            listener.onSuccess(orderListResponse);
                        } else {
                            listener.basicFailure(orderListResponse.getMsg());
                        }

                    }

                    // Runs after the response has been handled and closes the indicator that
                    // showLoadingProgress opened.
                    @Override
                    public void onCustomCompleted() {
                        listener.hideLoadingProgress();
                    }
                });
        // Keeps a handle to the running request in the inherited mSubscriptions, next to the
        // presenter's other requests.
        mSubscriptions.add(subscription);
    }

    /**
     * 获取分拣上门时间段列表
     */
    public void getVisitingPeriodList() {
        // Takes no arguments; the period list arrives as a SortingPeriodResponse through
        // listener.onSuccess, the same method name used for the order details and the
        // DefaultResponse actions.
        listener.showLoadingProgress();
        Subscription subscription = userRepository.visitingPeriodList()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new AbstractCustomSubscriber<SortingPeriodResponse>() {
                    @Override
                    public void onCustomError(MagicBoxResponseException e) {
                        listener.hideLoadingProgress();
                        DtLog.e("changePassword", e.getMessage());
                        MagicBoxResponseException error = MagicBoxResponseException.convertApiThrowable(e);

                        if (listener != null) {
                            listener.basicFailure(error.getResultMessage().prompt);
                            listener.hideLoadingProgress();
                        }

                    }

                    @Override
                    public void onCustomNext(SortingPeriodResponse orderListResponse) {
                        if (orderListResponse.getCode() == 0 || orderListResponse.getCode() == 200) {
                            listener.onSuccess(orderListResponse);
                        } else {
                            listener.basicFailure(orderListResponse.getMsg());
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
     * 修改上门时间
     *
     * @param visitingTime  上门时间
     * @param serialization 流水号
     */
    public void sortingModifyVisiting(String visitingTime, String serialization) {
        // visitingTime and serialization are forwarded unchanged; nothing here checks their
        // format, so a rejected time comes back as a non-success code and ends in basicFailure.
        listener.showLoadingProgress();
        Subscription subscription = userRepository.sortingModifyVisiting(visitingTime, serialization)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new AbstractCustomSubscriber<DefaultResponse>() {
                    @Override
                    public void onCustomError(MagicBoxResponseException e) {
                        listener.hideLoadingProgress();
                        DtLog.e("changePassword", e.getMessage());
                        MagicBoxResponseException error = MagicBoxResponseException.convertApiThrowable(e);

                        if (listener != null) {
                            listener.basicFailure(error.getResultMessage().prompt);
                            listener.hideLoadingProgress();
                        }

                    }

                    @Override
                    public void onCustomNext(DefaultResponse visitResponse) {
                        // The whole DefaultResponse, not just its code, is passed to onSuccess so
                        // the listener can read anything else it carries.
                        if (visitResponse.getCode() == 0 || visitResponse.getCode() == 200) {
                            listener.onSuccess(visitResponse);
                        } else {
                            listener.basicFailure(visitResponse.getMsg());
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
     * 分拣取消订单
     *
     * @param serialization 流水号
     */
    public void sortingCancelOrder(String serialization) {
        // Cancels the order named by serialization; the result uses the same DefaultResponse type
        // as the visit-time change, so both reach listener.onSuccess with the same response type.
        listener.showLoadingProgress();
        Subscription subscription = userRepository.sortingCancelOrder(serialization)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new AbstractCustomSubscriber<DefaultResponse>() {
                    @Override
                    public void onCustomError(MagicBoxResponseException e) {
                        listener.hideLoadingProgress();
                        DtLog.e("changePassword", e.getMessage());
                        MagicBoxResponseException error = MagicBoxResponseException.convertApiThrowable(e);

                        if (listener != null) {
                            listener.basicFailure(error.getResultMessage().prompt);
                            listener.hideLoadingProgress();
                        }

                    }

                    @Override
                    public void onCustomNext(DefaultResponse visitResponse) {
                        if (visitResponse.getCode() == 0 || visitResponse.getCode() == 200) {
                            listener.onSuccess(visitResponse);
                        } else {
                            listener.basicFailure(visitResponse.getMsg());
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
     * 分拣确认上门
     * @param serialization 分拣订单流水号
     */
    public void sortingConfirmVisit(String serialization) {
        // The indicator is opened first, in the same way as for the other actions.
        listener.showLoadingProgress();
        // Besides the serial number, the request sends the string stored under key "ID" in
        // SpEditor, read through MainApplication.mContext at call time, so that value must be
        // saved before this method runs.
        Subscription subscription = userRepository.sortingConfirmVisit(SpEditor.getInstance(MainApplication.mContext).loadStringInfo("ID"), serialization)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new AbstractCustomSubscriber<DefaultResponse>() {
                    @Override
                    public void onCustomError(MagicBoxResponseException e) {
                        listener.hideLoadingProgress();
                        DtLog.e("changePassword", e.getMessage());
                        MagicBoxResponseException error = MagicBoxResponseException.convertApiThrowable(e);

                        if (listener != null) {
                            listener.basicFailure(error.getResultMessage().prompt);
                            listener.hideLoadingProgress();
                        }

                    }

                    @Override
                    public void onCustomNext(DefaultResponse orderListResponse) {
                        if (orderListResponse.getCode() == 0 || orderListResponse.getCode() == 200) {
                            listener.onSuccess(orderListResponse);
                        } else {
                            listener.basicFailure(orderListResponse.getMsg());
                        }

                    }

                    @Override
                    public void onCustomCompleted() {
                        listener.hideLoadingProgress();
                    }
                });
        // Registered like the other requests, so this confirmation is tracked with them in
        // mSubscriptions.
        mSubscriptions.add(subscription);
    }

}
