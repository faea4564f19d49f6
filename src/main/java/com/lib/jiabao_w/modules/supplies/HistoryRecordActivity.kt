/*
 * Shows a paged list of past supply applications for one block, filtered by six status tabs, with
 * pull-to-refresh and load-more. Choosing a tab or a filter popup entry calls changeTab, which
 * restyles the tabs, stores the index in status and calls refresh to clear the list and ask the
 * view model for page 1. The view model publishes each page through categoryInfoListData; the
 * observer in initData appends it to the shared list and sets the load-more state from totalPage.
 * Page number and page size live on the view model, and loading more only increments the page.
 */
package com.lib.jiabao_w.modules.supplies

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.zenvifen.httpclient.network.model.ApplyGoodsInfo
import com.calnevik.modulebase.base.BaseCommonActivity
import com.lib.jiabao_w.R
import com.lib.jiabao_w.tool.DensityUtil
import com.lib.jiabao_w.utils.PopupWindowUtilsKT
import com.lib.jiabao_w.viewmodels.repository.SuppliesModel
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

//历史申领单
class HistoryRecordActivity: BaseCommonActivity() {

    companion object {
        /**
         * Puts the block id under the "blockId" extra, which initView reads back.
         */
        fun actionStart(context: Context,blockId:String) {
            val intent = Intent(context, HistoryRecordActivity::class.java)
            intent.putExtra("blockId",blockId)
            context.startActivity(intent)
        }
    }
    var adapter: HistoryRecordAdapter? = null
    val viewModel: SuppliesModel by viewModels()
    var list = arrayListOf<ApplyGoodsInfo>()
    var blockId=""
    /**
     * Index of the selected tab, 0 to 5, in the same order as viewList. It is sent as the status
     * filter with every request, and changeTab uses it to find the previously selected tab.
     */
    var status=0
    var viewList:List<BLTextView>?=null
    var isOpen=0

    override fun initView() {
        findViewById<TextView>(R.id.title_bar_center).text="历史申领单"
        findViewById<TextView>(R.id.title_bar_right).text="我要申领"
        findViewById<BLTextView>(R.id.tvHandle).visibility=View.GONE
        // A missing extra gives null, and toString turns that into the text "null".
        blockId=intent.getStringExtra("blockId").toString()
        findViewById<TextView>(R.id.title_bar_left).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.title_bar_right).setOnClickListener {
            finish()
        }
        findViewById<RecyclerView>(R.id.recyclerview).setLayoutManager(LinearLayoutManager(this))
        viewList= listOf(findViewById(R.id.tvAll),
            findViewById(R.id.tvAudit),
            findViewById(R.id.tvWaitComplete),
            findViewById(R.id.tvComplete),
            findViewById(R.id.tvRefuse),
            findViewById(R.id.tvCancel))
        // Runs before any adapter exists, so this first call only styles tvAll and sends the page
        // 1 request.
        changeTab(findViewById(R.id.tvAll),0)
        findViewById<BLTextView>(R.id.tvAll).setOnClickListener {
            changeTab(findViewById(R.id.tvAll),0)
        }
        findViewById<BLTextView>(R.id.tvAudit).setOnClickListener {
            changeTab(findViewById(R.id.tvAudit),1)
        }
        findViewById<BLTextView>(R.id.tvWaitComplete).setOnClickListener {
            changeTab(findViewById(R.id.tvWaitComplete),2)
        }
        findViewById<BLTextView>(R.id.tvComplete).setOnClickListener {
            changeTab(findViewById(R.id.tvComplete),3)
        }
        findViewById<BLTextView>(R.id.tvRefuse).setOnClickListener {
            changeTab(findViewById(R.id.tvRefuse),4)
        }
        findViewById<BLTextView>(R.id.tvCancel).setOnClickListener {
            changeTab(findViewById(R.id.tvCancel),5)
        }


        // The popup is kept on the view model and is rebuilt for each new activity instance.
        viewModel.popWindowFilter=PopupWindowUtilsKT(this)
        findViewById<TextView>(R.id.screen).setOnClickListener {
         // the filter popup is built once and reused afterwards
         if( viewModel.popWindowFilter?.popupWindow==null){
             // The callback's pos is used directly as an index into viewList, so it must be within
             // 0 to 5.
             viewModel.popWindowFilter?.setReceiveRecordFilterWindows { pos, data ->
                 isOpen=0
                 changeTab(viewList!![pos],pos)
                 }
             viewModel.popWindowFilter?.popupWindow?.setOnDismissListener {
             }

         }

            viewModel.popWindowFilter!!.popupWindow?.showAsDropDown(findViewById<ConstraintLayout>(R.id.constraintLayout12))
        }

    }

    override fun initData() {
        super.initData()
        // The observer is registered for each new activity instance. A value kept from an earlier
        // instance is skipped: initView has already cleared the list and asked for page 1 again.
        val retained = viewModel.categoryInfoListData.value
                viewModel.categoryInfoListData.observe(this, Observer {
                    if (it === retained) return@Observer
                    // Each non-empty page is added to the end of list, so the list must be cleared
                    // before page 1 is requested, as refresh does.
                    val applyList = it.data!!.list
                    if (applyList.isNullOrEmpty()) {
                        // An empty page shows the empty view only when nothing is loaded yet. An
                        // empty later page leaves the rows already shown in place.
                        if (list.isEmpty()) {
                            findViewById<ConstraintLayout>(R.id.empty).visibility=View.VISIBLE
                        }
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout).visibility=View.VISIBLE
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()

                    } else {
                        list.addAll(applyList)
                        findViewById<ConstraintLayout>(R.id.empty).visibility = View.GONE
                        if (it.totalPage?.equals(1) == true) {
                            findViewById<SmartRefreshLayout>(R.id.refreshLayout).visibility = View.VISIBLE
                            findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
                            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData()
                        } else {
                            // For example, with totalPage 3 the footer reports no more data once
                            // viewModel.page reaches 3, and pages 1 and 2 keep load-more on.
                            if( it.totalPage?.equals(viewModel.page) == true){
                                findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData()
                            }else{
                                findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(true)

                            }
                        }
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
                        // An adapter over the shared list is built on the first emission.
                        if (adapter == null) {
                        // The adapter holds the same ArrayList that refresh clears and the
                        // observer fills, so notifyDataSetChanged is enough to show each change.
                        adapter = HistoryRecordAdapter(list)
                        findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter
                        adapter?.setOnItemClickListener { baseQuickAdapter, view, i ->
                            val it = baseQuickAdapter.data[i] as ApplyGoodsInfo
                            // Opens the detail screen for the clicked row in "receive" mode by its
                            // serial, which must not be null.
                            SuppliesDetailActivity.actionStart(this,"receive",it.serial!!)
                        }
                        }
                        adapter!!.notifyDataSetChanged()
                    }
                })
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Restarts paging at page 1 with 20 rows under the current status.
     */
    fun refresh(){
        viewModel.page = 1
        viewModel.pageSize=20
        list.clear()
        // Clears the rows on screen before the request, so an empty result shows the empty view
        // instead of stale rows.
        adapter?.notifyDataSetChanged()
        // Clears any no-more-data state left on the footer by the previous tab or the last page.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).resetNoMoreData()
        // Plays only the header animation without calling the refresh listener, so refresh is not
        // entered again. The observer ends it with finishRefresh.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefreshAnimationOnly()
        viewModel.getBlockApplyList(blockId,status,viewModel.page.toString(),viewModel.pageSize.toString())
    }

    fun changeTab(view: BLTextView,pos:Int){
        // Resets the old tab before status is overwritten. When old and new are the same tab, the
        // later lines make it selected again.
        viewList!![status].setTextColor(ContextCompat.getColor(this,R.color.v2_font_444649))
        viewList!![status]?.background = DrawableCreator.Builder()
            .setCornersRadius(DensityUtil.dip2px(6f).toFloat())
            .setSolidColor(ContextCompat.getColor(this,R.color.color_F4F5F6))
            .build()
        view.setTextColor(ContextCompat.getColor(this,R.color.colorPrimary))
        view.background = DrawableCreator.Builder()
            .setCornersRadius(DensityUtil.dip2px(6f).toFloat())
            .setSolidColor(ContextCompat.getColor(this,R.color.color_141478C8))
            .build()
        status=pos
        // The offset is in pixels. Tabs 3 to 5 scroll to 240, 320 and 400. Tabs 0 to 2 give 0, -40
        // and -80, and any negative target stops at the left edge.
        findViewById<HorizontalScrollView>(R.id.horizontalScrollView).smoothScrollTo(
            if (pos>2) pos*80 else pos*-40,0 )
        refresh()
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_history_record
    }

    override fun onViewClick() {
        super.onViewClick()
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshListener(object : OnRefreshListener {
                // Pull-to-refresh reloads the current tab from page 1.
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    refresh()
                }
            })
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Asks for the next page with the same status and page size. The observer
                    // appends the result and sets the footer state.
                    viewModel.page = viewModel.page + 1
                    viewModel.getBlockApplyList(blockId,status,viewModel.page.toString(),viewModel.pageSize.toString())

                }
            })
    }

}
