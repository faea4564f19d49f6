/*
 * Shows one article from the school or rules section. initView reads the article id and picks the
 * bar title from the "origin" extra. initData asks ClassViewModel for the detail and observes
 * videoData. Each update fills in the title, the author avatar and name, the date, the read count
 * and the HTML body.
 */
package com.lib.jiabao_w.modules.home.rule

import android.text.method.LinkMovementMethod
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import cn.com.zenvifen.httpclient.network.model.VideoDetailResponse
import com.calnevik.modulebase.base.BaseCommonActivity
import com.bumptech.glide.Glide
import com.lanlatro.niv.NiceImageView
import com.lib.jiabao_w.R
import com.lib.jiabao_w.viewmodels.ClassViewModel
import com.zzhoujay.richtext.RichText

//规章制度-详情
class RuleDetailActivity : BaseCommonActivity() {
    private val viewModel : ClassViewModel by viewModels()
    private var id_2 = ""

    override fun getLayoutID(): Int {
        return R.layout.activity_rule_detail
    }

    override fun initView() {
        // If the extra is missing, toString turns the null into the literal text "null", and that
        // text is what gets requested.
        id_2 = intent.getStringExtra("id").toString()
        // RuleListActivity passes origin "1", which shows the rules title; any other value shows
        // the school detail title.
        if(intent.getStringExtra("origin").toString() == "1") {
            findViewById<TextView>(R.id.tv_bar_title).text = "规章制度"
        }else{
            findViewById<TextView>(R.id.tv_bar_title).text = "学堂详情"
        }
    }
    override fun initData() {
        super.initData()
        viewModel.courseVideoDetail(id_2)
        viewModel.videoData.observe(this,object: Observer<VideoDetailResponse.Data>{
            override fun onChanged(t: VideoDetailResponse.Data) {
                findViewById<TextView>(R.id.tv_title).text = t.title
                // The default head image is shown while the avatar loads and also when loading
                // fails.
                Glide.with(this@RuleDetailActivity).load(t.avatar).placeholder(R.mipmap.default_head_bg).error(
                    R.mipmap.default_head_bg
                ).into(findViewById<NiceImageView>(R.id.iv_head))
                findViewById<TextView>(R.id.tv_nickname).text = t.username
                findViewById<TextView>(R.id.tv_date).text = t.created_at
                findViewById<TextView>(R.id.tv_visit_num).text = "阅读: ${t.view}人"
                // A LinkMovementMethod lets links inside the rendered HTML respond to taps.
                findViewById<TextView>(R.id.tv_content).movementMethod = LinkMovementMethod.getInstance()
                RichText.fromHtml(t.content).into(findViewById<TextView>(R.id.tv_content))
            }
        })
    }
    override fun onViewClick() {
        super.onViewClick()
        findViewById<ImageView>(R.id.iv_back).setOnClickListener{
            finish()
        }
    }
}
