/*
 * Runs the account flows for one LoginListener: password login, QR-code login, registration,
 * pre-registration phone check, graphical-captcha SMS request and device push registration. Each
 * method starts one repository request, observes it on the Android main thread and adds its
 * Subscription to the inherited mSubscriptions. Response codes 0 and 200 count as success and map
 * to a listener callback. Other codes show the server message through basicFailure.
 */
package com.lib.jiabao_w.presenter;

import cn.com.zenvifen.common.model.MagicBoxResponseException;
import cn.com.zenvifen.httpclient.network.model.DefaultResponse;
import cn.com.zenvifen.httpclient.network.model.SmsCodeResponse;
import cn.com.zenvifen.httpclient.network.model.register.LoginResponse;
import cn.com.zenvifen.repository.Injection;
import cn.com.zenvifen.repository.repository.UserRepository;

import com.lib.jiabao_w.MainApplication;
import com.lib.jiabao_w.base.presenter.BasePresenter;
import com.lib.jiabao_w.listener.LoginListener;
import com.lib.jiabao_w.tool.AbstractCustomSubscriber;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class LoginPresenter extends BasePresenter {

    private LoginListener listener;

    private UserRepository userRepository;

    /**
     * Unlike the other presenters, this one builds its own UserRepository from Injection with the
     * application context held in MainApplication.mContext, so callers pass only the listener.
     */
    public LoginPresenter(LoginListener loginListener) {
        listener = loginListener;
        userRepository = Injection.provideUserRepository(MainApplication.mContext);
    }

    /**
     * 登录
     *
     * @param phone  手机号码
     * @param passwd 密码
     */
    public void login(String phone, String passwd) {
        // No loading indicator is shown here, and onCustomCompleted is empty, so after a success
        // any indicator the caller showed is left for the caller to hide.
        Subscription subscription = userRepository.login(phone, passwd)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbstractCustomSubscriber<LoginResponse>(listener) {
                    @Override
                    public void onCustomError(MagicBoxResponseException e) {
                        // Here the exception's prompt is used directly, without
                        // convertApiThrowable, unlike register.
                        listener.basicFailure(e.getResultMessage().prompt);
                        listener.hideLoadingProgress();
                    }

                    @Override
                    public void onCustomNext(LoginResponse response) {
                        // Codes 0 and 200 both mean the login succeeded and the full LoginResponse
                        // is passed on; any other code shows the server message.
                        if (response.getCode() == 0 || response.getCode() == 200) {
                            listener.loginSuccess(response);
                        } else {
                            listener.basicFailure(response.getMsg());
                        }
                    }

                    @Override
                    public void onCustomCompleted() {

                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 推送
     *
     * @param DeviceID 推送Id
     */
    public void pushDeviceInfo(String DeviceID) {
        // Sends the push device ID, but every callback body is empty, so the listener is told
        // nothing on success, a failure code or an error.
        Subscription subscription = userRepository.pushDeviceInfo(DeviceID)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbstractCustomSubscriber<DefaultResponse>(listener) {
                    @Override
                    public void onCustomError(MagicBoxResponseException e) {

                    }

                    @Override
                    public void onCustomNext(DefaultResponse response) {
                        if (response.getCode() == 0 || response.getCode() == 200) {

                        } else {

                        }
                    }

                    @Override
                    public void onCustomCompleted() {

                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 注册
     *
     * @param phone       手机号码
     * @param verify_code 验证码
     * @param passwd      密码
     */
    public void register(String phone, String verify_code, String passwd) {
        // Only this method in the class shows a loading indicator before the request; completion
        // and error both hide it.
        listener.showLoadingProgress();
        Subscription subscription = userRepository.register(phone, verify_code, passwd)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbstractCustomSubscriber<LoginResponse>() {
                    @Override
                    public void onCustomError(MagicBoxResponseException e) {
                        listener.hideLoadingProgress();
                        // The error is converted first, and the converted exception's prompt is
                        // the text shown.
                        MagicBoxResponseException result = MagicBoxResponseException.convertApiThrowable(e);;
                        if (listener != null) {
                            listener.basicFailure(result.getResultMessage().prompt);
                            listener.hideLoadingProgress();
                        }
                    }

                    @Override
                    public void onCustomNext(LoginResponse response) {
                        if (response.getCode() == 0 || response.getCode() == 200) {
                            // A successful registration is reported through loginSuccess, the same
                            // callback that login and qrCodeLogin use.
                            listener.loginSuccess(response);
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
     * 注册前的验证
     *
     * @param phone 手机号码
     */
    public void userVerification(String phone) {
        // Checks the phone number before registration; a 0 or 200 code passes the response to
        // verification, and other codes show the server message.
        Subscription subscription = userRepository.userVerification(phone)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbstractCustomSubscriber<LoginResponse>(listener) {
                    @Override
                    public void onCustomError(MagicBoxResponseException e) {
                        listener.basicFailure(e.getResultMessage().prompt);
                        listener.hideLoadingProgress();
                    }

                    @Override
                    public void onCustomNext(LoginResponse response) {
                        if (response.getCode() == 0 || response.getCode() == 200) {
                            listener.verification(response);
                        } else {
                            listener.basicFailure(response.getMsg());
                        }
                    }

                    @Override
                    public void onCustomCompleted() {

                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * @param getCaptcha_output 验证码详细信息
     * @param getLot_number     验证码流水号
     * @param getPass_token     通过标识
     */
    public void getGraphSms(String phone, String getLot_number, String getCaptcha_output,
                            String getPass_token, String getGen_time) {
        // The five values are forwarded in this method's parameter order (phone, lot number,
        // captcha output, pass token, generation time), so swapping two arguments at a call site
        // puts them in the wrong slots.
        Subscription subscription = userRepository.getGraphSms(phone, getLot_number,
                getCaptcha_output, getPass_token, getGen_time)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbstractCustomSubscriber<SmsCodeResponse>(listener) {
                    @Override
                    public void onCustomError(MagicBoxResponseException e) {
                        listener.basicFailure(e.getResultMessage().prompt);
                        listener.hideLoadingProgress();
                    }

                    @Override
                    public void onCustomNext(SmsCodeResponse response) {
                        if (response.getCode() == 0 || response.getCode() == 200) {
                            // getCode receives no data from the SmsCodeResponse; only the success
                            // signal is passed on.
                            listener.getCode();
                        } else {
                            listener.basicFailure(response.getMsg());
                        }

                    }

                    @Override
                    public void onCustomCompleted() {

                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * @param scan 用户扫码
     */
    public void qrCodeLogin(String scan) {
        // A successful scan login is reported through loginSuccess with the full response, just as
        // a password login is.
        Subscription subscription = userRepository.qrCodeLogin(scan)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbstractCustomSubscriber<LoginResponse>(listener) {
                    @Override
                    public void onCustomError(MagicBoxResponseException e) {
                        listener.basicFailure(e.getResultMessage().prompt);
                        listener.hideLoadingProgress();
                    }

                    @Override
                    public void onCustomNext(LoginResponse response) {
                        if (response.getCode() == 0 || response.getCode() == 200) {
                            listener.loginSuccess(response);
                        } else {
                            listener.basicFailure(response.getMsg());
                        }
                    }

                    @Override
                    public void onCustomCompleted() {

                    }
                });
        mSubscriptions.add(subscription);
    }
}
