/*
 * Shows one status tab of a paged order list, with data loaded through ReserveOrderListViewModel.
 * The arguments supply the status to query and a tab number. onResume, pull-to-refresh, load-more,
 * the sort button, reconnection and bus events all end in request(). The view model holds the page
 * number, so each caller sets page before requesting. The totalOrderData observer then replaces
 * (page 1) or appends to (later pages) clearedOrderList, a list the adapter shares by reference.
 * refresh() writes this tab's number into SelectModel.selectNum, and the "refreshOrder" bus event
 * refreshes only the tab whose number matches it.
 */
package com.lib.jiabao_w.modules.new_order

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.zenvifen.httpclient.network.model.TotalOrderInfo
import com.calnevik.modulebase.base.BaseCommonFragment
import com.calnevik.modulebase.bus.LiveDataBus
import com.blankj.utilcode.util.NetworkUtils
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.order.detail.ClearedOrderDetailStatusActivity
import com.lib.jiabao_w.ui.main.MainActivityV2
import com.lib.jiabao_w.viewmodels.ReserveOrderListViewModel
import kotlinx.android.synthetic.main.fragment_my_order_list.view.*

class SubOrderListFragment : BaseCommonFragment() {


    private lateinit var adapter: SubOrderListAdapter
    private var location: MainActivityV2.Location? = null
    // Tab number from the arguments; it is compared with SelectModel.selectNum to decide which tab
    // reacts to the "refreshOrder" event.
    private var statusNum: Int = 0
    private val viewModel: ReserveOrderListViewModel by viewModels()
    // The adapter is given this same list instance, so clearing or adding here changes what it
    // shows after the next setNewData or notifyDataSetChanged.
    private var clearedOrderList: MutableList<TotalOrderInfo> = arrayListOf()
    var status :String ?= ""
    var type :Int ?= -1
    var recycling_role: String = ""
    var city: String = ""
    var district: String = ""
    // Toggled between 2 and 1 by the sort button, starting at 2; each toggle also swaps the arrow
    // icon and refreshes.
    private var  orderBySort=2;  //排序规则

    override fun initView() {
        arguments?.let {
            // request() dereferences status with !!, so it must be present; getInstance always
            // puts it.
            status = it.getString("status")
            type = it.getInt("type")
            statusNum = it.getInt("statusNum")
        }

        fragmentView.clOpen.isEnabled =false
        fragmentView.clOpen.setOnClickListener {  }
        fragmentView.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        adapter = SubOrderListAdapter(clearedOrderList)
        fragmentView.recyclerView.adapter = adapter
        // Item types 1, 2 and 3 each open the detail screen by serial, which must be non-null; any
        // other type ignores the click.
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as TotalOrderInfo

            when (item.itemType) {
                1 ->{
                    ClearedOrderDetailStatusActivity.actionStart(requireContext(), item.serial!!)
                }
                2 ->{
                    ClearedOrderDetailStatusActivity.actionStart(requireContext(), item.serial!!)

                }
                3 ->{
                    ClearedOrderDetailStatusActivity.actionStart(requireContext(), item.serial!!)

                }
            }
        }

        clearedOrderList.clear()

        fragmentView.refreshLayout.setOnRefreshListener {
            refresh()
        }
        fragmentView.refreshLayout.setOnLoadMoreListener {
            // Page is incremented before requesting so that the observer sees page > 1 and appends
            // instead of replacing.
            viewModel.page++
            initNewData()
        }
        initDataObserver()

        LiveDataBus.get().with("refreshOrder", Boolean::class.java).observe(this, Observer {
            // Only the tab most recently refreshed (its statusNum stored in SelectModel.selectNum)
            // reacts, so an event does not reload every tab.
            if(it && statusNum == SelectModel.selectNum){
                refresh()
            }
        })
    }

    override fun getLayoutID() = R.layout.fragment_my_order_list

    override fun onResume() {
        super.onResume()
        // Requests again on every resume, starting over from page 1.
        viewModel.page = 1
        fragmentView.refreshLayout.resetNoMoreData()
        initNewData()
    }
    override fun onViewClick() {
        super.onViewClick()
        fragmentView.tvPaiXu.setOnClickListener {
            if(orderBySort==2){
                orderBySort=1
                fragmentView.tvPaiXu.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_paixu1, 0)
            }else{
                orderBySort=2
                fragmentView.tvPaiXu.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_paixu2, 0)
            }
            refresh()
        }
    }

    @SuppressLint("CheckResult")
    fun initNewData() {

        request()
    }

    fun request() {
        viewModel?.getTotalOrderListData(status!!)

    }

    // On reconnection it requests with whatever page the view model currently holds, without
    // resetting to 1.
    override fun onConnected(networkType: NetworkUtils.NetworkType?) {
        initNewData()
    }
    private fun initDataObserver() {
        // Observers are attached only while the LiveData has none yet, so a repeated initView on
        // the same view model does not add a second observer.
        if (!viewModel.totalOrderData.hasObservers()) {
            viewModel.totalOrderData.observe(this, Observer {
                // The total is written before the null check, so it updates even when data is
                // null.
                fragmentView.tvOrderNum.text ="共"+  it.total +"单"
                if (it.data != null) {
                        val list = it.data!!.list

                        // Because && binds tighter than ||, this reads list == null || (isEmpty &&
                        // page == 1); an empty later page falls to the append branch, adds nothing
                        // and just finishes load-more.
                        if (list == null || list.isEmpty() && viewModel.page == 1) {
                            fragmentView.refreshLayout.visibility = View.GONE
                            fragmentView.empty.visibility = View.VISIBLE
                            fragmentView.refreshLayout.finishRefresh()
                            fragmentView.tvOrderNum.visibility =View.GONE

                        } else {
                            if (viewModel.page == 1) {
                                // Load-more stays enabled only when the first page is full, e.g.
                                // 10 rows with pageSize 10.
                                fragmentView.refreshLayout.setEnableLoadMore(
                                    list.size >= viewModel.pageSize
                                )
                                clearedOrderList.clear()

                                clearedOrderList.addAll(list)
                                adapter?.setNewData(clearedOrderList)
                                fragmentView.refreshLayout.visibility = View.VISIBLE
                                fragmentView.empty.visibility = View.GONE
                                fragmentView.tvOrderNum.visibility =View.VISIBLE
                                fragmentView.refreshLayout.finishRefresh()
                            } else {
                                fragmentView.tvOrderNum.visibility =View.VISIBLE
                                clearedOrderList.addAll(list)
                                adapter?.setNewData(clearedOrderList)
                                fragmentView.refreshLayout.finishLoadMore()
                            }
                        }
                    // Checked after either branch, so a final page, first or later, stops further
                    // load-more.
                    if (viewModel.lastPage)
                        fragmentView.refreshLayout.finishLoadMoreWithNoMoreData()

                    adapter.notifyDataSetChanged()
                }


            })
        }

        if (!viewModel.refresh.hasObservers()) {
            // Lets the view model ask for a full reload by posting true.
            viewModel.refresh.observe(this, Observer {
                if (it) {
                    refresh()
                    // reset the flag only after handling it, so posting false does not retrigger itself
                    viewModel.refresh.postValue(false)
                }

            })
        }

    }



    // Resets paging to page 1 with pageSize 10 and empties the list before requesting, so the
    // observer's page-1 branch replaces the data; it also marks this tab as the current one in
    // SelectModel.
    fun refresh() {
        viewModel.page = 1
        viewModel.pageSize = 10
        SelectModel.selectNum = statusNum
        clearedOrderList.clear()
        adapter.notifyDataSetChanged()
        fragmentView.refreshLayout.resetNoMoreData()
        fragmentView.refreshLayout.autoRefresh()
        initNewData();

    }
    companion object {
        /**
         * type defaults to 0; all three values go into arguments and are read back in initView.
         */
        fun getInstance(status: String, type:Int =0,statusNum:Int): SubOrderListFragment {
            val fragment = SubOrderListFragment()
            val bundle = Bundle()
            bundle.putString("status", status)
            bundle.putInt("type", type)
            bundle.putInt("statusNum", statusNum)
            fragment.arguments = bundle
            return fragment
        }
    }
}
