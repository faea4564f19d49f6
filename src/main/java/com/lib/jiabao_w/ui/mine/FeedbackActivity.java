/*
 * Sends user feedback. The submit button trims the text, rejects it if empty and hands it to
 * FeedBackPresenter. The success callback thanks the user and closes the screen.
 */
package com.lib.jiabao_w.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import cn.com.zenvifen.httpclient.network.model.DefaultResponse;
import cn.com.zenvifen.repository.Injection;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;
import com.lib.jiabao_w.listener.FeedBackListener;
import com.lib.jiabao_w.presenter.FeedBackPresenter;
import com.lib.jiabao_w.tool.ToastTools;

/**
 * 意见反馈: sends the user's text to the platform.
 */
public class FeedbackActivity extends MutualBaseActivity implements FeedBackListener {

    private EditText etContent;

    private FeedBackPresenter feedBackPresenter;

    @Override
    protected void initVariables() {
        super.initVariables();
        // Created in initVariables so the submit click can use it.
        feedBackPresenter = new FeedBackPresenter(this, Injection.provideUserRepository(this));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        etContent = findViewById(R.id.et_content);
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            String content = etContent.getText().toString().trim();
            // Text made only of whitespace is trimmed to empty and gets a prompt instead of a
            // request.
            if (TextUtils.isEmpty(content)) {
                ToastTools.showToast("请输入反馈内容");
                return;
            }
            // The result comes back in onSuccess; nothing here closes the screen.
            feedBackPresenter.opinionFeedBack(content);
        });
    }

    @Override
    public void onSuccess(DefaultResponse response) {
        ToastTools.showToast("感谢您的反馈");
        // The screen closes only after the server confirms.
        finish();
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the activity goes away.
        feedBackPresenter.unSubscribe();
        super.onDestroy();
    }
}
