/*
 * Opens a web page in a WebView. The address and title arrive as Intent extras. onCreate builds
 * the final URL from the url extra: a relative path gets the API host in front, and a recycling_id
 * query parameter is always appended from SpEditor's stored ID. Then initView chooses between two
 * title bars, sets up WebView settings and loads the page. onPause and onResume pause and resume
 * the WebView in pairs, and onDestroy tears it down.
 */
package com.lib.jiabao_w.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.BarUtils;
import com.facebook.stetho.common.LogUtil;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.widget.TitleBar;
import com.obrinia.common.util.SpEditor;

public class WebActivity extends Activity {
    private WebView webView;
    /**
     * Starts empty and is built up step by step in initVariables.
     */
    private String url = "";
    private String token;
    /**
     * Stays empty unless the Intent carries a non-empty title extra.
     */
    private String title = "";
    private TitleBar titleBar;
    private ConstraintLayout titleLogoBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariables();
    }

    private void initVariables() {

        Intent it = this.getIntent();
        String data = it.getStringExtra("url");
        LogUtil.e("data:%s", data);
        // Relative paths are resolved against the API host
        if (!data.startsWith("http")) {
            this.url = "https://apis.webapp.example" + data;
        } else {
            this.url = data;
        }

        // A non-empty token is added as the first query parameter. That puts a '?' in the URL,
        // which the next step relies on.
        if (token != null && !token.isEmpty()) {
            this.url += "?url_token=" + token;
        }


        if (url.indexOf("?") == -1) {
            url += "?recycling_id=" + SpEditor.getInstance(this).loadStringInfo("ID");
        } else {
            url += "&recycling_id=" + SpEditor.getInstance(this).loadStringInfo("ID");
        }


        String url_title = it.getStringExtra("title");
        if (url_title != null && url_title.length() > 0) {
            title = url_title;
        }

        // The view setup reads url and title, so it runs only after both are final.
        initView();

    }

    private void initView() {
        setContentView(R.layout.activity_web);
        BarUtils.setStatusBarLightMode(this, true);

        // A titleBar extra of 1 shows the logo bar with a close button. A missing extra or any
        // other value shows the normal title bar with the title text.
        int hideTitleBar = getIntent().getIntExtra("titleBar", 0);

        titleBar = findViewById(R.id.titleBar);
        titleLogoBar = findViewById(R.id.titleLogoBar);

        if (hideTitleBar == 1) {
            titleBar.setVisibility(View.GONE);
            titleLogoBar.setVisibility(View.VISIBLE);
            titleLogoBar.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            titleBar.setVisibility(View.VISIBLE);
            titleLogoBar.setVisibility(View.GONE);
            titleBar.setTitle(title);
        }

        webView = this.findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        settings.setTextZoom(100);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setLoadsImagesAutomatically(true);
        settings.supportMultipleWindows();
        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Cached resources are used even when stale, and the network is tried only when no cached
        // copy exists.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        LogUtil.e("url:%s", this.url);
        this.webView.loadUrl(url);
        // Returning true after loading the link in this same WebView keeps navigation inside the
        // activity instead of handing links to another app.
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        titleBar.setRightDrawableInvisibility();
    }

    /**
     * Records that onPause paused the WebView, so onResume resumes it only after a matching pause.
     */
    private boolean isOnPause = false;

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (null != webView) {
                // The WebView's onPause is called by reflection. Any failure is printed, and
                // isOnPause then stays false.
                webView.getClass().getMethod("onPause").invoke(webView, (Object[]) null);
                isOnPause = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The flag is cleared even when webView is null, so each pause is matched by at most
            // one resume.
            if (isOnPause) {
                if (null != webView) {
                    webView.getClass().getMethod("onResume").invoke(webView, (Object[]) null);
                }
                isOnPause = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != webView) {
            // Loading an empty address before teardown replaces the current page. The remaining
            // steps stop loading, drop the chrome client and cache, disable JavaScript and clear
            // history and child views. destroy comes last because the WebView must not be used
            // after it.
            webView.loadUrl("");
        }
        webView.stopLoading();
        webView.setWebChromeClient(null);
        webView.clearCache(true);
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearHistory();
        webView.removeAllViews();
        webView.destroy();
    }
}
