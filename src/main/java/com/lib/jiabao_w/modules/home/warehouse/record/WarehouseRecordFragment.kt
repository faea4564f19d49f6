/*
 * Shows one block's list of warehouse in/out records, with in and out totals, tab filters, a popup
 * filter and a month or date-range picker. initView sets up the views and builds the popup and
 * picker held in the activity-scoped BillViewModel. onViewClick sets up the tabs, and initData
 * stores the block id, sends the first request and observes warehouseRecordRecord. Every filter or
 * date change writes its values into the view model and then calls requestData, so the query state
 * lives there rather than in the fragment. Results arrive only through that observer, which
 * replaces the list on page 1 and appends rows on later pages.
 */
package com.lib.jiabao_w.modules.home.warehouse.record

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.zenvifen.httpclient.network.model.WarehouseRecordItem
import cn.com.zenvifen.httpclient.network.model.WarehouseRecordResponse
import com.calnevik.modulebase.base.BaseCommonFragment
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.bill.adapter.WarehouseRecordListAdapter
import com.lib.jiabao_w.tool.DateUtils
import com.lib.jiabao_w.utils.PopupWindowUtilsKT
import com.lib.jiabao_w.viewmodels.BillViewModel
import com.lib.jiabao_w.widget.DateSelectTime
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

/**
 * Open so that a subclass can override requestData to send a different request while keeping the
 * same list, tabs and pickers.
 */
open class WarehouseRecordFragment : BaseCommonFragment() {
    /**
     * Shared with the host activity, so page, type, times and the two popups outlive this
     * fragment's view.
     */
    val viewModel: BillViewModel by activityViewModels()
    private val args by navArgs<WarehouseRecordFragmentArgs>()
    /**
     * Set in initView; the observer reaches it only through safe calls.
     */
    var adapter: WarehouseRecordListAdapter?=null


    override fun initView() {
        loadingAnimation(viewModel)

        // The popup and the date picker live in the activity-scoped view model. They are
        // created here and cleared when this fragment's views are destroyed.
        if (viewModel.popWindowFilter==null){
            viewModel.popWindowFilter= PopupWindowUtilsKT(requireActivity())
        }
        // The back arrow finishes the whole host activity rather than popping just this fragment.
        getFragmentView().findViewById<TextView>(R.id.title_back).setOnClickListener(object : View.OnClickListener{
            override fun onClick(it: View?) {
               requireActivity().finish()
            }
        })
        getFragmentView().findViewById<TextView>(R.id.title_name).text="出入库记录"
        getFragmentView().findViewById<TextView>(R.id.tvMonth).text=DateUtils.getCurrentMonth()
        getFragmentView().findViewById<TextView>(R.id.tvDate).text="月"
        // Each load-more raises page before requesting, so the observer sees a page above 1 and
        // appends the response instead of replacing the list.
        getFragmentView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener(object : OnLoadMoreListener{
            override fun onLoadMore(it: RefreshLayout) {
                viewModel.page++
                requestData()
            }
        })
        // Pull-to-refresh is off; the list returns to page 1 only through setType.
        getFragmentView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(false)
        getFragmentView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager=LinearLayoutManager(requireContext())
        adapter= WarehouseRecordListAdapter()

        getFragmentView().findViewById<RecyclerView>(R.id.recyclerView).adapter=adapter
        getFragmentView().findViewById<TextView>(R.id.filter).setOnClickListener(object :
            View.OnClickListener{
            override fun onClick(it: View) {

                // The popup is built on the first click and keeps its selection callback, so later
                // clicks only show it again. A "0" selection goes to setType(-1), which sends type
                // "-1" and highlights no label. Any other value is stored in checkValue, and
                // setType(2) then sends an empty type and highlights the filter label.
                if (viewModel.popWindowFilter?.popupWindow==null){
                    viewModel.popWindowFilter?.setFilterWarehousePopWindows { type->
                        if (type == "0"){
                            setType(-1)

                        }else{
                            viewModel.checkValue=type
                            setType(2)
                        }
                    }
                }

                // The !! relies on initView having created popWindowFilter and on onDestroyView
                // not yet having cleared it.
                viewModel.popWindowFilter!!.popupWindow?.showAsDropDown(getFragmentView().findViewById<ConstraintLayout>(R.id.bar))
            }
        })

        if (viewModel.mDateSelectTime==null){
            viewModel.mDateSelectTime= DateSelectTime(requireActivity())
        }
        // Two callbacks: one for a whole month given as year and month numbers, one for a pair of
        // start and end date strings.
        viewModel.mDateSelectTime?.setOnFinishListener(object : DateSelectTime.OnFinishListener{
            override fun onComplete(year: Int, month: Int) {
                getFragmentView().findViewById<TextView>(R.id.tvMonth).text=month.toString()
                getFragmentView().findViewById<TextView>(R.id.tvDate).text="月"
                getFragmentView().findViewById<TextView>(R.id.tvMonth).visibility=View.VISIBLE
                // The start comes from the four-argument conversion with day 0, and the end from
                // the three-argument one with 86400 added. Both results are stored in the view
                // model before requestData runs.
                DateUtils.convertToTimestamp("",year,month,0){
                    viewModel.startTime=it.toString()
                }
                DateUtils.convertToTimestamp("",year,month){
                    viewModel.endTime=(it+86400).toString()
                }

                requestData()
            }

            override fun onComplete(startTime: String, endTime: String) {
                getFragmentView().findViewById<TextView>(R.id.tvMonth).visibility=View.GONE
                // These locals keep each converted value for the swap further down; a side left
                // unchosen stays an empty string here.
                var startStr:String=""
                var endStr:String=""
                // A side that still shows its placeholder label is not converted, so the view
                // model keeps its earlier value for that side.
                if (startTime != "开始时间"){
                    DateUtils.convertToTimestamp(startTime){
                        viewModel.startTime=it.toString()
                        startStr=it.toString()
                    }
                }
                if (endTime != "结束时间"){
                    DateUtils.convertToTimestamp(endTime){
                        viewModel.endTime=(it+86400).toString()
                        endStr=(it+86400).toString()
                    }
                }
                // With both placeholders still in place, the screen falls back to the current
                // month, from its first-day timestamp to now, and returns early. The swap and
                // label code below are skipped.
                if (startTime=="开始时间" && endTime =="结束时间"){
                    getFragmentView().findViewById<TextView>(R.id.tvMonth).text=DateUtils.getCurrentMonth()
                    getFragmentView().findViewById<TextView>(R.id.tvMonth).visibility=View.VISIBLE
                    getFragmentView().findViewById<TextView>(R.id.tvDate).text="月"
                    viewModel.startTime=DateUtils.getToMonthOneDayTimeStamp()
                    viewModel.endTime=DateUtils.getNowTimeStamp()

                    requestData()

                    return
                }


                // The times are compared as strings, which matches numeric order for digit strings
                // of equal length. When start is the larger value, the label lists the end date
                // first and the two view-model values are swapped.
                if (viewModel.startTime.compareTo(viewModel.endTime)>0){

                    // Each side appears only if it was chosen, and the separator only when both
                    // were. For example, with only the end chosen the label is just that end
                    // string.
                    getFragmentView().findViewById<TextView>(R.id.tvDate).text="${if (endTime.isNullOrEmpty() || endTime=="结束时间")  "" else endTime}${if (endTime.isNullOrEmpty() || endTime=="结束时间" || startTime.isNullOrEmpty() || startTime=="开始时间")  "" else " 至 "}${if (startTime.isNullOrEmpty() || startTime=="开始时间")  "" else startTime}"
                    viewModel.startTime=endStr
                    viewModel.endTime=startStr
                }else{
                    getFragmentView().findViewById<TextView>(R.id.tvDate).text="${if (startTime.isNullOrEmpty()|| startTime=="开始时间") "" else startTime}${if (startTime.isNullOrEmpty()|| startTime=="开始时间" || endTime.isNullOrEmpty() || endTime=="结束时间")  "" else " 至 "}${if (endTime.isNullOrEmpty()|| endTime=="结束时间") "" else endTime}"
                }
                requestData()
            }

        })
    }

    /**
     * Tab codes: tvAll sends 0, tvOut sends 10 and tvPut sends 11. Both date labels open the same
     * picker over the activity's root view.
     */
    override fun onViewClick() {
        super.onViewClick()
        getFragmentView().findViewById<TextView>(R.id.tvAll).setOnClickListener(object : View.OnClickListener{
            override fun onClick(it: View) {
                setType(0)
            }
        })
        getFragmentView().findViewById<TextView>(R.id.tvOut).setOnClickListener(object : View.OnClickListener{
            override fun onClick(it: View) {
                setType(10)
            }
        })
        getFragmentView().findViewById<TextView>(R.id.tvPut).setOnClickListener(object : View.OnClickListener{
            override fun onClick(it: View) {
                setType(11)
            }
        })
        getFragmentView().findViewById<TextView>(R.id.tvMonth).setOnClickListener(object : View.OnClickListener{
            override fun onClick(it: View) {
                viewModel.mDateSelectTime?.show(requireActivity().window.decorView.rootView)
            }
        })
        getFragmentView().findViewById<TextView>(R.id.tvDate).setOnClickListener(object : View.OnClickListener{
            override fun onClick(it: View) {
                viewModel.mDateSelectTime?.show(requireActivity().window.decorView.rootView)
            }
        })
    }
    /**
     * Maps a selector code to the request type: 0 and 2 send an empty type, and any other code
     * sends its own digits (10 becomes "10", -1 becomes "-1"). Paging and the no-more-data flag
     * are reset before the request. Afterwards, only the label whose code matches gets
     * colorPrimary and the rest get color_333333; -1 matches no label.
     */
    fun setType(it:Int){
        viewModel.type=if (it==0 || it==2) "" else it.toString()
        viewModel.page=1
        getFragmentView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).resetNoMoreData()
        requestData()
        getFragmentView().findViewById<TextView>(R.id.tvAll).setTextColor(if (it==0) ContextCompat.getColor(requireContext(),R.color.colorPrimary) else ContextCompat.getColor(requireContext(),R.color.color_333333))
        getFragmentView().findViewById<TextView>(R.id.tvOut).setTextColor(if (it==10) ContextCompat.getColor(requireContext(),R.color.colorPrimary) else ContextCompat.getColor(requireContext(),R.color.color_333333))
        getFragmentView().findViewById<TextView>(R.id.tvPut).setTextColor(if (it==11) ContextCompat.getColor(requireContext(),R.color.colorPrimary) else ContextCompat.getColor(requireContext(),R.color.color_333333))
        getFragmentView().findViewById<TextView>(R.id.filter).setTextColor(if (it==2) ContextCompat.getColor(requireContext(),R.color.colorPrimary) else ContextCompat.getColor(requireContext(),R.color.color_333333))

    }
    /**
     * A hook for subclasses. Here it only calls packedInputBound, and this fragment reads results
     * solely through the warehouseRecordRecord observer in initData.
     */
    open fun requestData(){
        viewModel.packedInputBound()
    }

    override fun initData() {
        super.initData()
        // blockId is stored before the first request is sent.
        viewModel.blockId = args.blockId
        requestData()
        // Each emission updates both totals, then replaces or appends rows depending on
        // viewModel.page at that moment.
        viewModel.warehouseRecordRecord.observe(this,object : Observer<WarehouseRecordResponse?> {
            override fun onChanged(it: WarehouseRecordResponse?) {
                getFragmentView().findViewById<TextView>(R.id.tvIncome).text="入库:${it!!.data!!.inBround}公斤"
                getFragmentView().findViewById<TextView>(R.id.tvExpense).text="出库:${it.data!!.outBround}公斤"
                // A missing or empty list from the response is replaced with a new mutable list,
                // and a non-empty one is used as is.
                val list:MutableList<WarehouseRecordItem> = if (it.data!!.list==null || it.data!!.list!!.isEmpty())  mutableListOf<WarehouseRecordItem>() else it.data!!.list!!.toMutableList()
                if (viewModel.page==1){
                    if (list.isNotEmpty()){
                        // A first page shorter than pageSize means nothing more can load; with
                        // pageSize 10 and 7 rows, load-more is turned off, while a full page keeps
                        // it on.
                        if (list.size<viewModel.pageSize){
                            getFragmentView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
                        }else{
                            getFragmentView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(true)
                        }
                      adapter?.setNewData(list)
                        getFragmentView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).visibility=View.VISIBLE
                        getFragmentView().findViewById<RelativeLayout>(R.id.empty).visibility=View.GONE
                        getFragmentView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                    }else{
                        // An empty first page hides the list and shows the empty view in its
                        // place.
                        getFragmentView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).visibility=View.GONE
                        getFragmentView().findViewById<RelativeLayout>(R.id.empty).visibility=View.VISIBLE
                    }

                }else{

                    // Later pages append their rows; an empty later page adds nothing but still
                    // ends the load-more spinner.
                    adapter?.addData(list)
                    getFragmentView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
                }

                // Reaching totalPage locks load-more in its no-more-data state until setType calls
                // resetNoMoreData.
                if (viewModel.page ==viewModel.totalPage){
                    getFragmentView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData()
                }
                adapter?.notifyDataSetChanged()
            }
        })

    }

    override fun getLayoutID(): Int {
        return R.layout.fragment_warehouse_record_list
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both objects are rebuilt by the next initView, which creates them only when they are
        // null.
        viewModel.popWindowFilter=null
        viewModel.mDateSelectTime=null
    }
}
