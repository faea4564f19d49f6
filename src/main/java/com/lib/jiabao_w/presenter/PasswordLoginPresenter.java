/*
 * Holds a PasswordLoginListener and answers each login call with loginSuccess, without using a
 * repository or making any network request.
 */
package com.lib.jiabao_w.presenter;

import com.lib.jiabao_w.base.presenter.BasePresenter;
import com.lib.jiabao_w.listener.PasswordLoginListener;

public class PasswordLoginPresenter extends BasePresenter {
    private PasswordLoginListener mListener;

    public PasswordLoginPresenter(PasswordLoginListener listener) {
        this.mListener = listener;
    }

    /**
     * Reports success directly without checking the credentials.
     */
    public void login(String phone, String password) {
        mListener.loginSuccess();
    }
}
