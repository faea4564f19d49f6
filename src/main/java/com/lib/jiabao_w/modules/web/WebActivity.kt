/*
 * Hosts an X5 WebView that WebViewSetting prepares from the url, title and isHttp extras. It
 * exposes AndroidtoJs to page scripts under the name "android". Back first steps through the page
 * history and closes the screen only when there is nothing left to go back to. The WebView is
 * destroyed along with the activity.
 */
package com.lib.jiabao_w.modules.web

import android.content.Context
import android.content.Intent
import android.widget.ProgressBar
import android.widget.TextView

import com.calnevik.modulebase.base.BaseCommonActivity
import com.lib.jiabao_w.R
import com.tencent.smtt.sdk.WebView

/**
 * X5 web page with a title bar. "url" is loaded as an address when isHttp is true and it looks
 * like one; otherwise it is shown as HTML.
 */
class WebActivity : BaseCommonActivity() {

    companion object {
        /**
         * isHttp defaults to true, so a caller passing raw HTML must pass false.
         */
        fun actionStart(context: Context, url: String, title: String, isHttp: Boolean = true) {
            context.startActivity(Intent(context, WebActivity::class.java).apply {
                putExtra("url", url)
                putExtra("title", title)
                putExtra("isHttp", isHttp)
            })
        }
    }

    private lateinit var webView: WebView

    override fun getLayoutID(): Int = R.layout.activity_x5_web

    override fun initView() {
        findViewById<TextView>(R.id.title_bar_center).text = intent.getStringExtra("title") ?: ""
        findViewById<TextView>(R.id.title_bar_left).setOnClickListener { onBackPressed() }
        webView = findViewById(R.id.webView)
        WebViewSetting(webView, findViewById<ProgressBar>(R.id.progressBar))
            .newsSetting(intent.getStringExtra("url") ?: "", this, intent.getBooleanExtra("isHttp", true))
        // Page scripts reach this object as window.android.
        webView.addJavascriptInterface(AndroidtoJs(this, webView), "android")
    }

    override fun onBackPressed() {
        // Without this check, Back would close the screen from any page rather than return to the
        // previous one.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Releases the WebView before the activity's own teardown in super.onDestroy.
        webView.destroy()
        super.onDestroy()
    }
}
