/*
 * Overloads onSuccess for three response types, so the static type of the argument picks which
 * callback runs; none of them has a default, so every implementer must define all three.
 */
package com.lib.jiabao_w.listener;

import cn.com.zenvifen.httpclient.network.model.DefaultResponse;
import cn.com.zenvifen.httpclient.network.model.SortOrderDetailsResponse;
import cn.com.zenvifen.httpclient.network.model.SortingPeriodResponse;

import com.lib.jiabao_w.base.listener.BasePresentListener;

public interface SortOrderDetailsListener extends BasePresentListener {

  void onSuccess(SortOrderDetailsResponse response);

  void onSuccess(SortingPeriodResponse response);

  void onSuccess(DefaultResponse response);
}
