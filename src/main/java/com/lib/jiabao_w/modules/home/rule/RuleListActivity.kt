/*
 * Lists the rules entries and opens the detail of any entry the user taps. initView creates the
 * adapter and attaches it to the RecyclerView. initData requests column 3 from ClassViewModel and
 * replaces the adapter's list on each update. onViewClick opens RuleDetailActivity with the tapped
 * entry's id and origin "1".
 */
package com.lib.jiabao_w.modules.home.rule

import android.content.Intent
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.zenvifen.httpclient.network.model.SchoolColumnResponse
import com.calnevik.modulebase.base.BaseCommonActivity
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.home.adapter.RuleListAdapter
import com.lib.jiabao_w.viewmodels.ClassViewModel

//规章制度
class RuleListActivity : BaseCommonActivity() {
    private val viewModel : ClassViewModel by viewModels()
    /**
     * The adapter is lateinit, so initView must assign it before onViewClick registers the item
     * listener.
     */
    private lateinit var adapter: RuleListAdapter
    override fun getLayoutID(): Int {
        return R.layout.activity_rule_list
    }

    override fun initView() {
        adapter = RuleListAdapter(R.layout.rule_list_item)
        findViewById<RecyclerView>(R.id.recyclerview).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter

    }

    override fun initData() {
        super.initData()
        viewModel.classColumnList(3)
        viewModel.data.observe(this,object:Observer<SchoolColumnResponse.Data>{
            override fun onChanged(t: SchoolColumnResponse.Data) {
                // Each update swaps in the whole list rather than adding to it, so the screen
                // shows only the latest result.
                adapter.setNewData(t.list)
                adapter.notifyDataSetChanged()
            }
        })
    }

    override fun onViewClick() {
        super.onViewClick()
        findViewById<ImageView>(R.id.iv_back).setOnClickListener{
            finish()
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            var bean: SchoolColumnResponse.Data.ListBean =
                adapter.data.get(position) as SchoolColumnResponse.Data.ListBean
            // Origin "1" makes the detail screen show the rules title.
            startActivity(
                Intent(this, RuleDetailActivity::class.java)
                    .putExtra("id",bean.id)
                    .putExtra("origin", "1"))
        }
    }
}
