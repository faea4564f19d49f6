/*
 * Loads reservation and recycling order lists, order details, bookable times and counts through
 * ReserveOrderRepository, and runs order actions such as accept, arrive, cancel, assign and
 * reschedule. Each request gets an AbstractCustomSubscriberKT whose callback stores the response
 * in a LiveData for the screen to observe. Most calls also pass loadingState from the base class,
 * so one loading indicator is shared across requests. Actions that change an order post to refresh
 * or refreshTpe instead of returning data, so the observer can reload the list. All list loaders
 * write to the same totalPage, which lastPage compares with the base class page counter.
 */
package com.lib.jiabao_w.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cn.com.zenvifen.httpclient.network.model.AssignUserResponse
import cn.com.zenvifen.httpclient.network.model.DefaultResponse
import cn.com.zenvifen.httpclient.network.model.OrderCountData
import cn.com.zenvifen.httpclient.network.model.OrderCountResponse
import cn.com.zenvifen.httpclient.network.model.ReceiveOpenData
import cn.com.zenvifen.httpclient.network.model.ReceiveOpenResponse
import cn.com.zenvifen.httpclient.network.model.ReservationOrderListResponse
import cn.com.zenvifen.httpclient.network.model.ReserveActionData
import cn.com.zenvifen.httpclient.network.model.ReserveActionResponse
import cn.com.zenvifen.httpclient.network.model.ReserveOrderDetailResponse
import cn.com.zenvifen.httpclient.network.model.ReserveTimeData
import cn.com.zenvifen.httpclient.network.model.ReserveTimeResponse
import cn.com.zenvifen.httpclient.network.model.TotalOrderListResponse
import cn.com.zenvifen.httpclient.network.model.TotalOrderModel
import cn.com.zenvifen.httpclient.network.model.TotalRecycleOrderListResponse

import com.calnevik.modulebase.base.BaseCommonViewModel
import com.lib.jiabao_w.MainApplication
import com.lib.jiabao_w.tool.AbstractCustomSubscriberKT
import com.lib.jiabao_w.tool.ToastTools
import com.lib.jiabao_w.utils.PopupWindowUtilsKT
import com.lib.jiabao_w.viewmodels.bo.ReserveOrderDetailBo
import com.lib.jiabao_w.viewmodels.repository.ReserveOrderRepository
import com.obrinia.common.util.SpEditor

class ReserveOrderListViewModel : BaseCommonViewModel() {
    /**
     * Read from SpEditor once, when the view model is built, under the key "ID". Both
     * getReserveOrderData and actionOrderReception send this value, so a later change to the
     * stored value is not seen until a new view model is made.
     */
    val id: String = SpEditor.getInstance(MainApplication.mContext).loadStringInfo("ID")

    private val repository = ReserveOrderRepository.instance

    /**
     * Shared by all three list loaders, so it holds the page count from whichever list response
     * arrived last.
     */
    var totalPage = MutableLiveData<Int>()

    var refresh = MutableLiveData<Boolean>()
    var refreshTpe = MutableLiveData<String>()

    var popWindowFilter: PopupWindowUtilsKT? = null

    /**
     * Stays false until a list response has set totalPage. For example, with getPage() at 3 and
     * totalPage at 3 it is true, and with totalPage still null it is false.
     */
    val lastPage: Boolean
        get() {
            val page = getPage()
            return totalPage.value != null && page == totalPage.value!!
        }

    /**
     * The caller passes page and pageSize itself, while lastPage reads getPage(), so the two must
     * be kept in step for lastPage to be right. The data's totalPage is read null-safely, so a
     * response without data posts null into totalPage.
     */
    fun getReserveOrderData(status: String, page: Int, pageSize: Int, type: Int) {
        repository.reserveOrderData(status, id, page, pageSize, object : AbstractCustomSubscriberKT<ReservationOrderListResponse>(loadingState) {
            override fun next(response: ReservationOrderListResponse) {
                totalPage.postValue(response.data?.totalPage)
                _reserveOrderData.postValue(response)
            }

        }, type)
    }

    fun getTotalOrderListData(status: String) {
        // The paging values come from the base class counters and are sent as strings.
        repository.totalOrderListData(status, getPage().toString(), getPageSize().toString(), object : AbstractCustomSubscriberKT<TotalOrderListResponse>(loadingState) {
            override fun next(response: TotalOrderListResponse) {
                totalPage.postValue(response.totalPage)
                _totalOrderData.postValue(response)
            }
        })
    }


    /**
     * The query and paging fields all travel inside the TotalOrderModel.
     */
    fun totalRecycleOrderListData(model: TotalOrderModel) {
        repository.totalRecycleOrderListData(model, object : AbstractCustomSubscriberKT<TotalRecycleOrderListResponse>(loadingState) {
            override fun next(response: TotalRecycleOrderListResponse) {
                totalPage.postValue(response.totalPage)
                _recycleTotalOrderData.postValue(response)
            }
        })
    }


    var reserveActionData = MutableLiveData<ReserveActionData>()

    /**
     * refresh is posted before the action data, and the data is marked open first so the observer
     * can react to it. If the response has no data, null is posted to reserveActionData.
     */
    fun actionOrderReception(serial: String, type: Int = 0) {
        repository.actionOrderReception(serial, id, object : AbstractCustomSubscriberKT<ReserveActionResponse>(loadingState) {
            override fun next(response: ReserveActionResponse) {
                refresh.postValue(true)
                response.data?.apply {
                    open = true
                }
                reserveActionData.postValue(response.data)
            }
        }, type)
    }


    fun actionOrderArrive(serial: String, longitude: String, latitude: String, type: Int = 0) {
        repository.actionOrderArrive(serial, longitude, latitude, object : AbstractCustomSubscriberKT<ReserveActionResponse>(loadingState) {
            // next is left empty because this request handles its result in onCustomNext.
            override fun next(response: ReserveActionResponse) {}
            override fun onCustomNext(response: ReserveActionResponse) {
                response.data?.apply {
                    open = true
                }
                // The server message is copied into the data's content, so the observer can show
                // it. This happens only when data is present.
                response.data?.content = response.msg
                reserveActionData.postValue(response.data)
                // Here refresh is posted after the action data, which is the reverse of the order
                // in actionOrderReception.
                refresh.postValue(true)
            }
        }, type)
    }


    /**
     * Each public property below reads its lazy delegate while the view model is being built, so
     * these MutableLiveData objects are in fact created straight away.
     */
    private val _reserveOrderData by lazy {
        MutableLiveData<ReservationOrderListResponse>()
    }
    val reserveOrderData: LiveData<ReservationOrderListResponse> = _reserveOrderData

    private val _totalOrderData by lazy {
        MutableLiveData<TotalOrderListResponse>()
    }
    val totalOrderData: LiveData<TotalOrderListResponse> = _totalOrderData


    private val _recycleTotalOrderData by lazy {
        MutableLiveData<TotalRecycleOrderListResponse>()
    }
    val recycleTOrderData: LiveData<TotalRecycleOrderListResponse> = _recycleTotalOrderData

    private val _assignUserData by lazy {
        MutableLiveData<AssignUserResponse>()
    }
    val assignUserData: LiveData<AssignUserResponse> = _assignUserData

    private val _receiveOpenData by lazy {
        MutableLiveData<ReceiveOpenData>()
    }
    val receiveOpenData: LiveData<ReceiveOpenData> = _receiveOpenData

    private val _reserveTimeData by lazy {
        MutableLiveData<ReserveTimeData>()
    }

    val reserveTimeData: LiveData<ReserveTimeData> = _reserveTimeData


    private val _orderCountData by lazy {
        MutableLiveData<OrderCountData>()
    }

    val orderCountData: LiveData<OrderCountData> = _orderCountData

    private val _reserveOrderDetailData by lazy {
        MutableLiveData<ReserveOrderDetailBo>()
    }

    val reserveOrderDetailData: LiveData<ReserveOrderDetailBo> = _reserveOrderDetailData


    /**
     * The raw response is wrapped in ReserveOrderDetailBo before it is posted, so observers
     * receive the wrapper rather than the response itself.
     */
    fun reserveOrderDetail(serial: String, type: Int) {
        repository.reserveOrderDetail(serial, type, object : AbstractCustomSubscriberKT<ReserveOrderDetailResponse>(loadingState) {
            override fun next(response: ReserveOrderDetailResponse) {
                _reserveOrderDetailData.postValue(ReserveOrderDetailBo(response))
            }
        })
    }

    fun cancelReserveOrder(serial: String, cancelReason: String, cancelReasonText: String, reasionId: String, type: Int) {
        repository.cancelReserveOrder(serial, cancelReason, cancelReasonText, reasionId, type, object : AbstractCustomSubscriberKT<DefaultResponse>(loadingState) {
            override fun next(response: DefaultResponse) {
                // The change is signalled through refreshTpe with the value "cancel" rather than
                // through refresh. An observer can tell a cancel apart from other refresh requests
                // this way.
                refreshTpe.postValue("cancel")
            }
        })
    }


    fun assignOrder(order_id: String, recycling_id: String) {
        repository.assignOrder(order_id, recycling_id, object : AbstractCustomSubscriberKT<DefaultResponse>(loadingState) {
            override fun next(response: DefaultResponse) {
                refresh.postValue(true)
            }
        })
    }


    fun assignUserList() {
        repository.assignUserList(object : AbstractCustomSubscriberKT<AssignUserResponse>(loadingState) {
            override fun next(response: AssignUserResponse) {
                _assignUserData.postValue(response)
            }
        })
    }


    /**
     * On success the user sees a toast, and refresh is posted so the list is reloaded with the new
     * time.
     */
    fun updateReserveTime(serial: String, timeId: String, date: String, type: Int) {
        repository.updateReserveTime(serial, timeId, date, type, object : AbstractCustomSubscriberKT<DefaultResponse>(loadingState) {
            override fun next(response: DefaultResponse) {
                ToastTools.showToast("修改成功")
                refresh.postValue(true)
            }

        })
    }


    fun isReceiveOpen() {
        repository.isReceiveOpen(object : AbstractCustomSubscriberKT<ReceiveOpenResponse>(loadingState) {
            override fun next(response: ReceiveOpenResponse) {
                _receiveOpenData.postValue(response.receiveOpenData)
            }
        })
    }

    fun reserveTimeListData(blockId: String?) {
        // A null or empty blockId sends no request and only shows a toast. Past this check,
        // blockId is smart-cast to a non-null String. This subscriber is built without
        // loadingState, so the shared loading state is not passed to it.
        if (!blockId.isNullOrEmpty()) {
            repository.reserveTimeListData(blockId, object : AbstractCustomSubscriberKT<ReserveTimeResponse>() {
                override fun next(response: ReserveTimeResponse) {
                    _reserveTimeData.postValue(response.data)
                }
            })
        } else {
            ToastTools.showToast("blockId不存在")
        }
    }


    fun orderCount() {
        // Like reserveTimeListData, this request does not pass loadingState to its subscriber.
        repository.orderCount(object : AbstractCustomSubscriberKT<OrderCountResponse>() {
            override fun next(response: OrderCountResponse) {
                _orderCountData.postValue(response.data)
            }

        })
    }

}
