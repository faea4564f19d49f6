/*
 * Adds getMyBankCardSuccess, a callback that hands the MyBankCardResponse to the implementer.
 */
package com.lib.jiabao_w.listener;

import cn.com.zenvifen.httpclient.network.model.MyBankCardResponse;

import com.lib.jiabao_w.base.listener.BasePresentListener;

public interface GetMyBankCardListener extends BasePresentListener {

  void getMyBankCardSuccess(MyBankCardResponse response);
}
