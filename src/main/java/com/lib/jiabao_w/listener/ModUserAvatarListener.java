/*
 * Optional callbacks for a code request, a generic response and an avatar change; each one
 * defaults to doing nothing.
 */
package com.lib.jiabao_w.listener;

import cn.com.zenvifen.httpclient.network.model.DefaultResponse;

import com.lib.jiabao_w.base.listener.BasePresentListener;

public interface ModUserAvatarListener extends BasePresentListener {

  default void  getCodeSuccess(){
  };

  default void onSuccess(DefaultResponse defaultResponse){
  };

  default void modUserAvatarSuccess(){
  };
}
