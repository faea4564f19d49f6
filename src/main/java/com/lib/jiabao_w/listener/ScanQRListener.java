/*
 * Scan callbacks, all no-op defaults: a scanned user, an order lookup delivered as StreetResponse,
 * and a generic DefaultResponse.
 */
package com.lib.jiabao_w.listener;

import cn.com.zenvifen.httpclient.network.model.DefaultResponse;
import cn.com.zenvifen.httpclient.network.model.ScanUserResponse;
import cn.com.zenvifen.httpclient.network.model.StreetResponse;

import com.lib.jiabao_w.base.listener.BasePresentListener;

public interface ScanQRListener extends BasePresentListener {

  default void onUserSuccess(ScanUserResponse scanUserResponse){ };

  default void onOrderSuccess(StreetResponse streetResponse){ };

  default void onSuccess(DefaultResponse defaultResponse){ };
}
