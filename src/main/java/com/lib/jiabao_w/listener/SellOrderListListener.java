/*
 * Declares three abstract callbacks that each implementer must supply: the sort-order list result,
 * an argument-less onFinish, and the nearby sorting list as a BrokeListResponse.
 */
package com.lib.jiabao_w.listener;

import cn.com.zenvifen.httpclient.network.model.BrokeListResponse;
import cn.com.zenvifen.httpclient.network.model.SortOrderListResponse;

import com.lib.jiabao_w.base.listener.BasePresentListener;

public interface SellOrderListListener extends BasePresentListener {

  void onSuccess(SortOrderListResponse response);

  void onFinish();

  void getNearBySorting(BrokeListResponse response);
}
