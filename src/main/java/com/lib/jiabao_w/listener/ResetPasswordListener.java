/*
 * Adds one callback, resetPassword, that hands the implementer a ResetPswResponse rather than
 * performing anything.
 */
package com.lib.jiabao_w.listener;

import cn.com.zenvifen.httpclient.network.model.register.ResetPswResponse;

import com.lib.jiabao_w.base.listener.BasePresentListener;

public interface ResetPasswordListener extends BasePresentListener {

  void resetPassword(ResetPswResponse response);
}
