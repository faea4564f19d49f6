/*
 * Fetches one page of a sorting-order list through one of four UserRepository calls and hands the
 * resulting SortOrderListResponse to a SortOrderListListener. Each method shows the loading
 * indicator, subscribes with callbacks moved to the Android main thread, and adds the Subscription
 * to the inherited mSubscriptions. Paging values pass straight through to the repository, and the
 * listener receives each page as one whole response. Codes 0 and 200 reach onSuccess, other codes
 * send msg to basicFailure, and a failed request sends the converted error's prompt to
 * basicFailure.
 */
package com.lib.jiabao_w.presenter;

import cn.com.zenvifen.common.model.MagicBoxResponseException;
import cn.com.zenvifen.httpclient.network.model.SortOrderListResponse;
import cn.com.zenvifen.repository.repository.UserRepository;

import com.lib.jiabao_w.base.presenter.BasePresenter;
import com.lib.jiabao_w.listener.SortOrderListListener;
import com.lib.jiabao_w.tool.AbstractCustomSubscriber;
import com.obrinia.common.util.DtLog;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 分拣订单列表
 */
public class SortOrderListPresenter extends BasePresenter {
    /**
     * Target of all list results and of loading and failure notices; the hooks below call it on
     * the main thread.
     */
    private SortOrderListListener listener;
    /**
     * Supplies the four list observables; the presenter adds no caching or paging state of its
     * own.
     */
    private UserRepository userRepository;

    /**
     * Both collaborators are kept as given and are not reassigned in this class.
     */
    public SortOrderListPresenter(SortOrderListListener listener, UserRepository userRepository) {
        this.listener = listener;
        this.userRepository = userRepository;
    }

    /**
     * 获取分拣全部订单列表
     */
    public void sortingAllList(int pageSize, int pageNumbe) {
        // pageSize and pageNumbe go to the repository untouched; no range check is made here, so
        // zero or negative values reach the server as they are, and any error code it returns ends
        // in basicFailure.
        listener.showLoadingProgress();
        // Unlike the other three list calls, this one passes null as the repository's first
        // argument, ahead of the two paging values.
        Subscription subscription = userRepository.sortingAllList(null, pageSize, pageNumbe)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new AbstractCustomSubscriber<SortOrderListResponse>() {
                    // Hides the indicator, logs the raw message, and shows the user-facing prompt
                    // from the converted exception.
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

                    // The page is delivered as one complete response; whether it is appended to or
                    // replaces earlier pages is left to the listener.
                    @Override
                    public void onCustomNext(SortOrderListResponse orderListResponse) {

                        // Codes 0 and 200 both count as success, as for the other three lists. Any
                        // other code shows the server's msg through basicFailure.
                        if (orderListResponse.getCode() == 0 || orderListResponse.getCode() == 200) {
                            listener.onSuccess(orderListResponse);
                        } else {
                            listener.basicFailure(orderListResponse.getMsg());
                        }

                    }

                    // Clears the indicator after a page has been delivered or rejected by code.
                    @Override
                    public void onCustomCompleted() {
                        listener.hideLoadingProgress();
                    }
                });
        // Tracks this page request in the inherited mSubscriptions with any other requests still
        // running.
        mSubscriptions.add(subscription);
    }

    /**
     * 获取分拣待完成订单列表
     */
    public void sortingUnfinishedList(int pageSize, int pageNumbe) {
        // Same paging contract as sortingAllList: both values are forwarded as given, but no null
        // argument comes first.
        listener.showLoadingProgress();
        Subscription subscription = userRepository.sortingUnfinishedList(pageSize, pageNumbe)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new AbstractCustomSubscriber<SortOrderListResponse>() {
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
                    public void onCustomNext(SortOrderListResponse orderListResponse) {
                        // For example, code 0 sends the page to onSuccess, while code 500 shows
                        // the server's msg through basicFailure.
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
     * 获取分拣已完成订单列表
     */
    public void sortingFinishList(int pageSize, int pageNumbe) {
        // Requests the list from sortingFinishList with the same page size and page number
        // handling.
        listener.showLoadingProgress();
        Subscription subscription = userRepository.sortingFinishList(pageSize, pageNumbe)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new AbstractCustomSubscriber<SortOrderListResponse>() {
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
                    public void onCustomNext(SortOrderListResponse orderListResponse) {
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
        // Added to mSubscriptions like the other list requests.
        mSubscriptions.add(subscription);
    }

    /**
     * 获取分拣取消订单列表
     */
    public void sortingCancelList(int pageSize, int pageNumbe) {
        // Requests the list from sortingCancelList; the result is handled exactly like the other
        // three lists.
        listener.showLoadingProgress();
        Subscription subscription = userRepository.sortingCancelList(pageSize, pageNumbe)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new AbstractCustomSubscriber<SortOrderListResponse>() {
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
                    public void onCustomNext(SortOrderListResponse orderListResponse) {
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
}
