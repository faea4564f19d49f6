/*
 * Balance callbacks: onSuccess for MyBlanceResponse is abstract, while the DefaultResponse and
 * BindpayTypeResponse overloads and onPaySuccess are no-op defaults.
 */
package com.lib.jiabao_w.listener;

import cn.com.zenvifen.httpclient.network.model.BindpayTypeResponse;
import cn.com.zenvifen.httpclient.network.model.DefaultResponse;
import cn.com.zenvifen.httpclient.network.model.MyBlanceResponse;

import com.lib.jiabao_w.base.listener.BasePresentListener;

public interface MyBlanceListener extends BasePresentListener {

  void onSuccess(MyBlanceResponse blanceResponse);

  default void onSuccess(DefaultResponse defaultResponse){}

  default void onSuccess(BindpayTypeResponse bindpayTypeResponse){}

  /**
   * Takes the same DefaultResponse type as an onSuccess overload, so it needs its own name to be a
   * separate method.
   */
  default void onPaySuccess(DefaultResponse defaultResponse){}
}
