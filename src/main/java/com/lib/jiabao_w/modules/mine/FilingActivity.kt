/*
 * Shows the filing information screen: the title bar gets a back action and a fixed title, and
 * tapping the filing code opens the public ICP filing lookup site in WebActivity.
 */
package com.lib.jiabao_w.modules.mine

import android.content.Intent
import android.widget.TextView
import com.calnevik.modulebase.base.BaseCommonActivity
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.web.WebActivity
import kotlinx.android.synthetic.main.activity_filing.*

class FilingActivity : BaseCommonActivity() {
    override fun getLayoutID(): Int {
        return R.layout.activity_filing
    }

    override fun initView() {
        bar.findViewById<TextView>(R.id.title_bar_left).setOnClickListener { finish() }
        bar.findViewById<TextView>(R.id.title_bar_center).text = "备案信息"

        findViewById<TextView>(R.id.tv_filings_code).setOnClickListener {
            // WebActivity receives the page address and its heading through the "url" and "title"
            // extras.
            val intent = Intent(this@FilingActivity, WebActivity::class.java)
            intent.putExtra("url", "https://beian.miit.gov.cn/")
            intent.putExtra("title", "ICP/IP地址/域名信息备案管理系统")
            startActivity(intent)
        }
    }
}
