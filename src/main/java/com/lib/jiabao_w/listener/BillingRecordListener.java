/*
 * Adds one onSuccess callback to BasePresentListener that hands the implementer the
 * AccountRecordResponse.
 */
package com.lib.jiabao_w.listener;

import cn.com.zenvifen.httpclient.network.model.AccountRecordResponse;

import com.lib.jiabao_w.base.listener.BasePresentListener;

public interface BillingRecordListener extends BasePresentListener {

  void onSuccess(AccountRecordResponse response);
}
