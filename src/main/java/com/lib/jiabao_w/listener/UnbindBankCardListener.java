/*
 * Adds one argument-less callback, unbindBankCardSuccess, to BasePresentListener.
 */
package com.lib.jiabao_w.listener;

import com.lib.jiabao_w.base.listener.BasePresentListener;

public interface UnbindBankCardListener extends BasePresentListener {

  void unbindBankCardSuccess();
}
