/*
 * Sorting list callbacks, all no-op defaults. Two of them take DefaultResponse, so the door
 * confirmation has its own name instead of another onSuccess overload.
 */
package com.lib.jiabao_w.listener;

import cn.com.zenvifen.httpclient.network.model.DefaultResponse;
import cn.com.zenvifen.httpclient.network.model.GeocodeBean;
import cn.com.zenvifen.httpclient.network.model.SortingListResponse;

import com.lib.jiabao_w.base.listener.BasePresentListener;

public interface SortingListListener extends BasePresentListener {

  default void onSuccess(SortingListResponse sortingListResponse){};

  //获取经纬度并转换地址后回调
  default void onConversionSuccess(GeocodeBean geocodeBean){};

  default void  onSuccess(DefaultResponse defaultResponse){};

  default void onConfirmDoorSuccess(DefaultResponse defaultResponse){};


}
