/*
 * Loads waste category lists for a CategoryWasteListener, either the categories under a parent id
 * or the sorting detail for an id. Both methods show the loading indicator, request from the user
 * repository, observe on the Android main thread and keep the subscription in the base presenter's
 * mSubscriptions. Both replies are CategoryWasteListResponse objects delivered through the one
 * onSuccess, so a listener running both at once receives them the same way and must tell them
 * apart itself.
 */
package com.lib.jiabao_w.presenter;

import cn.com.zenvifen.common.model.MagicBoxResponseException;
import cn.com.zenvifen.httpclient.network.model.CategoryWasteListResponse;
import cn.com.zenvifen.repository.repository.UserRepository;

import com.lib.jiabao_w.base.presenter.BasePresenter;
import com.lib.jiabao_w.listener.CategoryWasteListener;
import com.lib.jiabao_w.tool.AbstractCustomSubscriber;
import com.obrinia.common.util.DtLog;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class CategoryWastePresenter extends BasePresenter {
    private CategoryWasteListener listener;
    private UserRepository userRepository;

    public CategoryWastePresenter(CategoryWasteListener listener, UserRepository userRepository) {
        this.listener = listener;
        this.userRepository = userRepository;
    }

    /**
     * parent_id is passed to categoryWasteList unchanged, and the response is given to the
     * listener whole.
     */
    public void categoryWasteList(String parent_id) {
        listener.showLoadingProgress();
        Subscription subscription = userRepository.categoryWasteList(parent_id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbstractCustomSubscriber<CategoryWasteListResponse>() {
                    @Override
                    public void onCustomError(MagicBoxResponseException e) {
                        // Hides the indicator before logging and converting the error, then again
                        // inside the null check, since a failed stream never reaches
                        // onCustomCompleted.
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
                        // 0 and 200 are the success codes; with 200 the listener gets the list,
                        // and with another code, say 403, basicFailure gets the server msg.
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
     * Calls getSortingDetail with the same argument name and answers in the same
     * CategoryWasteListResponse type as the category list.
     */
    public void getSortingDetail(String parent_id) {
        listener.showLoadingProgress();
        Subscription subscription = userRepository.getSortingDetail(parent_id)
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
                            // Passed to the same onSuccess as categoryWasteList, so the listener
                            // receives both kinds of reply there.
                            listener.onSuccess(response);
                        } else {
                            listener.basicFailure(response.getMsg());
                        }
                    }

                    @Override
                    public void onCustomCompleted() {
                        // Normal completion of the detail request hides the indicator.
                        listener.hideLoadingProgress();
                    }
                });
        mSubscriptions.add(subscription);
    }

}
