/*
 * Drives the sorting appointment screen: it loads the available visiting periods, loads waste
 * categories under a parent id, and books a sorting visit, reporting each to one
 * AppointSortingListener. Every request shows the loading indicator, observes its result on the
 * Android main thread, and adds its subscription to the base presenter's mSubscriptions. Success
 * replies with code 0 or 200 go to onSuccess overloads chosen by the response type, so the
 * listener tells the three answers apart by parameter type. Booking depends on user and
 * sorting-centre ids saved earlier in SpEditor preferences.
 */
package com.lib.jiabao_w.presenter;

import cn.com.zenvifen.common.model.MagicBoxResponseException;
import cn.com.zenvifen.httpclient.network.model.CategoryWasteListResponse;
import cn.com.zenvifen.httpclient.network.model.SimpleResponse;
import cn.com.zenvifen.httpclient.network.model.SortingPeriodResponse;
import cn.com.zenvifen.repository.repository.UserRepository;

import com.lib.jiabao_w.MainApplication;
import com.lib.jiabao_w.base.presenter.BasePresenter;
import com.lib.jiabao_w.listener.AppointSortingListener;
import com.lib.jiabao_w.tool.AbstractCustomSubscriber;
import com.lib.jiabao_w.tool.ToastTools;
import com.obrinia.common.util.DtLog;
import com.obrinia.common.util.SpEditor;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class AppointSortingPresenter extends BasePresenter {
    private AppointSortingListener listener;
    private UserRepository userRepository;

    public AppointSortingPresenter(AppointSortingListener listener, UserRepository userRepository) {
        this.listener = listener;
        this.userRepository = userRepository;
    }

    /**
     * Asks the repository for sorting times; the reply arrives as a SortingPeriodResponse and is
     * passed whole to the listener.
     */
    public void getVisitingPeriodList() {
        listener.showLoadingProgress();
        Subscription subscription = userRepository.getAppSortingTime()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbstractCustomSubscriber<SortingPeriodResponse>() {
                    @Override
                    public void onCustomError(MagicBoxResponseException e) {
                        // The indicator is hidden before anything else, then again inside the null
                        // check; the raw error message is logged before it is converted into a
                        // prompt.
                        listener.hideLoadingProgress();
                        DtLog.e("changePassword", e.getMessage());
                        MagicBoxResponseException e1 = MagicBoxResponseException.convertApiThrowable(e);
                        if (listener != null) {
                            listener.basicFailure(e1.getResultMessage().prompt);
                            listener.hideLoadingProgress();
                        }
                    }

                    @Override
                    public void onCustomNext(SortingPeriodResponse response) {
                        // Codes 0 and 200 mean success; with code 200 the listener gets the full
                        // response, and with any other code, say 401, it gets only the server msg.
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
     * Same request shape as the period list, but for the categories under parent_id, delivered as
     * a CategoryWasteListResponse.
     */
    public void categoryWasteList(String parent_id) {
        listener.showLoadingProgress();
        Subscription subscription = userRepository.categoryWasteList(parent_id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbstractCustomSubscriber<CategoryWasteListResponse>() {
                    @Override
                    public void onCustomError(MagicBoxResponseException e) {
                        listener.hideLoadingProgress();
                        DtLog.e("changePassword", e.getMessage());
                        MagicBoxResponseException e1 = MagicBoxResponseException.convertApiThrowable(e);
                        if (listener != null) {
                            listener.basicFailure(e1.getResultMessage().prompt);
                            listener.hideLoadingProgress();
                        }
                    }

                    @Override
                    public void onCustomNext(CategoryWasteListResponse response) {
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

    public void sortingSubscribe(String visiting_day, String category) {
        // The sorting-centre id must have been saved under SORTING_ID. When it is null the method
        // shows a toast asking the user to have an administrator bind a sorting centre, then
        // returns before the indicator is shown, so nothing needs hiding. Only null counts as
        // missing: an empty stored string passes the check and is sent as is.
        String sorting_id = SpEditor.getInstance(MainApplication.mContext).loadStringInfo("SORTING_ID");
        if(sorting_id == null){
            ToastTools.showToast("请联系管理员绑定分拣中心");
            return;
        }
        listener.showLoadingProgress();
        // Reads both ids from preferences again at call time: the user id stored under ID and the
        // same SORTING_ID checked above, followed by the chosen day and category.
        Subscription subscription = userRepository.sortingSubscribe(SpEditor.getInstance(MainApplication.mContext).loadStringInfo("ID"), SpEditor.getInstance(MainApplication.mContext).loadStringInfo("SORTING_ID"), visiting_day, category)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbstractCustomSubscriber<SimpleResponse>() {
                    @Override
                    public void onCustomError(MagicBoxResponseException e) {
                        listener.hideLoadingProgress();
                        DtLog.e("changePassword", e.getMessage());
                        MagicBoxResponseException e1 = MagicBoxResponseException.convertApiThrowable(e);
                        if (listener != null) {
                            listener.basicFailure(e1.getResultMessage().prompt);
                            listener.hideLoadingProgress();
                        }
                    }

                    @Override
                    public void onCustomNext(SimpleResponse response) {
                        // A successful booking hands the SimpleResponse to the matching onSuccess
                        // overload.
                        if(response.getCode() == 0 || response.getCode() == 200) {
                            listener.onSuccess(response);
                        } else {
                            listener.basicFailure(response.getMsg());
                        }
                    }

                    @Override
                    public void onCustomCompleted() {
                        // Completion hides the indicator for every successful path of this
                        // request.
                        listener.hideLoadingProgress();
                    }
                });
        mSubscriptions.add(subscription);
    }

}
