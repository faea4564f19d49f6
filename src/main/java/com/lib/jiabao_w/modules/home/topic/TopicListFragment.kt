/*
 * Shows a paged topic list under the user's stored avatar, and requests one page at a time from
 * the view model. The page field is state shared by every path. Pull-to-refresh, load-more and the
 * "refresh_topic" bus event each change it and then call initData. The observer reads it to decide
 * whether a response replaces the list or is appended, and when to stop offering more pages.
 */
package com.lib.jiabao_w.modules.home.topic

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calnevik.modulebase.base.BaseCommonFragment
import com.calnevik.modulebase.bus.LiveDataBus
import com.bumptech.glide.Glide
import com.lanlatro.niv.NiceImageView
import com.lib.jiabao_w.MainApplication
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.home.topic.adapter.TopicListAdapter
import com.lib.jiabao_w.viewmodels.TopicViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.obrinia.common.util.SpEditor

class TopicListFragment : BaseCommonFragment() {
    private val viewModel by viewModels<TopicViewModel>()
    private lateinit var adapter: TopicListAdapter
    /**
     * This is the number of the page last requested. A value of 1 means the next response replaces
     * the list; any higher value means it is appended.
     */
    private var page: Int = 1
    override fun getLayoutID(): Int = R.layout.topic_list_fragment

    override fun initView() {
        val value = SpEditor.getInstance(MainApplication.mContext).loadStringInfo("AVATAR")
        // The default head image shows while the avatar saved under "AVATAR" loads, and also when
        // that load fails.
        Glide.with(this).load(value)
            .placeholder(R.mipmap.default_head_bg)
            .error(R.mipmap.default_head_bg)
            .into(fragmentView.findViewById<NiceImageView>(R.id.iv_head))
        adapter = TopicListAdapter(R.layout.topic_list_item)
        fragmentView.findViewById<RecyclerView>(R.id.recyclerview).layoutManager =
            LinearLayoutManager(requireContext())
        fragmentView.findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter
        initObserver()
    }

    private fun initObserver() {
        viewModel.data.observe(this) { response ->
            if (page == 1) {
                fragmentView.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                // An empty first page hides the refresh layout and shows the empty view instead.
                // The adapter is not cleared in that case, so it keeps its old rows.
                if (response.data.list.isEmpty()) {
                    fragmentView.findViewById<LinearLayout>(R.id.ll_empty).visibility = View.VISIBLE
                    fragmentView.findViewById<SmartRefreshLayout>(R.id.refreshLayout).visibility =
                        View.GONE
                } else {
                    fragmentView.findViewById<LinearLayout>(R.id.ll_empty).visibility = View.GONE
                    fragmentView.findViewById<SmartRefreshLayout>(R.id.refreshLayout).visibility =
                        View.VISIBLE
                    adapter.setNewData(response.data.list)
                    adapter.notifyDataSetChanged()
                }
                // Example: when totalPage is 1, load-more closes straight after the first page, so
                // page 2 is never requested.
                if (page == response.totalPage) {
                    fragmentView.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                        .finishLoadMoreWithNoMoreData()
                }
            } else {
                // Example: with totalPage 3, page 2 finishes load-more normally, while page 3
                // reaches the limit and turns load-more off.
                if (page < response.totalPage) {
                    fragmentView.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
                } else {
                    fragmentView.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                        .finishLoadMoreWithNoMoreData()
                }
                // Later pages are only added after the rows already shown; nothing earlier is
                // replaced.
                adapter.addData(response.data.list)
                adapter.notifyDataSetChanged()
            }

        }
    }


    override fun initData() {
        super.initData()
        viewModel.topicList(page)
    }


    override fun onViewClick() {
        super.onViewClick()
        fragmentView.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            // The page is reset before the request, so the observer treats the reply as a fresh
            // first page.
            page = 1
            initData()
        }
        fragmentView.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            // The page is advanced before the request, so the observer compares the number of the
            // page just loaded against totalPage.
            page += 1
            initData()
        }
        fragmentView.findViewById<NiceImageView>(R.id.iv_head).setOnClickListener {
            findNavController().navigate(TopicListFragmentDirections.topicListFragmentToMyTopicFragment())
        }
        fragmentView.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            requireActivity().finish()
        }
        fragmentView.findViewById<ImageView>(R.id.iv_publish).setOnClickListener {
            findNavController().navigate(TopicListFragmentDirections.topicListFragmentToTopicPublishFragment())
        }
        // Any poster of "refresh_topic" can make this list reload from page 1, for example after a
        // topic has been published elsewhere.
        LiveDataBus.get().with("refresh_topic").observe(this) {
            page = 1
            initData()
        }
    }

}
