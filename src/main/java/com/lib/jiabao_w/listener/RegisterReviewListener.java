/*
 * Adds registerReviewSuccess, a callback that hands the ReviewResponse to the implementer.
 */
package com.lib.jiabao_w.listener;

import cn.com.zenvifen.httpclient.network.model.register.ReviewResponse;

import com.lib.jiabao_w.base.listener.BasePresentListener;

public interface RegisterReviewListener extends BasePresentListener {

  void registerReviewSuccess(ReviewResponse response);
}
