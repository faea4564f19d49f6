/*
 * Shows the course column list and opens the matching detail screen for a tapped entry. initView
 * attaches the adapter and subscribes to the view model's data. initData requests the list with
 * argument 1, and each emission replaces the adapter contents. onViewClick reads the lateinit
 * adapter, so initView must have run before it.
 */
package com.lib.jiabao_w.modules.home.school

import android.content.Intent
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.zenvifen.httpclient.network.model.SchoolColumnResponse
import com.calnevik.modulebase.base.BaseCommonFragment
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.home.rule.RuleDetailActivity
import com.lib.jiabao_w.modules.home.school.adapter.SchoolAdapter
import com.lib.jiabao_w.viewmodels.ClassViewModel

class SchoolColumnFragment : BaseCommonFragment() {

    /**
     * viewModels() gives this fragment its own ClassViewModel, separate from the one in
     * HistoryLookFragment.
     */
    private val viewModel: ClassViewModel by viewModels()
    private lateinit var adapter: SchoolAdapter
    override fun getLayoutID(): Int {
        return R.layout.school_column_list
    }

    override fun initView() {
        adapter = SchoolAdapter(R.layout.school_column_list_item)

        fragmentView.findViewById<RecyclerView>(R.id.recyclerview).layoutManager =
            LinearLayoutManager(requireActivity())
        fragmentView.findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter

        initDataObserver()


    }

    private fun initDataObserver() {
        // Each emission swaps in the whole of it.list and redraws every row.
        viewModel.data.observe(this, Observer {
            adapter.setNewData(it.list)
            adapter.notifyDataSetChanged()
        })
    }

    override fun initData() {
        super.initData()

        viewModel.classColumnList(1)
    }

    override fun onViewClick() {
        super.onViewClick()
        adapter.setOnItemClickListener { _, _, position ->
            val bean :SchoolColumnResponse.Data.ListBean = adapter.data[position] as SchoolColumnResponse.Data.ListBean
            // Type "1" is an article, anything else a video
            if(bean.type == "1") {
                var intent = Intent(requireActivity(), RuleDetailActivity::class.java)
                intent.putExtra("id", bean.id)
                // RuleDetailActivity receives the entry id together with an origin of "2".
                intent.putExtra("origin", "2")
                startActivity(intent)
            } else {
                // Unlike the history list, this intent sends no childId or progress, only the
                // entry id.
                var intent = Intent(requireActivity(), VideoDetailActivity::class.java)
                intent.putExtra("id", bean.id)
                startActivity(intent)
            }
        }
    }

}
