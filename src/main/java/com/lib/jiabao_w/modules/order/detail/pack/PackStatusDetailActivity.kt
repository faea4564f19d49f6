/*
 * Lists the packs of one category of a clearing order, each with its pack code, status and weight.
 * actionStart puts serial, cateId, status, batch and typeCode into the intent. initView builds the
 * adapter with a unit picked from typeCode. initData observes the view model's packStatusData and
 * then asks it for the list by serial, cateId and batch; any of these that is missing is sent as
 * "".
 */
package com.lib.jiabao_w.modules.order.detail.pack

import android.content.Context
import android.content.Intent
import android.widget.TextView

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.zenvifen.httpclient.network.model.PackInfo

import com.calnevik.modulebase.base.BaseCommonActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R
import com.lib.jiabao_w.viewmodels.OrderListViewModel

/**
 * 打包详情: the packs of one category of a clearing order, with their weight and status.
 */
class PackStatusDetailActivity : BaseCommonActivity() {
    companion object {
        /**
         * cateId, status and batch may be null. serial and typeCode must not be null here, though
         * the screen still reads every extra as possibly absent.
         */
        fun actionStart(
            context: Context, serial: String, cateId: String?, status: String?, batch: String?, typeCode: String
        ) {
            context.startActivity(Intent(context, PackStatusDetailActivity::class.java).apply {
                putExtra("serial", serial)
                putExtra("cateId", cateId)
                putExtra("status", status)
                putExtra("batch", batch)
                putExtra("typeCode", typeCode)
            })
        }
    }

    private val viewModel by viewModels<OrderListViewModel>()
    private lateinit var adapter: PackAdapter

    override fun getLayoutID(): Int = R.layout.activity_title_list

    override fun initView() {
        loadingAnimation(viewModel)
        findViewById<TextView>(R.id.title_name).text = "打包详情"
        findViewById<TextView>(R.id.title_back).setOnClickListener { finish() }
        // typeCode "0" is weighed in kilograms, anything else is counted in pieces.
        adapter = PackAdapter(if (intent.getStringExtra("typeCode") == "0") "公斤" else "件")
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    override fun initData() {
        super.initData()
        viewModel.packStatusData.observe(this) {
            // A null response or a null list gives an empty list, so the old rows are cleared
            // rather than left on screen.
            adapter.setNewData(it?.list.orEmpty())
            adapter.notifyDataSetChanged()
        }
        viewModel.queryPackStatusDetail(
            intent.getStringExtra("serial") ?: "",
            intent.getStringExtra("cateId") ?: "",
            intent.getStringExtra("batch") ?: ""
        )
    }

    /**
     * unit is fixed when the adapter is built and is appended to every weight. For example, weight
     * "12.5" with 公斤 shows "12.5公斤", and a null weight shows "0件" for a counted category.
     */
    class PackAdapter(private val unit: String) :
        BaseQuickAdapter<PackInfo, BaseViewHolder>(R.layout.adapter_bill_record_item) {
        override fun convert(helper: BaseViewHolder, item: PackInfo) {
            // A null name or code becomes "", so a pack with only a code reads as a leading space
            // followed by the code.
            helper.setText(R.id.tv_record_name, "${item.cateName ?: ""} ${item.packCode ?: ""}")
            helper.setText(R.id.tv_record_created_at, item.statusName)
            helper.setText(R.id.tv_deal_amount, "${item.weight ?: "0"}$unit")
        }
    }
}
