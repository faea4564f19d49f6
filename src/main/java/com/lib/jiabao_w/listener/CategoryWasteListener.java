/*
 * Adds one onSuccess callback to BasePresentListener that carries the CategoryWasteListResponse to
 * the implementer.
 */
package com.lib.jiabao_w.listener;

import cn.com.zenvifen.httpclient.network.model.CategoryWasteListResponse;

import com.lib.jiabao_w.base.listener.BasePresentListener;

public interface CategoryWasteListener extends BasePresentListener {

  void onSuccess(CategoryWasteListResponse response);
}
