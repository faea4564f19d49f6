/*
 * Shows the privacy policy by loading a fixed web page into the bound WebView as soon as the
 * screen is created. The ButterKnife binding is released when the screen is destroyed.
 */
package com.lib.jiabao_w.ui.main;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;

/**
 * 隐私政策
 */
public class PrivacyPolicyActivity extends MutualBaseActivity {

    Unbinder unbinder;
    @BindView(R.id.webview)
    WebView mWebview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        unbinder = ButterKnife.bind(this);
        mWebview.loadUrl("https://apis.service.example/admin/privacy-policy.html");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder can be null only if onCreate did not reach its bind call.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
