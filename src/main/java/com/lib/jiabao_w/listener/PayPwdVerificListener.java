/*
 * Declares two separate success callbacks, onVierifySuccess and onSuccess, that both take a
 * DefaultResponse, so an implementer must handle each result apart.
 */
package com.lib.jiabao_w.listener;

import cn.com.zenvifen.httpclient.network.model.DefaultResponse;

import com.lib.jiabao_w.base.listener.BasePresentListener;

public interface PayPwdVerificListener extends BasePresentListener {

  void onVierifySuccess(DefaultResponse response);

  void onSuccess(DefaultResponse response);
}
