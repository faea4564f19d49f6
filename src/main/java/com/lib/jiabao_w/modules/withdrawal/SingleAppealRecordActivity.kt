/*
 * Lists the appeals for the id passed in the launching intent and opens the detail screen for a
 * tapped appeal. initView reads the id and connects the list and the back button. initData then
 * asks WithDrawViewModel for the appeals and puts each list it emits into the adapter. The request
 * in initData uses id, so it relies on initView having run first.
 */
package com.lib.jiabao_w.modules.withdrawal

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.zenvifen.httpclient.network.model.AppealDetailData
import com.calnevik.modulebase.base.BaseCommonActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R
import com.lib.jiabao_w.viewmodels.WithDrawViewModel
import java.io.Serializable

/**
 * 申诉记录列表
 */
class SingleAppealRecordActivity : BaseCommonActivity() {
    private val mViewModel: WithDrawViewModel by viewModels()
    private var id: String = ""
    private lateinit var adapter: SingleAppealAdapter


    override fun getLayoutID(): Int = R.layout.activity_single_appeal_record

    override fun initView() {
        // getStringExtra returns null when the extra is missing, and toString then gives the text
        // "null" instead of an empty id.
        id = intent.getStringExtra("id").toString()
        adapter = SingleAppealAdapter(R.layout.single_appeal_item)
        val recyclerview = findViewById<RecyclerView>(R.id.recyclerview)
        recyclerview.layoutManager = LinearLayoutManager(this)
        adapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View?,
                position: Int
            ) {
                // This reads the activity's adapter field, because the listener's own adapter
                // parameter shadows the name.
                val data = this@SingleAppealRecordActivity.adapter.data[position] as AppealDetailData
                val detailIntent = Intent(this@SingleAppealRecordActivity, AppealDetailActivity::class.java)
                // The whole record goes to AppealDetailActivity under the "response" key. The cast
                // fails at runtime unless AppealDetailData is Serializable.
                detailIntent.putExtra("response", data as Serializable)
                startActivity(detailIntent)
            }
        }
        findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
    }

    override fun initData() {
        mViewModel.appealDetail(id)
        mViewModel.detailData.observe(this, object : Observer<List<AppealDetailData>> {
            override fun onChanged(datas: List<AppealDetailData>?) {
                adapter.setNewData(datas)
                adapter.notifyDataSetChanged()
            }
        })
    }


}
