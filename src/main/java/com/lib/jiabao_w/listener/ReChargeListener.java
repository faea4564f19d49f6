/*
 * Adds rechargeSuccess, a callback that hands the ReChargeResponse to the implementer.
 */
package com.lib.jiabao_w.listener;

import cn.com.zenvifen.httpclient.network.model.ReChargeResponse;

import com.lib.jiabao_w.base.listener.BasePresentListener;

public interface ReChargeListener extends BasePresentListener {

  void rechargeSuccess(ReChargeResponse response);
}
