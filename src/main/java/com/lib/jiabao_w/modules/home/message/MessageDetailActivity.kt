/*
 * Shows a single message. actionStart puts a title and a content string into the Intent extras.
 * initView reads them back under the same keys, sets the title text and passes the content to
 * WebViewSetting, which drives the Tencent WebView and its progress bar. The back arrow finishes
 * the activity.
 */
package com.lib.jiabao_w.modules.home.message

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.calnevik.modulebase.base.BaseCommonActivity
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.web.WebViewSetting
import com.tencent.smtt.sdk.WebView

class  MessageDetailActivity : BaseCommonActivity() {
    companion object{
        fun actionStart(
            context: Context,
            title: String,//标题
            content: String//内容
        ){
            val intent = Intent(context,MessageDetailActivity::class.java)
            intent.putExtra("title",title)
            intent.putExtra("content",content)
            context.startActivity(intent)
        }
    }
    override fun initView() {
        // These keys must match the ones written in actionStart.
        val title = intent.getStringExtra("title")
        val content = intent.getStringExtra("content")
        findViewById<TextView>(R.id.tv_title).text = title
        val mWebView = findViewById<WebView>(R.id.tvContent)!!
        val mProgressBar = findViewById<ProgressBar>(R.id.progressBar)
        val webViewSetting = WebViewSetting(mWebView, mProgressBar)
        findViewById<WebView>(R.id.tvContent).setInitialScale(140);
        // When the content extra is missing, newsSetting is not called and nothing is loaded into
        // the WebView.
        if (content != null) {
            webViewSetting.newsSetting(content,this, false)
        }
    }

    override fun onViewClick() {
        super.onViewClick()
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
    }
    override fun getLayoutID(): Int = R.layout.activity_messge_detail
}
