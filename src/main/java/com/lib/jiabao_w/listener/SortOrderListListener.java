/*
 * Adds one onSuccess callback to BasePresentListener that carries the SortOrderListResponse.
 */
package com.lib.jiabao_w.listener;

import cn.com.zenvifen.httpclient.network.model.SortOrderListResponse;

import com.lib.jiabao_w.base.listener.BasePresentListener;

public interface SortOrderListListener extends BasePresentListener {

  void onSuccess(SortOrderListResponse response);
}
