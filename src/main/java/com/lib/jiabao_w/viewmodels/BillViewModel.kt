/*
 * Holds the state for bill and warehouse-record queries. Each fetch method forwards its arguments
 * to BillRepository with a subscriber whose callback pushes the result into a private, lazily
 * created MutableLiveData, which is exposed read-only through a LiveData getter. Filter values for
 * the warehouse query, and mRequestDate for the checkout query, are mutable fields that callers
 * set before invoking packedInputBound or getCheckoutRecord. The paged warehouse and bill-record
 * calls also store the server's totalPage for later reads.
 */
package com.lib.jiabao_w.viewmodels

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cn.com.zenvifen.common.model.MagicBoxResponseException
import cn.com.zenvifen.httpclient.network.model.BillDetail
import cn.com.zenvifen.httpclient.network.model.BillDetailResponse
import cn.com.zenvifen.httpclient.network.model.BillInfoDta
import cn.com.zenvifen.httpclient.network.model.BillRecordResponse
import cn.com.zenvifen.httpclient.network.model.CheckOutDetailResponse
import cn.com.zenvifen.httpclient.network.model.CheckOutResponse
import cn.com.zenvifen.httpclient.network.model.WarehouseRecordResponse

import com.calnevik.modulebase.base.BaseCommonViewModel
import com.lib.jiabao_w.tool.AbstractCustomSubscriber
import com.lib.jiabao_w.tool.AbstractCustomSubscriberKT
import com.lib.jiabao_w.tool.DateUtils
import com.lib.jiabao_w.utils.PopupWindowUtilsKT
import com.lib.jiabao_w.viewmodels.repository.BillRepository
import com.lib.jiabao_w.widget.DateSelectTime
import com.lib.jiabao_w.widget.SelectTime

import rx.Subscription

import unnamed.showToast

class BillViewModel : BaseCommonViewModel() {

    /**
     * This class only stores these nullable widget holders and never reads them.
     */
    var mDateSelectTime: DateSelectTime? = null

    var mSelectTime: SelectTime? = null

    var popWindowFilter: PopupWindowUtilsKT? = null


    var mRequestDate: String = ""

    var mFilterType: String = ""

    /**
     * Stays -1 until a packedInputBound or getBillRecord response arrives, after which it is
     * overwritten with that response's totalPage.
     */
    var totalPage = -1

    /**
     * The lazy delegate delays creating the MutableLiveData until the first read of either this
     * property or billDetail.
     */
    private val _billDetail by lazy { MutableLiveData<BillDetail>() }

    private val _checkOut by lazy { MutableLiveData<CheckOutResponse>() }

    private val _checkOutDetail by lazy { MutableLiveData<CheckOutDetailResponse>() }

    private val _billRecord by lazy { MutableLiveData<BillInfoDta>() }

    val billDetail: LiveData<BillDetail>
        get() = _billDetail

    val checkOut: LiveData<CheckOutResponse>
        get() = _checkOut

    val checkOutDetail: LiveData<CheckOutDetailResponse>
        get() = _checkOutDetail

    val billRecord: LiveData<BillInfoDta>
        get() = _billRecord

    private val _warehouseRecordRecord by lazy { MutableLiveData<WarehouseRecordResponse>() }

    val warehouseRecordRecord: LiveData<WarehouseRecordResponse>
        get() = _warehouseRecordRecord

    /**
     * Unlike the other fetches, this method drives loadingState itself: it posts 0 before the
     * request and 1 from onCustomCompleted. It returns the Subscription so the caller can
     * unsubscribe.
     */
    fun getBillDetail(serial: String): Subscription {
        loadingState.postValue(0)
        return BillRepository.getBillDetail(serial,
            object : AbstractCustomSubscriber<BillDetailResponse>() {
                override fun onCustomError(e: MagicBoxResponseException) {
                    // Errors surface only as a toast of the prompt, and billDetail is left
                    // unchanged.
                    showToast(e.resultMessage.prompt)
                }

                override fun onCustomNext(response: BillDetailResponse) {
                    // Both 0 and 200 count as success. Any other code shows response.msg as a
                    // toast and posts nothing, so billDetail keeps its previous value.
                    if (response.code == 0 || response.code == 200)
                        _billDetail.postValue(response.data)
                    else {
                        showToast(response.msg)
                    }
                }

                override fun onCustomCompleted() {
                    loadingState.postValue(1)
                }

            })
    }

    var dateType: String = ""
    var month: String = ""
    var type: String = ""
    var blockId: String = ""
    var startTime: String = DateUtils.getToMonthOneDayTimeStamp() //默认本月1号
    var endTime: String = DateUtils.getNowTimeStamp() //当前时间
    var checkValue: String = ""

    /**
     * The filter fields, together with page and pageSize, are read when the call is made. Changing
     * month or the time range afterwards does not affect the request already in flight.
     */
    fun packedInputBound() {
        Log.e(
            "WarehouseRecord",
            "packedInputBound: dateType = $dateType" +
                    "type = $type" +
                    "blockId = $blockId" +
                    "month = $month" +
                    "startTime = $startTime" +
                    "endTime = $endTime" +
                    " checkValue = $checkValue"
        )
        BillRepository.packedInputBound(
            page,
            pageSize,
            dateType,
            type,
            blockId,
            month,
            startTime,
            endTime,
            checkValue,
            object : AbstractCustomSubscriberKT<WarehouseRecordResponse>(loadingState) {
                override fun next(response: WarehouseRecordResponse) {
                    // totalPage is assigned before the post, so it already holds the new total
                    // when observers run.
                    totalPage = response.totalPage!!
                    _warehouseRecordRecord.postValue(response)
                }

            })

    }

    /**
     * is_income may be omitted, and its default is forwarded to BillRepository as is.
     */
    fun getBillRecord(page: Int, limit: Int, time: String, is_income: String = "") {

        BillRepository.getBillRecord(
            page,
            limit,
            time,
            is_income,
            object : AbstractCustomSubscriberKT<BillRecordResponse>(loadingState) {
                override fun next(response: BillRecordResponse) {
                    totalPage = response.totalPage!!
                    _billRecord.postValue(response.data)
                }

            })
    }

    /**
     * This posts into the same _billRecord as getBillRecord, so billRecord observers get whichever
     * response was answered last. totalPage is not touched here.
     */
    fun getBillPending(page: Int, limit: Int, time: String) {
        BillRepository.getBillPending(
            page,
            limit,
            time,
            object : AbstractCustomSubscriberKT<BillRecordResponse>(loadingState) {
                override fun next(response: BillRecordResponse) {
                    _billRecord.postValue(response.data)
                }

            })
    }

    /**
     * Sends the current mRequestDate, so that field has to be set before calling. The whole
     * response is posted, not just its data.
     */
    fun getCheckoutRecord() {
        BillRepository.getCheckoutRecord(
            mRequestDate,
            object : AbstractCustomSubscriberKT<CheckOutResponse>(loadingState) {
                override fun next(response: CheckOutResponse) {
                    _checkOut.postValue(response)
                }

            })
    }

    /**
     * The whole CheckOutDetailResponse is posted, so observers read its fields themselves.
     */
    fun getCheckOutDetail(id: String) {
        BillRepository.getCheckOutDetail(id,
            object : AbstractCustomSubscriberKT<CheckOutDetailResponse>(loadingState) {
                override fun next(response: CheckOutDetailResponse) {
                    _checkOutDetail.postValue(response)
                }

            })
    }
}
