package com.lib.jiabao_w.listener;

import cn.com.zenvifen.httpclient.network.model.UserDataResponse;

import com.lib.jiabao_w.base.listener.BasePresentListener;

/**
 * getUserInfoSuccess is required; the jump and address callbacks default to no-ops.
 */
public interface GetUserInfoListener extends BasePresentListener {

  void getUserInfoSuccess(UserDataResponse response);

  default void getUserInfoJump(UserDataResponse response) {}

  default void getUserAddressSuccess(UserDataResponse response) {}
}
