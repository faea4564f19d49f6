/*
 * Login callbacks: loginSuccess must be implemented, while verification and getCode are optional
 * no-op defaults that may be overridden.
 */
package com.lib.jiabao_w.listener;

import cn.com.zenvifen.httpclient.network.model.register.LoginResponse;

import com.lib.jiabao_w.base.listener.BasePresentListener;

public interface LoginListener extends BasePresentListener {

  void loginSuccess(LoginResponse loginResponse);

  default void verification(LoginResponse loginResponse){};

  default void getCode(){};


}
