/*
 * Shows the user agreement page. onCreate binds the layout's web view with ButterKnife and loads a
 * fixed agreement page into it, and onDestroy releases that binding.
 */
package com.lib.jiabao_w.ui.main;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;

public class UserAgreementActivity extends MutualBaseActivity {

    Unbinder unbinder;
    @BindView(R.id.webview)
    WebView mWebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        unbinder = ButterKnife.bind(this);
        mWebview.loadUrl("https://apis.recycle-app.example/admin/user_agreement.html");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder is only set once onCreate has called bind, so this check skips unbinding if
        // that never happened.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

}
