/*
 * Order detail callbacks, all no-op defaults, so an implementer overrides only the results it
 * handles. onSuccess is overloaded by response type. Results that also arrive as DefaultResponse,
 * payment and pay password, get distinct names because a second onSuccess(DefaultResponse) would
 * not compile. WeChat and Alipay results share WxPayResponse.
 */
package com.lib.jiabao_w.listener;

import cn.com.zenvifen.httpclient.network.model.AppointOrderDetailsResponse;
import cn.com.zenvifen.httpclient.network.model.DefaultResponse;
import cn.com.zenvifen.httpclient.network.model.WasteListResponse;
import cn.com.zenvifen.httpclient.network.model.WxPayResponse;

import com.lib.jiabao_w.base.listener.BasePresentListener;

public interface OrderDetailsListener extends BasePresentListener {

  default void onSuccess(AppointOrderDetailsResponse appointOrderDetailsResponse) {
  }

  ;

  default void onSuccess(DefaultResponse defaultResponse) {
  }

  ;

  default void onPaySuccess(DefaultResponse defaultResponse) {
  }

  ;

  default void onSuccess(WasteListResponse wasteListResponse) {
  }

  ;

  default void onFailure(String prompt) {
  }

  ;
  default void onGetPayPwdSuccess(DefaultResponse defaultResponse) {
  }

  ;
  default void onWxPaySuccess(WxPayResponse wxPayResponse) {
  }

  default void onAliSuccess(WxPayResponse wxPayResponse) {
  };
  /**
   * Takes no argument, unlike onFailure, which receives a prompt string.
   */
  default void onPayFaile( ) {
  };
}
