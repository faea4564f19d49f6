/*
 * Loads the current user's warehouse list and deletes warehouses through the user repository,
 * reporting results to a WarehouseListener. Each request first shows the loading indicator, then
 * observes its result on the Android main thread and stores its Subscription in the base
 * presenter's mSubscriptions. A response counts as success only when its code is 0 or 200; any
 * other code passes the server message to basicFailure. A successful delete leads straight into
 * getWareHouseList, so the indicator stays visible across both requests.
 */
package com.lib.jiabao_w.presenter;

import cn.com.zenvifen.common.model.MagicBoxResponseException;
import cn.com.zenvifen.httpclient.network.model.SimpleResponse;
import cn.com.zenvifen.httpclient.network.model.WarehouseResponse;
import cn.com.zenvifen.repository.repository.UserRepository;

import com.lib.jiabao_w.MainApplication;
import com.lib.jiabao_w.base.presenter.BasePresenter;
import com.lib.jiabao_w.listener.WarehouseListener;
import com.lib.jiabao_w.tool.AbstractCustomSubscriber;
import com.lib.jiabao_w.tool.ToastTools;
import com.obrinia.common.util.SpEditor;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class WareHousePresenter extends BasePresenter {
    private UserRepository userRepository;
    private WarehouseListener listener;

    public WareHousePresenter(WarehouseListener listener, UserRepository userRepository){
        this.listener = listener;
        this.userRepository = userRepository;
    }

    public void getWareHouseList(){
        listener.showLoadingProgress();
        // The user id is read from preferences under key "ID" on every call rather than cached in
        // the presenter.
        Subscription subscription = userRepository.getWareHouseList(SpEditor.getInstance(MainApplication.mContext).loadStringInfo("ID"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbstractCustomSubscriber<WarehouseResponse>() {
                    @Override
                    public void onCustomError(MagicBoxResponseException throwable) {
                        // On error the converted exception supplies the prompt text. The indicator
                        // is hidden here because an Rx stream that ends in error does not also
                        // complete, so onCustomCompleted would not run.
                        MagicBoxResponseException e = MagicBoxResponseException.convertApiThrowable(throwable);
                        if (listener != null) {
                            listener.basicFailure(e.getResultMessage().prompt);
                            listener.hideLoadingProgress();
                        }
                    }

                    @Override
                    public void onCustomNext(WarehouseResponse warehouseResponse) {
                        // Both 0 and 200 are accepted as success codes. Any other code is a
                        // server-side refusal that still completes the stream normally, so
                        // onCustomCompleted hides the indicator afterwards.
                        if (warehouseResponse.getCode() == 0 || warehouseResponse.getCode() == 200){
                            listener.getWareHouseList(warehouseResponse);
                        } else{
                            listener.basicFailure(warehouseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onCustomCompleted() {
                        listener.hideLoadingProgress();
                    }
                });
        mSubscriptions.add(subscription);
    }

    public void deleteWarehouse(String delete_id){
        listener.showLoadingProgress();
        Subscription subscription = userRepository.deleteWarehouse(SpEditor.getInstance(MainApplication.mContext).loadStringInfo("ID"), delete_id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbstractCustomSubscriber<SimpleResponse>() {
                    // Set only after a successful delete. It keeps onCustomCompleted from hiding
                    // the indicator that the reload has just shown again; the reload's own
                    // completion hides it instead.
                    private boolean reloading;

                    @Override
                    public void onCustomError(MagicBoxResponseException throwable) {
                        MagicBoxResponseException e = MagicBoxResponseException.convertApiThrowable(throwable);
                        if (listener != null) {
                            listener.basicFailure(e.getResultMessage().prompt);
                            listener.hideLoadingProgress();
                        }
                    }

                    @Override
                    public void onCustomNext(SimpleResponse simpleResponse) {
                        if (simpleResponse.getCode() == 0 || simpleResponse.getCode() == 200){
                            ToastTools.showToast("删除成功");
                            reloading = true;
                            // This starts a fresh request whose Subscription is added to
                            // mSubscriptions separately from this one.
                            getWareHouseList();
                        } else {
                            listener.basicFailure(simpleResponse.getMsg());
                        }
                    }

                    @Override
                    public void onCustomCompleted() {
                        if (!reloading) {
                            listener.hideLoadingProgress();
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }
}
