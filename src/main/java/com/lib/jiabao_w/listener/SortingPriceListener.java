/*
 * A single optional callback that delivers category data typed as SortingListResponse, defaulting
 * to doing nothing.
 */
package com.lib.jiabao_w.listener;

import cn.com.zenvifen.httpclient.network.model.SortingListResponse;

import com.lib.jiabao_w.base.listener.BasePresentListener;

public interface SortingPriceListener extends BasePresentListener {

  default void getCategorySuccess(SortingListResponse categories){};
}
