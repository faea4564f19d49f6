package com.lib.jiabao_w.listener;

import cn.com.zenvifen.httpclient.network.model.CategoryWasteListResponse;
import cn.com.zenvifen.httpclient.network.model.SimpleResponse;
import cn.com.zenvifen.httpclient.network.model.SortingPeriodResponse;

import com.lib.jiabao_w.base.listener.BasePresentListener;

/**
 * One presenter serves two screens, so every overload defaults to a no-op.
 */
public interface AppointSortingListener extends BasePresentListener {

  default void onSuccess(SortingPeriodResponse response) {}

  default void onSuccess(CategoryWasteListResponse response) {}

  default void onSuccess(SimpleResponse response) {}
}
