/*
 * Shows the user's video watch history as a list and opens the video screen at the saved progress
 * when a row is tapped. initView attaches the adapter to the RecyclerView and subscribes to
 * historyData. initData asks the view model to load the list, and each emission replaces the
 * adapter contents. onViewClick reads the lateinit adapter, so initView must have run before it.
 */
package com.lib.jiabao_w.modules.home.school

import android.content.Intent
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.zenvifen.httpclient.network.model.HistoryLookResponse
import com.calnevik.modulebase.base.BaseCommonFragment
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.home.school.adapter.LookProgressAdapter
import com.lib.jiabao_w.viewmodels.ClassViewModel

class HistoryLookFragment : BaseCommonFragment() {

    /**
     * viewModels() scopes this instance to the fragment, so it is not the same ClassViewModel
     * object that SchoolColumnFragment holds.
     */
    private val viewModel: ClassViewModel by viewModels()
    private lateinit var adapter: LookProgressAdapter
    override fun getLayoutID(): Int {
        return R.layout.school_column_list
    }

    override fun initView() {
        adapter = LookProgressAdapter(R.layout.video_progress_list_item)

        fragmentView.findViewById<RecyclerView>(R.id.recyclerview).layoutManager =
            LinearLayoutManager(requireActivity())
        fragmentView.findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter

        initDataObserver()
    }

    private fun initDataObserver() {
        // The fragment is the lifecycle owner, and each emission swaps in the whole of it.list and
        // redraws every row.
        viewModel.historyData.observe(this, Observer {
            adapter.setNewData(it.list)
            adapter.notifyDataSetChanged()
        })
    }

    override fun initData() {
        super.initData()
        viewModel.historyLookList()
    }

    override fun onViewClick() {
        super.onViewClick()

        adapter.setOnItemClickListener { _, _, position ->
            val beanChild : HistoryLookResponse.Data.ListBean = adapter.data[position] as HistoryLookResponse.Data.ListBean
            var intent = Intent(requireActivity(), VideoDetailActivity::class.java)
            // The extra keys must match the ones VideoDetailActivity reads.
            intent.putExtra("id", beanChild.recycling_school_id)
            intent.putExtra("childId", beanChild.recycling_school_video_id)
            // The rate is a percentage; the video screen takes the fraction, e.g. 55 sends 0.55.
            intent.putExtra("progress", beanChild.rate.toFloat()/100)
            startActivity(intent)
        }
    }
}
