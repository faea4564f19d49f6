/*
 * Backs the sorting list screen: it fetches the sorting list, converts coordinates through the
 * repository, and runs the visit-time change, cancel and confirm-visit actions, reporting to a
 * SortingListListener. Each method shows the loading indicator, subscribes with callbacks moved to
 * the Android main thread, and registers the Subscription in the inherited mSubscriptions. The
 * action methods treat codes 0 and 200 as success and send any other code's msg to basicFailure.
 * getSortingList passes every response to onSuccess without looking at its code, and coordinate
 * results go to onConversionSuccess rather than onSuccess.
 */
package com.lib.jiabao_w.presenter;

import cn.com.zenvifen.common.model.MagicBoxResponseException;
import cn.com.zenvifen.httpclient.network.model.DefaultResponse;
import cn.com.zenvifen.httpclient.network.model.GeocodeBean;
import cn.com.zenvifen.httpclient.network.model.SortingListResponse;
import cn.com.zenvifen.httpclient.network.model.SortingPeriodResponse;
import cn.com.zenvifen.repository.repository.UserRepository;

import com.lib.jiabao_w.MainApplication;
import com.lib.jiabao_w.base.presenter.BasePresenter;
import com.lib.jiabao_w.listener.SortingListListener;
import com.lib.jiabao_w.tool.AbstractCustomSubscriber;
import com.obrinia.common.util.DtLog;
import com.obrinia.common.util.SpEditor;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 分拣列表
 */
public class SortingListPresenter extends BasePresenter {
    /**
     * Receives list data, conversion results, action results, and the loading and failure notices,
     * all called on the main thread from the hooks below.
     */
    private SortingListListener listener;
    /**
     * Supplies the observables for the list, coordinate conversion and order actions; the
     * presenter only subscribes to them.
     */
    private UserRepository userRepository;

    /**
     * Stores both collaborators as given; they are not reassigned anywhere in this class.
     */
    public SortingListPresenter(SortingListListener listener, UserRepository userRepository) {
        this.listener = listener;
        this.userRepository = userRepository;
    }

    /**
     * 获取分拣列表数据
     */
    public void getSortingList() {
        // The indicator is shown first and is cleared by the completion or the error hook.
        listener.showLoadingProgress();
        // getSortingList takes no arguments, so the repository alone decides which list is
        // fetched.
        Subscription subscription = userRepository.getSortingList()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new AbstractCustomSubscriber<SortingListResponse>() {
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
                    public void onCustomNext(SortingListResponse sortingListResponse) {

                        listener.onSuccess(sortingListResponse);


                    }

                    // Hides the indicator once the list response has been delivered.
                    @Override
                    public void onCustomCompleted() {
                        listener.hideLoadingProgress();
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 坐标转换
     *
     * @param key       服务密钥
     * @param coordsys  待转换的坐标系
     * @param locations 待转换的坐标
     */
    public void CONVERT(String key, String coordsys, String locations) {
        // key, coordsys and locations are forwarded unchanged to UserRepository.CONVERT; the
        // format of locations is not checked here.
        listener.showLoadingProgress();
        Subscription subscription = userRepository.CONVERT(key, coordsys, locations)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new AbstractCustomSubscriber<GeocodeBean>() {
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

                    // A converted result goes to onConversionSuccess instead of onSuccess, so the
                    // listener can tell coordinate results apart from list and action results;
                    // codes 0 and 200 count as success, and any other code sends msg to
                    // basicFailure.
                    @Override
                    public void onCustomNext(GeocodeBean geocodeBean) {
                        if (geocodeBean.getCode() == 0 || geocodeBean.getCode() == 200) {
                            listener.onConversionSuccess(geocodeBean);
                        } else {
                            listener.basicFailure(geocodeBean.getMsg());
                        }

                    }

                    @Override
                    public void onCustomCompleted() {
                        listener.hideLoadingProgress();
                    }
                });
        // Tracked in mSubscriptions like the list request.
        mSubscriptions.add(subscription);
    }

    /**
     * 获取分拣上门时间段列表
     */
    public void getVisitingPeriodList() {
        // Issues visitingPeriodList with the same indicator handling; the indicator is cleared by
        // the completion or error hook.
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
                    public void onCustomNext(SortingPeriodResponse sortingPeriodResponse) {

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
        // visitingTime and serialization pass through unchanged; a rejected value comes back as a
        // non-success code and ends in basicFailure.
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
                        // For example, code 200 passes the whole DefaultResponse to onSuccess,
                        // while code 400 shows its msg through basicFailure and the completion
                        // hook still hides the indicator.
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
        // and success rule as the visit-time change.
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
     *
     * @param serialization 分拣订单流水号
     */
    public void sortingConfirmVisit(String serialization) {
        // Opens the indicator before the confirmation request starts.
        listener.showLoadingProgress();
        // The first argument is the string saved under key "ID" in SpEditor, read through
        // MainApplication.mContext when this method runs, so that value must be saved beforehand;
        // serialization follows it.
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
        // Registered in mSubscriptions together with the presenter's other running requests.
        mSubscriptions.add(subscription);
    }

}
