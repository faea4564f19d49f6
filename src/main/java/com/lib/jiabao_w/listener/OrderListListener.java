/*
 * Order list callbacks: six onSuccess overloads, one per response type, all no-op defaults. The
 * overload is chosen at compile time from the argument's declared type. For example, a bare
 * onSuccess(null) call is ambiguous and does not compile, so callers must pass a typed reference.
 */
package com.lib.jiabao_w.listener;

import cn.com.zenvifen.httpclient.network.model.AppointMentListResponse;
import cn.com.zenvifen.httpclient.network.model.BrokeListResponse;
import cn.com.zenvifen.httpclient.network.model.DefaultResponse;
import cn.com.zenvifen.httpclient.network.model.RecyclingOrderResponse;
import cn.com.zenvifen.httpclient.network.model.WasteChartBean;
import cn.com.zenvifen.httpclient.network.model.WasteListResponse;

import com.lib.jiabao_w.base.listener.BasePresentListener;

public interface OrderListListener extends BasePresentListener {

  default void onSuccess(BrokeListResponse brokeListResponse){};

  default void onSuccess(DefaultResponse defaultResponse){};

  default void onSuccess(RecyclingOrderResponse recyclingOrderResponse){};

  default void onSuccess(WasteListResponse wasteListResponse){};

  default void onSuccess(AppointMentListResponse appointMentListResponse){};

  default void onSuccess( WasteChartBean wasteChartBean){};
}
