/*
 * Shows a block's repair records as a paged list filtered by status tabs. actionStart passes the
 * block id. initView wires seven tab views to server status codes and selects the first tab. Every
 * tab change or pull-to-refresh goes through refresh, which clears the list and asks SuppliesModel
 * for page 1, while load-more raises viewModel.page and asks for the next page with the same
 * status. Results come back through categoryInfoListData, whose observer appends each page to the
 * shared list, toggles the empty view and decides whether more pages can be loaded.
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

class RepairSuppliesRecordActivity : BaseCommonActivity() {

    companion object {

        /**
         * Opens the screen for one block; the id travels as the "blockId" extra that initView
         * reads.
         */
        fun actionStart(context: Context, blockId: String) {
            val intent = Intent(context, RepairSuppliesRecordActivity::class.java)
            intent.putExtra("blockId", blockId)
            context.startActivity(intent)
        }

    }

    val viewModel: SuppliesModel by viewModels()
    /**
     * Holds the rows of every page loaded so far for the current tab. The adapter is built over
     * this same list, so the list is only cleared and appended to, never replaced.
     */
    var list = ArrayList<ApplyGoodsInfo>()
    var blockId: String = ""

    override fun getLayoutID(): Int {
        return R.layout.activity_history_record
    }

    override fun initView() {
        findViewById<TextView>(R.id.title_bar_center).text = "历史报修单"
        findViewById<TextView>(R.id.tvEmpty).text = "暂无报修单"
        findViewById<BLTextView>(R.id.tvWaitComplete).text = "待确认"
        findViewById<BLTextView>(R.id.tvComplete).text = "已完成"

        blockId = intent.getStringExtra("blockId").toString()

        findViewById<TextView>(R.id.title_bar_left).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.title_bar_right).setOnClickListener {
            finish()
        }

        findViewById<RecyclerView>(R.id.recyclerview).layoutManager = LinearLayoutManager(this)

        // The position of each view here is the tab index used by changeTab, by the filter popup
        // callback and by statusList, so the order matters.
        viewList = listOf(
            findViewById(R.id.tvAll),
            findViewById(R.id.tvAudit),
            findViewById(R.id.tvHandle),
            findViewById(R.id.tvWaitComplete),
            findViewById(R.id.tvComplete),
            findViewById(R.id.tvRefuse),
            findViewById(R.id.tvCancel)
        )
        // Maps a tab index to the status sent to the server, which is not the index itself: index
        // 2 (tvHandle) requests 7, and indexes 3 to 6 request 2 to 5.
        statusList = listOf(
            0,
            1,
            7,
            2,
            3,
            4,
            5
        )

        // Selecting the first tab also makes the first request, since changeTab ends in refresh.
        changeTab(findViewById(R.id.tvAll), 0)
        findViewById<BLTextView>(R.id.tvAll).setOnClickListener {
            changeTab(findViewById(R.id.tvAll), 0)
        }
        findViewById<BLTextView>(R.id.tvAudit).setOnClickListener {
            changeTab(findViewById(R.id.tvAudit), 1)
        }
        findViewById<BLTextView>(R.id.tvHandle).setOnClickListener {
            changeTab(findViewById(R.id.tvHandle), 2)
        }
        findViewById<BLTextView>(R.id.tvWaitComplete).setOnClickListener {
            changeTab(findViewById(R.id.tvWaitComplete), 3)
        }
        findViewById<BLTextView>(R.id.tvComplete).setOnClickListener {
            changeTab(findViewById(R.id.tvComplete), 4)
        }
        findViewById<BLTextView>(R.id.tvRefuse).setOnClickListener {
            changeTab(findViewById(R.id.tvRefuse), 5)
        }
        findViewById<BLTextView>(R.id.tvCancel).setOnClickListener {
            changeTab(findViewById(R.id.tvCancel), 6)
        }

        // The popup is kept in the ViewModel but is created again for each activity instance, so
        // it always belongs to the current window.
        viewModel.popWindowFilter = PopupWindowUtilsKT(this)
        findViewById<TextView>(R.id.screen).setOnClickListener {
            // The filter window is built on the first click only; later clicks reuse it and just
            // show it again.
            if (viewModel.popWindowFilter?.popupWindow == null) {
                viewModel.popWindowFilter?.setRepairRecordFilterWindows { position, item ->
                    isOpen = 0
                    // The popup position is used as a tab index, so choosing an item selects the
                    // matching tab and reloads.
                    changeTab(viewList!![position], position)
                }
                viewModel.popWindowFilter?.popupWindow?.setOnDismissListener {
                }
            }
            viewModel.popWindowFilter!!.popupWindow?.showAsDropDown(findViewById<ConstraintLayout>(R.id.constraintLayout12))
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun initData() {
        super.initData()
        // A value kept from an earlier instance is skipped: initView has already cleared the list
        // and asked for page 1 again.
        val retained = viewModel.categoryInfoListData.value
        viewModel.categoryInfoListData.observe(this) {
            if (it === retained) return@observe
            if (!it.data!!.list.isNullOrEmpty()) {
                list.addAll(it.data!!.list!!)
                findViewById<ConstraintLayout>(R.id.empty).visibility = View.GONE
                // For example, with totalPage 3, page 2 keeps load-more enabled and page 3 ends
                // with no more data. A totalPage of 1 turns load-more off, and a missing totalPage
                // leaves it enabled.
                if (it.totalPage == null || it.totalPage != 1) {
                    if (it.totalPage == null || (it.totalPage != viewModel.page)) {
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(true)
                    } else {
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData()
                    }
                } else {
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).visibility = View.VISIBLE
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData()
                }
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()

                // The adapter is created once over the accumulated list and then only notified.
                if (adapter == null) {
                    adapter = RepairRecordAdapter(list)
                    findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter
                }

                // The listener is set again on each non-empty page, replacing the previous one; a
                // tapped row opens its detail under the "repair" kind, keyed by its serial.
                adapter?.setOnItemClickListener { adapter, view, position ->
                    val itemdata = adapter.data[position] as ApplyGoodsInfo
                    SuppliesDetailActivity.actionStart(
                        this,
                        "repair",
                        itemdata.serial!!
                    )
                }
                adapter!!.notifyDataSetChanged()
            } else {
                // The empty view appears only when nothing was loaded before, so an empty later
                // page keeps the earlier rows on screen.
                if (list.isEmpty()) {
                    findViewById<ConstraintLayout>(R.id.empty).visibility = View.VISIBLE
                }
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).visibility = View.VISIBLE
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
            }
        }
    }

    /**
     * Starts the current tab over with page 1, 20 rows per page and an emptied list. It also
     * resets the no-more-data state so load-more can work again. The header animation is only
     * shown here; the data comes from the request below.
     */
    fun refresh() {
        viewModel.page = 1
        viewModel.pageSize = 20
        list.clear()
        adapter?.notifyDataSetChanged()
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).resetNoMoreData()
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefreshAnimationOnly()

        viewModel.getBlockRepairList(
            blockId,
            requestStatus,
            viewModel.page.toString(),
            viewModel.pageSize.toString()
        )
    }

    var adapter: RepairRecordAdapter? = null

    /**
     * 显示历史记录时用到的参数
     */
    var status = 0
    var isOpen = 0 //筛选框是否打开
    /**
     * Holds the server status for the selected tab, taken from statusList and sent with every page
     * request.
     */
    var requestStatus = 0
    var viewList: List<BLTextView>? = null
    var statusList: List<Int>? = null

    /**
     * Restyles the old and new tab, stores the new index and status, scrolls the tab strip and
     * reloads from page 1. current must be a valid index into both viewList and statusList, so
     * initView has to fill them first.
     */
    fun changeTab(view: BLTextView, current: Int) {
        viewList!![status].setTextColor(
            ContextCompat.getColor(
                this,
                R.color.v2_font_444649
            )
        )
        viewList!![status].background = DrawableCreator.Builder().setCornersRadius(
            DensityUtil.dip2px(6f)
        )
            .setSolidColor(ContextCompat.getColor(this, R.color.color_F4F5F6))
            .build()
        view.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
        view.background = DrawableCreator.Builder().setCornersRadius(
            DensityUtil.dip2px(6f)
        )
            .setSolidColor(ContextCompat.getColor(this, R.color.color_141478C8))
            .build()

        status = current
        requestStatus = statusList!![current]

        // Gives the scroll target in pixels. For example, tab 4 gives 480, while tabs 0 to 2 give
        // 0, -60 and -120 and so move the strip back toward its start.
        val fl = if (current > 2) {
            current * 120
        } else {
            current * -60
        }
        findViewById<HorizontalScrollView>(R.id.horizontalScrollView).smoothScrollTo(
            fl,
            0
        )

        refresh()
    }

    override fun onViewClick() {
        super.onViewClick()
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            refresh()
        }

        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            // page is raised before the request, so the observer compares totalPage with the page
            // just asked for.
            viewModel.page++
            viewModel.getBlockRepairList(
                blockId,
                requestStatus,
                viewModel.page.toString(),
                viewModel.pageSize.toString()
            )
        }
    }

}
