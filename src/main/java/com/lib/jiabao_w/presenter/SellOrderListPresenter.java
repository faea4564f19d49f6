/*
 * Loads two order lists through UserRepository and passes them to a SellOrderListListener.
 * sortingAllList pages through sorting orders for the user ID saved under the key "ID" in SpEditor
 * preferences. It sets each returned item to type 0, then calls onSuccess, onFinish or
 * basicFailure depending on what the response contains. nearbySortingList fetches nearby sorting
 * entries and accepts codes 0 and 200 as success. Both methods show the loading indicator, handle
 * results on the Android main thread, and add their subscription to the base presenter's
 * mSubscriptions.
 */
package com.lib.jiabao_w.presenter;

import cn.com.zenvifen.common.model.MagicBoxResponseException;
import cn.com.zenvifen.httpclient.network.model.BrokeListResponse;
import cn.com.zenvifen.httpclient.network.model.SortOrderListResponse;
import cn.com.zenvifen.repository.repository.UserRepository;

import com.lib.jiabao_w.MainApplication;
import com.lib.jiabao_w.base.presenter.BasePresenter;
import com.lib.jiabao_w.listener.SellOrderListListener;
import com.lib.jiabao_w.tool.AbstractCustomSubscriber;
import com.obrinia.common.util.DtLog;
import com.obrinia.common.util.SpEditor;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class SellOrderListPresenter extends BasePresenter {
    private SellOrderListListener listener;
    private UserRepository userRepository;

    public SellOrderListPresenter(SellOrderListListener listener, UserRepository userRepository) {
        this.listener = listener;
        this.userRepository = userRepository;
    }

    /**
     * page and page_number are forwarded unchanged. This method does not track which page was
     * loaded last, so the caller chooses each page.
     */
    public void sortingAllList(int page, int page_number){
        listener.showLoadingProgress();


        // The ID is read from SpEditor on every call, so a newly saved ID takes effect on the next
        // request.
        Subscription subscription = userRepository.sortingAllList(SpEditor.getInstance(MainApplication.mContext).loadStringInfo("ID"), page, page_number)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbstractCustomSubscriber<SortOrderListResponse>() {
                    @Override
                    public void onCustomError(MagicBoxResponseException throwable) {
                        listener.hideLoadingProgress();
                        DtLog.e("changePassword", throwable.getMessage());
                        // The converted exception's prompt, not the logged raw message, is what
                        // the listener receives.
                        MagicBoxResponseException exception = MagicBoxResponseException.convertApiThrowable(throwable);
                        if (null != listener) {
                            listener.basicFailure(exception.getResultMessage().prompt);
                            listener.hideLoadingProgress();
                        }
                    }

                    @Override
                    public void onCustomNext(SortOrderListResponse sortOrderListResponse) {


                        // No response code is checked here. A missing data object shows the server
                        // message through basicFailure. A null list calls onFinish instead of onSuccess.
                        if (sortOrderListResponse.getData() == null) {
                            listener.basicFailure(sortOrderListResponse.getMsg());
                        } else if (sortOrderListResponse.getData().getList()!=null){
                            // Every item gets type 0 before the listener sees it. For example, a
                            // list of three orders arrives with all three set to type 0. An empty
                            // list skips the loop but still reaches onSuccess.
                            for (int i = 0; i <sortOrderListResponse.getData().getList().size() ; i++) {
                                sortOrderListResponse.getData().getList().get(i).setType(0);
                            }

                            listener.onSuccess(sortOrderListResponse);
                        }else{
                            listener.onFinish();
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
     * This request needs no user ID or paging values from this presenter.
     */
    public void nearbySortingList(){
        listener.showLoadingProgress();
        Subscription subscription = userRepository.nearbySortingList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbstractCustomSubscriber<BrokeListResponse>() {
                    @Override
                    public void onCustomError(MagicBoxResponseException throwable) {
                        listener.hideLoadingProgress();
                        DtLog.e("changePassword", throwable.getMessage());
                        MagicBoxResponseException exception = MagicBoxResponseException.convertApiThrowable(throwable);
                        if (null != listener) {
                            listener.basicFailure(exception.getResultMessage().prompt);
                            listener.hideLoadingProgress();
                        }
                    }

                    @Override
                    public void onCustomNext(BrokeListResponse brokeListResponse) {
                        // Codes 0 and 200 pass the response to getNearBySorting. For example, code
                        // 1 shows getMsg() through basicFailure.
                        if (brokeListResponse.getCode() == 0 || brokeListResponse.getCode() == 200) {
                            listener.getNearBySorting(brokeListResponse);
                        } else {
                            listener.basicFailure(brokeListResponse.getMsg());
                        }


                    }

                    @Override
                    public void onCustomCompleted() {
                        // Completion hides the indicator on the success path. The error callback
                        // hides it separately.
                        listener.hideLoadingProgress();
                    }
                });
        mSubscriptions.add(subscription);
    }

}
