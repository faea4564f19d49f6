/*
 * Adds one onSuccess callback to BasePresentListener that carries the MessageCenterResponse.
 */
package com.lib.jiabao_w.listener;

import cn.com.zenvifen.httpclient.network.model.MessageCenterResponse;

import com.lib.jiabao_w.base.listener.BasePresentListener;

public interface MessageCenterListener extends BasePresentListener {

  void onSuccess(MessageCenterResponse response);
}
