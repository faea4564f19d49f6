/*
 * Configures the WebView passed in and loads content into it. setting starts loading a URL and
 * then applies a broad profile: cache before network, DOM and database storage, file and content
 * access, and geolocation. It returns the settings it changed. newsSetting loads either a URL or a
 * raw HTML string and applies a narrower profile. It also installs clients that drive the optional
 * progress bar, answer page alerts and confirms without showing them, and ask before sharing
 * location. Both methods start the load before changing settings.
 */
package com.lib.jiabao_w.modules.web

import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.ProgressBar

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class WebViewSetting(private val wbCommon: WebView, private var progressBar: ProgressBar?) {



    fun setting(content: String, context: Context): WebSettings {
        wbCommon.loadUrl(content)
        val mUserAgent = wbCommon.settings.userAgentString
        val webSettings = wbCommon.settings
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true)
        // The marker is appended with no separator, so an agent ending in 'Safari/537.36' becomes
        // 'Safari/537.36cityBrain'. The agent is read fresh on each call, so the result builds on
        // whatever agent the view has at that moment.
        webSettings.userAgentString = mUserAgent + "cityBrain"
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.displayZoomControls = false
        webSettings.loadWithOverviewMode = true
        webSettings.builtInZoomControls = true
        webSettings.setAppCacheEnabled(true)
        webSettings.domStorageEnabled = true
        webSettings.useWideViewPort = true
        webSettings.allowContentAccess = true
        webSettings.loadsImagesAutomatically = true
        webSettings.allowFileAccess = true
        webSettings.setSupportZoom(true)
        webSettings.setSupportMultipleWindows(false)
        webSettings.javaScriptEnabled = true
        // In this mode a cached copy is used even when it is stale, and the network is used only
        // when nothing is cached.
        webSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        webSettings.databaseEnabled = true//开启数据库存储
        webSettings.setGeolocationEnabled(true)
        webSettings.setGeolocationDatabasePath(
            context.getDir("database", Context.MODE_PRIVATE).path
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets a secure page load some insecure content, such as images.
            // The setting is only applied from API 21.
            webSettings.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        webSettings.blockNetworkImage = false
        return webSettings
    }


    fun newsSetting(content: String, context: Context, isHttp: Boolean = true) {
        if (content.contains("http") && isHttp)
            wbCommon.loadUrl(content)
        else
            wbCommon.loadDataWithBaseURL(
                null, content, "text/html", "UTF-8",
                null
            )
        wbCommon.settings!!.displayZoomControls = false
        wbCommon.settings!!.loadWithOverviewMode = true
        // Unlike setting, the wide viewport is off here, so the page is laid out to the view's own
        // width.
        wbCommon.settings!!.useWideViewPort = false
        wbCommon.settings!!.builtInZoomControls = true
        wbCommon.settings!!.domStorageEnabled = true
        wbCommon.settings!!.setSupportZoom(true)
        wbCommon.settings!!.loadWithOverviewMode = true
        wbCommon.settings!!.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        wbCommon.settings!!.javaScriptEnabled = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wbCommon.settings!!.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        wbCommon.settings!!.blockNetworkImage = false
        // Setting any client keeps link clicks loading in this view instead of handing them to
        // another app.
        wbCommon.setWebViewClient(object : WebViewClient() {})
        wbCommon.setWebChromeClient(object : WebChromeClient() {
            // Progress below 100 shows the bar and updates it, and 100 hides it. With no bar, only
            // the first super call runs.
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                if (null != progressBar) {
                    if (newProgress == 100) {
                        progressBar!!.visibility = View.INVISIBLE
                    } else {
                        if (View.INVISIBLE == progressBar!!.visibility) {
                            progressBar!!.visibility = View.VISIBLE
                        }
                        progressBar!!.progress = newProgress
                    }
                    super.onProgressChanged(view, newProgress)
                }
            }

            override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {
                super.onReceivedIcon(view, icon)
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
            }

            override fun onJsAlert(
                view: WebView?, url: String?, message: String?,
                result: JsResult?
            ): Boolean {
                // The alert is dismissed at once, and returning true tells the view it was
                // handled, so no dialog appears and the script continues.
                result?.confirm()
                return true
            }

            override fun onJsConfirm(
                view: WebView?, url: String?, message: String?,
                result: JsResult?
            ): Boolean {
                // Every confirm() call in the page returns false without showing anything to the
                // user.
                result?.cancel()
                return true
            }

            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: WebChromeClient.FileChooserParams
            ): Boolean {
                return super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
            }

            override fun onGeolocationPermissionsShowPrompt(
                origin: String,
                callback: GeolocationPermissionsCallback
            ) {
                // The page gets the location only when the user allows it, and only this once. The
                // library's default would allow every origin and remember it, so super is not called.
                AlertDialog.Builder(wbCommon.context)
                    .setMessage("$origin 请求获取您的位置")
                    .setPositiveButton("允许") { _, _ -> callback.invoke(origin, true, false) }
                    .setNegativeButton("拒绝") { _, _ -> callback.invoke(origin, false, false) }
                    .show()
            }

        })
    }


}
