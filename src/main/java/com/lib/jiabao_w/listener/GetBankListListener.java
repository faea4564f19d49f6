/*
 * Adds getBanksSuccess, a callback that hands the BankResponse to the implementer.
 */
package com.lib.jiabao_w.listener;

import cn.com.zenvifen.httpclient.network.model.BankResponse;

import com.lib.jiabao_w.base.listener.BasePresentListener;

public interface GetBankListListener extends BasePresentListener {

  void getBanksSuccess(BankResponse response);
}
