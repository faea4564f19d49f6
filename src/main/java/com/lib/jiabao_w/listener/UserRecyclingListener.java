package com.lib.jiabao_w.listener;

import cn.com.zenvifen.httpclient.network.model.DefaultResponse;
import cn.com.zenvifen.httpclient.network.model.DeviceResponse;
import cn.com.zenvifen.httpclient.network.model.SimpleResponse;
import cn.com.zenvifen.httpclient.network.model.WxPayResponse;

import com.lib.jiabao_w.base.listener.BasePresentListener;

/**
 * The weighing screen and the recycling detail screen each use a different part of
 * UserRecyclingPresenter, so every callback defaults to a no-op.
 */
public interface UserRecyclingListener extends BasePresentListener {

  default void bindDetail(DeviceResponse response) {}

  default void addWasteSuccess(DefaultResponse response) {}

  default void addWareHouse(SimpleResponse response) {}

  default void getWasteList(DefaultResponse response) {}

  default void greenPaySuccess(DefaultResponse response) {}

  default void onAliSuccess(WxPayResponse response) {}

  default void onWxPaySuccess(WxPayResponse response) {}
}
