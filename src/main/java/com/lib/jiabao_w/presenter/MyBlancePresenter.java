/*
 * Loads and changes account payment settings through UserRepository and reports each outcome to a
 * MyBlanceListener: the balance, the quick-pay setting, the cid push status and the bound pay
 * type. Every method shows the loading indicator, subscribes to the repository's Observable with
 * delivery on the Android main thread, and stores the Subscription in the inherited
 * mSubscriptions. A result that reaches onCustomNext is accepted when its code is 0 or 200 and
 * passed to the listener; otherwise its message goes to basicFailure. Errors are converted by
 * MagicBoxResponseException.convertApiThrowable and shown through their prompt. Nothing is cached
 * between calls, so each getter asks the repository again.
 */
package com.lib.jiabao_w.presenter;

import cn.com.zenvifen.common.model.MagicBoxResponseException;
import cn.com.zenvifen.httpclient.network.model.BindpayTypeResponse;
import cn.com.zenvifen.httpclient.network.model.DefaultResponse;
import cn.com.zenvifen.httpclient.network.model.MyBlanceResponse;
import cn.com.zenvifen.repository.repository.UserRepository;

import com.lib.jiabao_w.base.presenter.BasePresenter;
import com.lib.jiabao_w.listener.MyBlanceListener;
import com.lib.jiabao_w.tool.AbstractCustomSubscriber;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The six request methods are independent and can be called in any order. Their only shared state
 * is the listener, the repository and mSubscriptions.
 */
public class MyBlancePresenter extends BasePresenter {
    private UserRepository userRepository;
    private MyBlanceListener listener;

    /**
     * Both arguments must be non-null before any request method runs, because each method uses
     * them right away without a check.
     */
    public MyBlancePresenter(MyBlanceListener listener, UserRepository userRepository) {
        this.listener = listener;
        this.userRepository = userRepository;
    }



    /**
     * Reads the balance. The full MyBlanceResponse is handed to onSuccess, so the view extracts
     * the figures itself.
     */
    public void myBalance(){
        listener.showLoadingProgress();
        // observeOn moves each callback onto the Android main thread, so the listener can touch
        // views. The thread that performs the request is left to the repository.
        Subscription subscription = userRepository
                .myBalance()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbstractCustomSubscriber<MyBlanceResponse>() {
                    @Override
                    public void onCustomError(MagicBoxResponseException e) {
                        listener.hideLoadingProgress();
                        // The exception is converted first, and its result message prompt becomes
                        // the basicFailure text shown to the user.
                        MagicBoxResponseException apiThrowable =
                                MagicBoxResponseException.convertApiThrowable(e);

                        if (listener != null) {
                            listener.basicFailure(apiThrowable.getResultMessage().prompt);
                            listener.hideLoadingProgress();
                        }
                    }

                    @Override
                    public void onCustomNext(MyBlanceResponse response) {
                        // Both 0 and 200 mean success and call onSuccess. A code such as 500 sends
                        // getMsg() to basicFailure instead, and onSuccess is not called for that
                        // response.
                        if (response.getCode()==0||response.getCode()==200){
                            listener.onSuccess(response);
                        }else{
                            listener.basicFailure(response.getMsg());
                        }
                    }

                    // Hiding the indicator here covers both branches of onCustomNext, neither of
                    // which hides it.
                    @Override
                    public void onCustomCompleted() {
                        listener.hideLoadingProgress();
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Forwards the quick_pay string unchanged, leaving its format to the repository. Success
     * reuses onSuccess, so the listener gets the same callback as for myBalance and must tell the
     * two apart by response type or by the request it made.
     */
    public void setQuickPay(String quick_pay) {
        listener.showLoadingProgress();
        Subscription subscription = userRepository
                .setQuickPay(quick_pay)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbstractCustomSubscriber<DefaultResponse>() {
                    @Override
                    public void onCustomError(MagicBoxResponseException e) {
                        listener.hideLoadingProgress();
                        MagicBoxResponseException apiThrowable =
                                MagicBoxResponseException.convertApiThrowable(e);

                        if (listener != null) {
                            listener.basicFailure(apiThrowable.getResultMessage().prompt);
                            listener.hideLoadingProgress();
                        }
                    }

                    @Override
                    public void onCustomNext(DefaultResponse response) {
                        if (response.getCode()==0||response.getCode()==200){
                            listener.onSuccess(response);
                        }else{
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
     * The only method here that reports success through onPaySuccess. This keeps the current
     * quick-pay setting apart from the onSuccess results of the other calls.
     */
    public void getQuickPay() {
        listener.showLoadingProgress();
        Subscription subscription = userRepository
                .getQuickPay()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbstractCustomSubscriber<DefaultResponse>() {
                    @Override
                    public void onCustomError(MagicBoxResponseException e) {
                        listener.hideLoadingProgress();
                        MagicBoxResponseException apiThrowable =
                                MagicBoxResponseException.convertApiThrowable(e);

                        if (listener != null) {
                            listener.basicFailure(apiThrowable.getResultMessage().prompt);
                            listener.hideLoadingProgress();
                        }
                    }

                    @Override
                    public void onCustomNext(DefaultResponse response) {
                        if (response.getCode()==0||response.getCode()==200){
                            listener.onPaySuccess(response);
                        }else{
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
     * Sends the given status string as it is. Success goes to onSuccess with a DefaultResponse,
     * the same callback and type that setQuickPay and getCidPush use.
     */
    public void setCidPush(String status) {
        listener.showLoadingProgress();
        Subscription subscription = userRepository
                .setCidPush(status)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbstractCustomSubscriber<DefaultResponse>() {
                    @Override
                    public void onCustomError(MagicBoxResponseException e) {
                        listener.hideLoadingProgress();
                        MagicBoxResponseException apiThrowable =
                                MagicBoxResponseException.convertApiThrowable(e);

                        if (listener != null) {
                            listener.basicFailure(apiThrowable.getResultMessage().prompt);
                            listener.hideLoadingProgress();
                        }
                    }

                    @Override
                    public void onCustomNext(DefaultResponse response) {
                        if (response.getCode()==0||response.getCode()==200){
                            listener.onSuccess(response);
                        }else{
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
     * Reads the current cid push status. Its success shares onSuccess and DefaultResponse with
     * setCidPush and setQuickPay, so a listener that has several of these running at once cannot
     * tell the responses apart by callback and type alone.
     */
    public void getCidPush() {
        listener.showLoadingProgress();
        Subscription subscription = userRepository
                .getCidPush()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbstractCustomSubscriber<DefaultResponse>() {
                    @Override
                    public void onCustomError(MagicBoxResponseException e) {
                        listener.hideLoadingProgress();
                        MagicBoxResponseException apiThrowable =
                                MagicBoxResponseException.convertApiThrowable(e);

                        if (listener != null) {
                            listener.basicFailure(apiThrowable.getResultMessage().prompt);
                            listener.hideLoadingProgress();
                        }
                    }

                    @Override
                    public void onCustomNext(DefaultResponse response) {
                        if (response.getCode()==0||response.getCode()==200){
                            listener.onSuccess(response);
                        }else{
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
     * Asks about the bound pay type. On code 0 or 200 the BindpayTypeResponse is passed to
     * onSuccess, so the listener can tell this result apart by its type.
     */
    public void isBindPayType() {
        listener.showLoadingProgress();
        Subscription subscription = userRepository
                .isBindPayType()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbstractCustomSubscriber<BindpayTypeResponse>() {
                    @Override
                    public void onCustomError(MagicBoxResponseException e) {
                        listener.hideLoadingProgress();
                        MagicBoxResponseException apiThrowable =
                                MagicBoxResponseException.convertApiThrowable(e);

                        if (listener != null) {
                            listener.basicFailure(apiThrowable.getResultMessage().prompt);
                            listener.hideLoadingProgress();
                        }
                    }

                    @Override
                    public void onCustomNext(BindpayTypeResponse response) {
                        if (response.getCode()==0||response.getCode()==200){
                            listener.onSuccess(response);
                        }else{
                            listener.basicFailure(response.getMsg());
                        }
                    }

                    @Override
                    public void onCustomCompleted() {
                        listener.hideLoadingProgress();
                    }
                });
        // Each subscription ends up in mSubscriptions, so all six requests share whatever lifetime
        // BasePresenter gives that collection.
        mSubscriptions.add(subscription);
    }



}
