/*
 * Three abstract callbacks that every implementer must supply: a generic response, push device
 * registration, and a password change passing the new password before the old one.
 */
package com.lib.jiabao_w.listener;

import cn.com.zenvifen.httpclient.network.model.DefaultResponse;

import com.lib.jiabao_w.base.listener.BasePresentListener;

public interface MainPositioningListener extends BasePresentListener {

  void onSuccess(DefaultResponse defaultResponse);

  void registerPushDevice();

  void changePasswordSuccess(String newPassword,String oldPassword);
}
