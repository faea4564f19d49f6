/*
 * Adds uploadImageSuccess, which hands the implementer the UploadImageResponse from the register
 * model package.
 */
package com.lib.jiabao_w.listener;

import cn.com.zenvifen.httpclient.network.model.register.UploadImageResponse;

import com.lib.jiabao_w.base.listener.BasePresentListener;

public interface UploadImageListener extends BasePresentListener {

  void uploadImageSuccess(UploadImageResponse response);
}
