package com.lib.jiabao_w.listener;

import cn.com.zenvifen.httpclient.network.model.BankResponse;
import cn.com.zenvifen.httpclient.network.model.DefaultResponse;
import cn.com.zenvifen.httpclient.network.model.RecyclingInfoResponse;

import com.lib.jiabao_w.base.listener.BasePresentListener;

/**
 * The card withdraw screen only needs the recycling info and the withdraw result; the other
 * callbacks default to no-ops.
 */
public interface WithdrawListener extends BasePresentListener {

  void onRecyclinginfoSuccess(RecyclingInfoResponse response);

  void onWithDrawSuccess(DefaultResponse response);

  default void withDrawSuccess() {}

  default void onBankListSuccess(BankResponse response) {}

  default void onGetPayPwdSuccess(DefaultResponse response) {}
}
