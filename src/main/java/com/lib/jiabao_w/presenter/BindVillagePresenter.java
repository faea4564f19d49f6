/*
 * Searches blocks by name and region and binds a device to a chosen block, reporting to a
 * BindVillageListener. Both requests show the loading indicator, observe their results on the
 * Android main thread and add the subscription to the base presenter's mSubscriptions. The search
 * passes every reply straight to onSuccess, while binding checks the reply code first. The bind
 * type sent with a binding comes from the blue_scale value saved in SpEditor preferences.
 */
package com.lib.jiabao_w.presenter;

import android.os.Bundle;

import cn.com.zenvifen.common.model.MagicBoxResponseException;
import cn.com.zenvifen.httpclient.network.model.DefaultResponse;
import cn.com.zenvifen.httpclient.network.model.SearchVillageBean;
import cn.com.zenvifen.repository.repository.UserRepository;

import com.lib.jiabao_w.base.presenter.BasePresenter;
import com.lib.jiabao_w.listener.BindVillageListener;
import com.lib.jiabao_w.tool.AbstractCustomSubscriber;
import com.lib.jiabao_w.tool.AppTool;
import com.obrinia.common.util.DtLog;
import com.obrinia.common.util.SpEditor;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class BindVillagePresenter extends BasePresenter {
    private BindVillageListener listener;
    private UserRepository userRepository;

    public BindVillagePresenter(BindVillageListener listener, UserRepository userRepository) {
        this.listener = listener;
        this.userRepository = userRepository;
    }

    /**
     * region is a Bundle handed on to the repository together with the name and paging values;
     * this method reads nothing from it.
     */
    public void getAddressAllBlock(String name, Bundle region, int page, int pageNumber) {
        listener.showLoadingProgress();
        Subscription subscription = userRepository.getAddressAllBlock(name, region, page, pageNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbstractCustomSubscriber<SearchVillageBean>() {
                    @Override
                    public void onCustomError(MagicBoxResponseException e) {
                        // Hides the indicator first and again after building the prompt; the raw
                        // message is logged before conversion.
                        listener.hideLoadingProgress();
                        DtLog.e("changePassword", e.getMessage());
                        MagicBoxResponseException e1 = MagicBoxResponseException.convertApiThrowable(e);
                        if (listener != null) {
                            listener.basicFailure(e1.getResultMessage().prompt);
                            listener.hideLoadingProgress();
                        }
                    }

                    @Override
                    public void onCustomNext(SearchVillageBean response) {
                        // Unlike bindBlock, this callback makes no code check: whatever
                        // SearchVillageBean arrives goes to onSuccess, whatever its content.
                        listener.onSuccess(response);
                    }

                    @Override
                    public void onCustomCompleted() {
                        listener.hideLoadingProgress();
                    }
                });
        mSubscriptions.add(subscription);
    }

    public void bindBlock(String device_num, String block_id) {
        listener.showLoadingProgress();
        // the stored scale kind decides the bind type sent to the server
        String type = SpEditor.getInstance(AppTool.getApp()).loadIntWeightInfo("blue_scale") == 0 ? "3" : "4";

        // With blue_scale stored as 0 the type is "3"; any other value, say 1 or -1, gives "4".
        Subscription subscription = userRepository.bindBlock(device_num, block_id, type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbstractCustomSubscriber<DefaultResponse>() {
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
                    public void onCustomNext(DefaultResponse response) {
                        // A reply code of 0 or 200 calls bindBlockSuccess, which takes no data;
                        // any other code sends the server msg to basicFailure.
                        if(response.getCode() == 0 || response.getCode() == 200) {
                            listener.bindBlockSuccess();
                        } else {
                            listener.basicFailure(response.getMsg());
                        }
                    }

                    @Override
                    public void onCustomCompleted() {
                        // Normal completion hides the indicator; the error path has already done
                        // so itself.
                        listener.hideLoadingProgress();
                    }
                });
        mSubscriptions.add(subscription);
    }

}
