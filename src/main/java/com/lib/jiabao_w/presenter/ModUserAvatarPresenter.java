/*
 * Sends user-profile changes (avatar, name, phone) and verification-code requests through
 * UserRepository, and reports each outcome to a ModUserAvatarListener. Every public method follows
 * the same flow. It builds an Observable from the repository, moves delivery to the Android main
 * thread, and subscribes an AbstractCustomSubscriber whose callbacks turn the result into listener
 * calls. It then adds the resulting Subscription to the inherited mSubscriptions. A response that
 * reaches onCustomNext is judged by its numeric code, while an error goes through
 * MagicBoxResponseException.convertApiThrowable and its prompt text. The listener and repository
 * are fixed at construction and shared by all requests.
 */
package com.lib.jiabao_w.presenter;

import cn.com.zenvifen.common.model.MagicBoxResponseException;
import cn.com.zenvifen.httpclient.network.model.DefaultResponse;
import cn.com.zenvifen.httpclient.network.model.NormalResponse;
import cn.com.zenvifen.httpclient.network.model.register.MsgCodeResponse;
import cn.com.zenvifen.repository.repository.UserRepository;

import com.lib.jiabao_w.base.presenter.BasePresenter;
import com.lib.jiabao_w.listener.ModUserAvatarListener;
import com.lib.jiabao_w.tool.AbstractCustomSubscriber;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Holds no per-request state, so several requests can run at once and each reports to the same
 * listener on its own.
 */
public class ModUserAvatarPresenter extends BasePresenter {
    private UserRepository userRepository;
    private ModUserAvatarListener listener;

    /**
     * Both collaborators are stored as given. The request methods call the listener and the
     * repository before any null check, so both must be non-null when a request starts.
     */
    public ModUserAvatarPresenter(ModUserAvatarListener listener, UserRepository userRepository) {
        this.listener = listener;
        this.userRepository = userRepository;
    }

    /**
     * 修改头像
     */
    public void modUserAvatar(String avatar) {
        // The indicator is shown before subscribing and is hidden again from onCustomCompleted or
        // onCustomError.
        listener.showLoadingProgress();
        // observeOn(mainThread) makes each callback below run on the Android main thread, so the
        // listener can update views directly. The thread that performs the request itself is left
        // to the repository.
        Subscription subscription = userRepository
                .modUserAvatar(avatar)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbstractCustomSubscriber<NormalResponse>() {
                    @Override
                    public void onCustomError(MagicBoxResponseException e) {
                        listener.hideLoadingProgress();
                        // convertApiThrowable maps the incoming exception to one whose
                        // getResultMessage().prompt becomes the text passed to basicFailure.
                        MagicBoxResponseException apiThrowable =
                                MagicBoxResponseException.convertApiThrowable(e);

                        if (listener != null) {
                            listener.basicFailure(apiThrowable.getResultMessage().prompt);
                            listener.hideLoadingProgress();
                        }
                    }

                    @Override
                    public void onCustomNext(NormalResponse response) {
                        // Codes 0 and 200 both count as success. For example, code 200 calls
                        // modUserAvatarSuccess, which receives no response data, while code 401
                        // sends the server's getMsg() text to basicFailure instead.
                        if (response.getCode()==0||response.getCode()==200){
                            listener.modUserAvatarSuccess();
                        }else{
                            listener.basicFailure(response.getMsg());
                        }
                    }

                    @Override
                    public void onCustomCompleted() {
                        listener.hideLoadingProgress();
                    }
                });
        // Registering the subscription in the inherited mSubscriptions lets BasePresenter's
        // handling of that collection cover this request as well.
        mSubscriptions.add(subscription);
    }
    /**
     * Follows the same flow as modUserAvatar, with the options string passed to the repository
     * unchanged. On success the whole DefaultResponse goes to listener.onSuccess, so the caller
     * can read its fields.
     */
    public void modifyName(String options) {
        listener.showLoadingProgress();
        Subscription subscription = userRepository
                .modifyName(options)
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
     * Passes the new phone, the verification code and the old phone to the repository in that
     * order. Success and failure are handled exactly as in modifyName, including the onSuccess
     * callback, so the listener cannot tell these two results apart by the callback alone.
     */
    public void modifyPhone(String phone, String verify_code, String oldphone) {
        listener.showLoadingProgress();
        Subscription subscription = userRepository
                .modifyPhone(phone, verify_code, oldphone)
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
    //获取验证码
    public void getMessageCode(String phone) {
        // Only the phone number is sent. Success is signalled through getCodeSuccess, which
        // carries no response data.
        Subscription subscription = userRepository
                .getMessageCode(phone)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbstractCustomSubscriber<MsgCodeResponse>() {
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
                    public void onCustomNext(MsgCodeResponse response) {
                        // Only code 0 counts as success. Unlike the other requests, 200 is not
                        // accepted.
                        if (response.getCode() == 0) {
                            listener.getCodeSuccess();
                        } else {
                            listener.basicFailure(response.getMsg());
                        }
                    }

                    // Completion only hides the indicator. The outcome is reported once, by
                    // onCustomNext.
                    @Override
                    public void onCustomCompleted() {
                        listener.hideLoadingProgress();
                    }
                });
        // Kept in mSubscriptions together with the subscriptions of the other requests.
        mSubscriptions.add(subscription);
    }
}
