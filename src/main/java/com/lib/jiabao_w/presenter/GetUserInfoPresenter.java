/*
 * Sends one of two UserRepository requests and routes a successful UserDataResponse to one of
 * three listener callbacks. Each public method passes its observable and a callback tag to
 * request. request shows loading, observes on the main thread, and picks the callback from the tag
 * once a reply has code 0 or 200. Failures of either kind go to basicFailure. Loading is hidden on
 * completion or error, and the subscription joins mSubscriptions.
 */
package com.lib.jiabao_w.presenter;

import cn.com.zenvifen.common.model.MagicBoxResponseException;
import cn.com.zenvifen.httpclient.network.model.UserDataResponse;
import cn.com.zenvifen.repository.repository.UserRepository;

import com.lib.jiabao_w.base.presenter.BasePresenter;
import com.lib.jiabao_w.listener.GetUserInfoListener;
import com.lib.jiabao_w.tool.AbstractCustomSubscriber;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Loads the current user's info (or work address) and reports it to GetUserInfoListener.
 * GetUserInfo and GetUserInfoJump fetch the same data; only the callback differs.
 */
public class GetUserInfoPresenter extends BasePresenter {

    /**
     * Tags passed to request; they choose which listener method gets a successful reply, not what
     * is fetched.
     */
    private static final int INFO = 0;
    private static final int JUMP = 1;
    private static final int ADDRESS = 2;

    private GetUserInfoListener listener;
    private UserRepository userRepository;

    public GetUserInfoPresenter(GetUserInfoListener listener, UserRepository userRepository) {
        this.listener = listener;
        this.userRepository = userRepository;
    }

    public void GetUserInfo() {
        request(userRepository.getUserInfo(), INFO);
    }

    public void GetUserInfoJump() {
        request(userRepository.getUserInfo(), JUMP);
    }

    public void getUserAddress() {
        request(userRepository.getUserAddress(), ADDRESS);
    }

    /**
     * callback is final so the anonymous subscriber can read it after request returns.
     */
    private void request(Observable<UserDataResponse> observable, final int callback) {
        listener.showLoadingProgress();
        Subscription subscription = observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbstractCustomSubscriber<UserDataResponse>() {
                    @Override
                    public void onCustomError(MagicBoxResponseException e) {
                        MagicBoxResponseException result = MagicBoxResponseException.convertApiThrowable(e);
                        if (listener != null) {
                            listener.basicFailure(result.getResultMessage().prompt);
                            listener.hideLoadingProgress();
                        }
                    }

                    @Override
                    public void onCustomNext(UserDataResponse response) {
                        // Any code other than 0 or 200 ends the handling here. For example, code
                        // 403 shows msg, and no success callback runs for any tag.
                        if (response.getCode() != 0 && response.getCode() != 200) {
                            listener.basicFailure(response.getMsg());
                            return;
                        }
                        // Trace for getUserAddress: the tag is ADDRESS (2), so the reply goes to
                        // getUserAddressSuccess. GetUserInfo passes INFO (0), which has no case
                        // and falls to default.
                        switch (callback) {
                            case JUMP:
                                listener.getUserInfoJump(response);
                                break;
                            case ADDRESS:
                                listener.getUserAddressSuccess(response);
                                break;
                            default:
                                listener.getUserInfoSuccess(response);
                                break;
                        }
                    }

                    @Override
                    public void onCustomCompleted() {
                        // Completion follows onCustomNext, so loading is hidden after the success
                        // or failure callback has run.
                        listener.hideLoadingProgress();
                    }
                });
        mSubscriptions.add(subscription);
    }
}
