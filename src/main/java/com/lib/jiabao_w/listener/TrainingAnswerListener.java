package com.lib.jiabao_w.listener;

import cn.com.zenvifen.httpclient.network.model.BaseResponse;
import cn.com.zenvifen.httpclient.network.model.QuestionResponse;

import com.lib.jiabao_w.base.listener.BasePresentListener;

/**
 * The answer submit reports a plain response through onSuccess(BaseResponse).
 */
public interface TrainingAnswerListener extends BasePresentListener {

  void onSuccess(QuestionResponse response);

  void onSuccess(BaseResponse response);
}
