/*
 * Adds one success callback, addBankCardSuccess, to BasePresentListener; it passes no response
 * data.
 */
package com.lib.jiabao_w.listener;

import com.lib.jiabao_w.base.listener.BasePresentListener;

public interface AddBankCardListener extends BasePresentListener {

  void addBankCardSuccess();
}
