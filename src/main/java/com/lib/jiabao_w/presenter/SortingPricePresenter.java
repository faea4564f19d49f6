/*
 * Fetches sorting category data from UserRepository and reports each outcome to a
 * SortingPriceListener. Both public methods follow the same path: show the loading indicator,
 * subscribe to a repository Observable whose callbacks are moved to the Android main thread, route
 * the response to a success or failure callback by its code, then hide the indicator on completion
 * or error. Each Subscription is added to the inherited mSubscriptions, so the presenter holds
 * every request it starts.
 */
package com.lib.jiabao_w.presenter;

import cn.com.zenvifen.common.model.MagicBoxResponseException;
import cn.com.zenvifen.httpclient.network.model.SortingListResponse;
import cn.com.zenvifen.repository.repository.UserRepository;

import com.lib.jiabao_w.base.presenter.BasePresenter;
import com.lib.jiabao_w.listener.SortingPriceListener;
import com.lib.jiabao_w.tool.AbstractCustomSubscriber;
import com.obrinia.common.util.DtLog;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class SortingPricePresenter extends BasePresenter {

    /**
     * View-side callback target; every callback reaches it on the main thread because of the
     * observeOn calls below.
     */
    private SortingPriceListener  listener;
    private UserRepository userRepository;

    public SortingPricePresenter(SortingPriceListener listener, UserRepository userRepository) {
        this.listener = listener ;
        this.userRepository = userRepository;
    }



    /**
     * Requests the category list for one sorting id and passes null as the repository's second
     * argument. This method and getSortingCategory both report success through getCategorySuccess,
     * so the listener receives both results through the same callback.
     */
    public void getSortingCategoryList(String sorting_id) {
        listener.showLoadingProgress();
        Subscription s = userRepository.getSortingCategoryList(sorting_id,null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbstractCustomSubscriber<SortingListResponse>() {
                    @Override
                    public void onCustomNext(SortingListResponse response) {
                        // Codes 0 and 200 go to getCategorySuccess here; any other code is
                        // reported with the server message through basicFailure.
                        if (response.getCode() != 0 && response.getCode() != 200) {
                            listener.basicFailure(response.getMsg());
                        } else {
                            listener.getCategorySuccess(response);
                        }
                    }

                    @Override
                    public void onCustomError(MagicBoxResponseException throwable) {
                        // Converts the raw error into a MagicBoxResponseException, whose result
                        // message carries the prompt text passed to basicFailure.
                        MagicBoxResponseException exception = MagicBoxResponseException.convertApiThrowable(throwable);
                        if (listener != null) {
                            listener.basicFailure(exception.getResultMessage().prompt);
                            listener.hideLoadingProgress();
                        }
                    }

                    @Override
                    public void onCustomCompleted() {
                        // Hides the indicator after a normal finish. The error handler hides it
                        // itself, so either ending clears it.
                        listener.hideLoadingProgress();
                    }
                });
        // Keeps the handle in the inherited mSubscriptions alongside the other requests this
        // presenter started.
        mSubscriptions.add(s);
    }


    /**
     * Requests all sorting categories with no argument. Response handling matches
     * getSortingCategoryList, including the rule that codes 0 and 200 mean success.
     */
    public void getSortingCategory(){
        listener.showLoadingProgress();
        Subscription s = userRepository.getSortingCategory()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbstractCustomSubscriber<SortingListResponse>() {
                    @Override
                    public void onCustomNext(SortingListResponse response) {
                        if (response.getCode() != 0 && response.getCode() != 200) {
                            // 业务逻辑出错
                            listener.basicFailure(response.getMsg());
                        } else {
                            // SUCCESS
                            listener.getCategorySuccess(response);
                        }
                    }

                    @Override
                    public void onCustomError(MagicBoxResponseException throwable) {
                        listener.hideLoadingProgress();
                        // Hides the indicator and logs the raw error message before conversion,
                        // then reports the converted prompt.
                        DtLog.e("changePassword",throwable.getMessage());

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
