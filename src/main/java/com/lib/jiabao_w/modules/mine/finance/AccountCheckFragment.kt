/*
 * Shows the user's balance, today's income and settlement records under three tabs: an "all"
 * summary with separate waiting and completed lists, and paged waiting and finished lists.
 * initView builds one adapter per list and registers LiveData observers that push view-model
 * results into the views. onResume requests the balance, payment-binding state and all-summary,
 * while tab clicks and load-more request order pages. The tab handlers, the load-more listener and
 * the order observer share `type` and `page`, so the observer can tell whether to replace the list
 * or append to it.
 */
package com.lib.jiabao_w.modules.mine.finance

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calnevik.modulebase.base.BaseCommonFragment
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.mine.finance.adapter.AccountListAdapter
import com.lib.jiabao_w.modules.withdrawal.MoneyWithdrawalActivity
import com.lib.jiabao_w.tool.CurrencyTool
import com.lib.jiabao_w.viewmodels.AccountCheckViewModel
import com.noober.background.view.BLLinearLayout
import com.noober.background.view.BLRelativeLayout
import com.noober.background.view.BLTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

class AccountCheckFragment : BaseCommonFragment() {
    private val viewModel by viewModels<AccountCheckViewModel>()
    /**
     * Selected tab: 1 for all, 2 for waiting, 3 for finished. Load-more reads it, sending status
     * "1" when it is 2 and status "2" for any other value.
     */
    private var type = 1
    /**
     * Filled only by the bindData observer. Until that result arrives, both flags stay empty,
     * which is not "0", so a withdraw tap in that window opens the withdrawal screen rather than
     * the binding screen.
     */
    private var is_bind_alipay = ""
    private var is_bind_wxpay = ""
    /**
     * Page of the paged order list last requested. Tab clicks reset it to 1 and load-more
     * increments it, and the order observer compares it to 1 and to totalPage.
     */
    private var page = 1
    private lateinit var allWaitAdapter: AccountListAdapter
    private lateinit var allFinishAdapter: AccountListAdapter
    private lateinit var pageAdapter: AccountListAdapter
    /**
     * Formatted balance text, written by the balance observer.
     */
    private var account_money = "0"

    override fun getLayoutID(): Int = R.layout.account_check_fragment

    /**
     * Each of the three RecyclerViews gets its own adapter with the same row layout. initObserver
     * runs last because the observers use these lateinit adapters, which must be assigned before
     * any LiveData value is delivered.
     */
    override fun initView() {
        allWaitAdapter = AccountListAdapter(R.layout.account_check_list)
        getFragmentView().findViewById<RecyclerView>(R.id.all_wait_recyclerview).layoutManager =
            LinearLayoutManager(requireActivity())
        getFragmentView().findViewById<RecyclerView>(R.id.all_wait_recyclerview).adapter = allWaitAdapter
        allFinishAdapter = AccountListAdapter(R.layout.account_check_list)
        getFragmentView().findViewById<RecyclerView>(R.id.all_finish_recyclerview).layoutManager =
            LinearLayoutManager(requireActivity())
        getFragmentView().findViewById<RecyclerView>(R.id.all_finish_recyclerview).adapter = allFinishAdapter
        pageAdapter = AccountListAdapter(R.layout.account_check_list)
        getFragmentView().findViewById<RecyclerView>(R.id.page_recyclerview).layoutManager =
            LinearLayoutManager(requireActivity())
        getFragmentView().findViewById<RecyclerView>(R.id.page_recyclerview).adapter = pageAdapter
        initObserver()
    }

    private fun initObserver() {
        // Caches the binding flags that the withdraw button checks later.
        viewModel.bindData.observe(this) {
            is_bind_alipay = it.is_bind_alipay
            is_bind_wxpay = it.is_bind_wxpay
        }
        // Toggles each list against its own empty label independently, so one section can be empty
        // while the other shows rows. It then replaces the data of both adapters.
        viewModel.accountAllData.observe(this) {
            getFragmentView().findViewById<TextView>(R.id.tv_period).text = "(结算周期: ${it.date_label})"
            if (it.waiting.isEmpty()) {
                getFragmentView().findViewById<RecyclerView>(R.id.all_wait_recyclerview).visibility = View.GONE
                getFragmentView().findViewById<TextView>(R.id.tv_wait_empty).visibility = View.VISIBLE
            } else {
                getFragmentView().findViewById<RecyclerView>(R.id.all_wait_recyclerview).visibility = View.VISIBLE
                getFragmentView().findViewById<TextView>(R.id.tv_wait_empty).visibility = View.GONE
            }
            if (it.completed.isEmpty()) {
                getFragmentView().findViewById<RecyclerView>(R.id.all_finish_recyclerview).visibility = View.GONE
                getFragmentView().findViewById<TextView>(R.id.tv_finish_empty).visibility = View.VISIBLE
            } else {
                getFragmentView().findViewById<RecyclerView>(R.id.all_finish_recyclerview).visibility = View.VISIBLE
                getFragmentView().findViewById<TextView>(R.id.tv_finish_empty).visibility = View.GONE
            }
            allWaitAdapter.setNewData(it.waiting)
            allWaitAdapter.notifyDataSetChanged()
            allFinishAdapter.setNewData(it.completed)
            allFinishAdapter.notifyDataSetChanged()
        }
        viewModel.accountOrderData.observe(this) {
            // Reads the period from `date_lebel` on this response, whereas the all-summary
            // observer reads `date_label`.
            getFragmentView().findViewById<TextView>(R.id.tv_period).text = "(结算周期: ${it.date_lebel})"
            // For page 1 the list is replaced and the empty state decided. Later pages are
            // appended and the load-more spinner is closed, so the empty state only reflects the
            // first page.
            if (page == 1) {
                if (it.list.isEmpty()) {
                    getFragmentView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).visibility = View.GONE
                    getFragmentView().findViewById<TextView>(R.id.tv_page_empty).visibility = View.VISIBLE
                } else {
                    getFragmentView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).visibility = View.VISIBLE
                    getFragmentView().findViewById<TextView>(R.id.tv_page_empty).visibility = View.GONE
                }
                pageAdapter.setNewData(it.list)
            } else {
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
                pageAdapter.addData(it.list)
            }
            // Example: with totalPage 3, pages 1 and 2 keep load-more enabled and page 3 disables
            // it. A response with totalPage 0 on page 1 also disables it.
            if (page < it.totalPage) {
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(true)
            } else {
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
            }
            pageAdapter.notifyDataSetChanged()
        }
        viewModel.blanceData.observe(this) {
            // The balance passes through CurrencyTool.changeF2y with flag true, and the same call
            // produces the text shown in tv_money.
            account_money = CurrencyTool.changeF2y(it.data?.balance, true)
            getFragmentView().findViewById<TextView>(R.id.tv_money).text = CurrencyTool.changeF2y(it.data?.balance, true)
            getFragmentView().findViewById<TextView>(R.id.tv_day_money).text =
                CurrencyTool.changeF2y(it.data?.today_income, true) + "(元)"
        }
    }

    /**
     * Runs on every resume, including a return from the binding or withdrawal screens, so the
     * balance, binding state and all-summary are re-requested each time.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getMyBalance()
        viewModel.isBindPayType()
        viewModel.checkAccountAll()
    }

    /**
     * Wires the click handlers once, when the base class calls this method.
     */
    override fun onViewClick() {
        super.onViewClick()
        getFragmentView().findViewById<BLTextView>(R.id.tv_withdraw).setOnClickListener {
            // Opens the binding screen only when both flags are exactly "0". Any other
            // combination, including one bound method, goes to withdrawal with argument 1.
            if (is_bind_alipay == "0" && is_bind_wxpay == "0") {
                startActivity(Intent(requireActivity(), AccountBindActivity::class.java))
            } else {
                MoneyWithdrawalActivity.actionStart(requireActivity(), 1)
            }
        }
        getFragmentView().findViewById<TextView>(R.id.tv_all).setOnClickListener {
            // Each tab handler follows the same order: set type, clear every tab's style and
            // container, highlight itself, show its own container, then request data.
            type = 1
            resetSelect()
            getFragmentView().findViewById<TextView>(R.id.tv_all).setBackgroundResource(R.mipmap.corner_mark_bg)
            getFragmentView().findViewById<TextView>(R.id.tv_all)
                .setTextColor(requireActivity().resources.getColor(R.color.primary_color))
            getFragmentView().findViewById<BLLinearLayout>(R.id.rv_all_list).visibility = View.VISIBLE
            viewModel.checkAccountAll()
        }
        getFragmentView().findViewById<TextView>(R.id.tv_wait_pay).setOnClickListener {
            type = 2
            resetSelect()
            getFragmentView().findViewById<TextView>(R.id.tv_wait_pay).setBackgroundResource(R.mipmap.corner_mark_bg)
            getFragmentView().findViewById<TextView>(R.id.tv_wait_pay)
                .setTextColor(requireActivity().resources.getColor(R.color.primary_color))
            getFragmentView().findViewById<BLLinearLayout>(R.id.rv_page_list).visibility = View.VISIBLE
            // Resetting to 1 before the request makes the order observer treat the response as a
            // fresh list rather than appending it.
            page = 1
            viewModel.checkAccountOrder(page, "1")
        }
        getFragmentView().findViewById<TextView>(R.id.tv_finish).setOnClickListener {
            // The finished tab shares the paged container with the waiting tab and differs only in
            // type and the status "2" it requests.
            type = 3
            resetSelect()
            getFragmentView().findViewById<TextView>(R.id.tv_finish).setBackgroundResource(R.mipmap.corner_mark_bg)
            getFragmentView().findViewById<TextView>(R.id.tv_finish)
                .setTextColor(requireActivity().resources.getColor(R.color.primary_color))
            getFragmentView().findViewById<BLLinearLayout>(R.id.rv_page_list).visibility = View.VISIBLE
            page = 1
            viewModel.checkAccountOrder(page, "2")
        }
        getFragmentView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener(object :
            OnLoadMoreListener {
            // Increments page before requesting, so the first load-more after a tab click fetches
            // page 2. The observer appends the result and calls finishLoadMore.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                Log.e("lllccccc", "执行")
                page++
                // Waiting tab loads status "1", finished tab loads status "2"
                if (type == 2) {
                    viewModel.checkAccountOrder(page, "1")
                } else {
                    viewModel.checkAccountOrder(page, "2")
                }
            }
        })
        // The binding row opens the binding screen without checking the current binding flags.
        getFragmentView().findViewById<BLRelativeLayout>(R.id.rv_bind).setOnClickListener {
            startActivity(Intent(requireActivity(), AccountBindActivity::class.java))
        }
        getFragmentView().findViewById<TextView>(R.id.tv_look_order).setOnClickListener {
            // Switch the hosting activity to its account detail tab
            (requireActivity() as AccountCheckActivity).findViewById<TextView>(R.id.tv_account_detail).performClick()
        }
    }

    /**
     * Returns all three tabs to the unselected background and text colour and hides both list
     * containers. The caller then restyles its own tab and shows its container, leaving one
     * container visible.
     */
    private fun resetSelect() {
        getFragmentView().findViewById<TextView>(R.id.tv_all).setBackgroundResource(R.drawable.tab_white_bg)
        getFragmentView().findViewById<TextView>(R.id.tv_all)
            .setTextColor(requireActivity().resources.getColor(R.color.color_333333))
        getFragmentView().findViewById<TextView>(R.id.tv_wait_pay).setBackgroundResource(R.drawable.tab_white_bg)
        getFragmentView().findViewById<TextView>(R.id.tv_wait_pay)
            .setTextColor(requireActivity().resources.getColor(R.color.color_333333))
        getFragmentView().findViewById<TextView>(R.id.tv_finish).setBackgroundResource(R.drawable.tab_white_bg)
        getFragmentView().findViewById<TextView>(R.id.tv_finish)
            .setTextColor(requireActivity().resources.getColor(R.color.color_333333))
        getFragmentView().findViewById<BLLinearLayout>(R.id.rv_all_list).visibility = View.GONE
        getFragmentView().findViewById<BLLinearLayout>(R.id.rv_page_list).visibility = View.GONE
    }
}
