/*
 * Turns order-related repository calls into LiveData updates for the screens that observe this
 * view model. Most request methods post 0 to loadingState, pass an anonymous subscriber to
 * OrderRepository, and post 1 when the subscriber completes. A response counts as a success only
 * when its code is 0 or 200; then the payload is posted to one of the MutableLiveData fields.
 * Other codes and MagicBoxResponseException errors show a toast instead. Several methods share one
 * field (itemList, clearedOrderList's totalPage, clearedOrderDetail), so the last finished request
 * wins.
 */
package com.lib.jiabao_w.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cn.com.zenvifen.common.model.MagicBoxResponseException
import cn.com.zenvifen.httpclient.network.model.CarPositionData
import cn.com.zenvifen.httpclient.network.model.CarPositionResponse
import cn.com.zenvifen.httpclient.network.model.ClearedOrderDetailResponse
import cn.com.zenvifen.httpclient.network.model.ClearedOrderListResponse
import cn.com.zenvifen.httpclient.network.model.DefaultResponse
import cn.com.zenvifen.httpclient.network.model.GoodsDetail
import cn.com.zenvifen.httpclient.network.model.GoodsDetailResponse
import cn.com.zenvifen.httpclient.network.model.Order
import cn.com.zenvifen.httpclient.network.model.OrderInfo
import cn.com.zenvifen.httpclient.network.model.OrderListResponse
import cn.com.zenvifen.httpclient.network.model.PackStatusData
import cn.com.zenvifen.httpclient.network.model.PackStatusDetailResponse
import cn.com.zenvifen.httpclient.network.model.RecyclingOrderResponse
import cn.com.zenvifen.httpclient.network.model.TransportOrderResponse

import com.calnevik.modulebase.base.BaseCommonViewModel
import com.lib.jiabao_w.MainApplication
import com.lib.jiabao_w.tool.AbstractCustomSubscriber
import com.lib.jiabao_w.tool.AbstractCustomSubscriberKT
import com.lib.jiabao_w.viewmodels.repository.OrderRepository
import com.obrinia.common.util.SpEditor

import rx.Subscription

import unnamed.showToast

class OrderListViewModel : BaseCommonViewModel() {

    /**
     * Read once from the shared preferences when the view model is built, then sent as the user
     * argument of most list requests.
     */
    val id: String =
        SpEditor.getInstance(MainApplication.mContext).loadStringInfo("ID")

    private val repository = OrderRepository.getInstance()

    /**
     * Written by both positionOrderList and appointOrderList, so observers see whichever of the
     * two responses arrived last.
     */
    var itemList = MutableLiveData<RecyclingOrderResponse>()

    var doorData = MutableLiveData<DefaultResponse>()

    var deviceList = MutableLiveData<List<Order>>()

    /**
     * Stays -1 until brokeOrderList or getClearedOrderList succeeds; after that it holds the page
     * count from the last of those two to succeed.
     */
    var totalPage = -1

    var clearedOrderList = MutableLiveData<List<OrderInfo>>()

    var subscribeClearedOrderList = MutableLiveData<List<OrderInfo>>()

    var clearedOrderDetail = MutableLiveData<ClearedOrderDetailResponse>()

    var packageDetail = MutableLiveData<GoodsDetail>()

    var carPositionDetail = MutableLiveData<CarPositionData>()

    var transportData = MutableLiveData<TransportOrderResponse.DataBean>()

    //Êí§ÂçïÁªìÊûú
    private val _cancelResult: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    /**
     * Reading _cancelResult here triggers the lazy delegate during construction. The field is
     * typed as LiveData so observers get no setter.
     */
    var cancelResult: LiveData<String> = _cancelResult

    //PackStatusData
    private val _packStatusData: MutableLiveData<PackStatusData> by lazy { MutableLiveData<PackStatusData>() }
    var packStatusData: LiveData<PackStatusData> = _packStatusData

    /**
     * poiÂêçÂä†ËΩΩ‰ΩçÁΩÆÂçï
     */
    fun positionOrderList(page: Int, pageSize: Int): Subscription {
        // The 0/1 pair on loadingState brackets the request. 0 is posted synchronously, and 1 is
        // posted only from onCustomCompleted.
        loadingState.postValue(0)
        return repository.orderWasteList(
            id,
            page,
            pageSize,
            object : AbstractCustomSubscriber<RecyclingOrderResponse>() {
                override fun onCustomError(e: MagicBoxResponseException) {
                    showToast(e.resultMessage.prompt)
                }

                override fun onCustomNext(response: RecyclingOrderResponse) {
                    // A code outside {0, 200}, for example 500, shows msg and leaves itemList
                    // unchanged, so observers keep the previous page.
                    if (response.code != 200 && response.code != 0) {
                        showToast(response.msg)
                    } else {
                        itemList.postValue(response)
                    }
                }

                override fun onCustomCompleted() {
                    loadingState.postValue(1)
                }
            }
        )
    }

    /**
     * ÊäïÊîæÂä†ËΩΩ
     */
    fun appointOrderList(page: Int, pageSize: Int): Subscription {
        loadingState.postValue(0)
        return repository.appointOrderList(
            id,
            page,
            pageSize
            , object : AbstractCustomSubscriber<RecyclingOrderResponse>() {
                override fun onCustomError(e: MagicBoxResponseException) {
                    showToast(e.resultMessage.prompt)
                }

                // This uses the same success test and the same target as positionOrderList. Only
                // the repository endpoint differs.
                override fun onCustomNext(response: RecyclingOrderResponse) {
                    if (response.code != 200 && response.code != 0) {
                        showToast(response.msg)
                    } else {
                        itemList.postValue(response)
                    }

                }

                override fun onCustomCompleted() {
                    loadingState.postValue(1)
                }
            }
        )
    }

    /**
     * Âä†ËΩΩÂ∫èÂàóÂè∑ÂàóË°®
     */
    fun brokeOrderList(page: Int, pageSize: Int): Subscription {
        loadingState.postValue(0)
        return repository.brokeOrderList(
            id,
            page,
            pageSize,

            object : AbstractCustomSubscriber<OrderListResponse>() {
                override fun onCustomError(e: MagicBoxResponseException) {
                    showToast(e.resultMessage.prompt)
                    // Unlike the other error handlers here, this one also posts an empty list, so
                    // observers can clear their display after a failure.
                    deviceList.postValue(arrayListOf())
                }

                override fun onCustomNext(response: OrderListResponse?) {
                    // totalPage is assigned before the list is posted, so it is already current
                    // when observers handle the new list. Any other code posts an empty list.
                    if ((response?.code == 0) || (response?.code == 200)) {
                        totalPage = response.data.totalPage
                        deviceList.postValue(response.data?.list)
                    } else {
                        deviceList.postValue(arrayListOf())
                        response?.let { showToast(it.msg) }
                    }


                }

                override fun onCustomCompleted() {
                    loadingState.postValue(1)
                }
            }
        )
    }

    /**
     *ËØ∑Ê±ÇÊâìÂºÄÁßçÁÆ±
     */
    fun orderBulkTake(serial: String): Subscription {
        // Re-reads the "ID" preference at call time and shadows the id property. A value saved
        // after construction is used here but not by the other methods.
        val id =
            SpEditor.getInstance(MainApplication.mContext).loadStringInfo("ID")
        loadingState.postValue(0)
        return repository.orderBulkTake(id, serial, object : AbstractCustomSubscriber<DefaultResponse>() {
            override fun onCustomError(e: MagicBoxResponseException) {
                showToast(e.resultMessage.prompt)
            }

            // A successful reply is posted whole to doorData. Failure codes only show a toast.
            override fun onCustomNext(response: DefaultResponse) {
                if (response.code != 200 && response.code != 0) {
                    showToast(response.msg)
                } else {
                    doorData.postValue(response)
                }
            }

            override fun onCustomCompleted() {
                loadingState.postValue(1)
            }
        })
    }

    /**
     * page and pageSize are not parameters of this method. They are resolved from the enclosing
     * scope at call time.
     */
    fun getClearedOrderList(status: String): Subscription {
        loadingState.postValue(0)
        return repository.getClearedOrderList(
            id,
            status,
            page,
            pageSize,
            object : AbstractCustomSubscriber<ClearedOrderListResponse>() {
                override fun onCustomError(e: MagicBoxResponseException) {
                    showToast(e.resultMessage.prompt)
                }

                override fun onCustomNext(response: ClearedOrderListResponse?) {

                    // On success, the list is posted first and totalPage is set after it, the
                    // reverse of the order used in brokeOrderList.
                    if ((response?.code == 0) || (response?.code == 200)) {
                        clearedOrderList.postValue(response.data?.list)
                        // If data is null, the !! throws inside onCustomNext after the null list
                        // has already been posted.
                        totalPage = response.data?.totalPage!!
                    } else {
                        clearedOrderList.postValue(arrayListOf())
                        response?.let { showToast(it.msg) }
                    }
                }

                override fun onCustomCompleted() {
                    loadingState.postValue(1)
                }
            })
    }

    /**
     * Takes only the stored id, with no paging, and fills subscribeClearedOrderList instead of
     * clearedOrderList.
     */
    fun getSubscribeClearedOrderList_2(): Subscription {
        loadingState.postValue(0)
        return repository.getSubscribeClearedOrderList(
            id,
            object : AbstractCustomSubscriber<ClearedOrderListResponse>() {
                override fun onCustomError(e: MagicBoxResponseException) {
                    showToast(e.resultMessage.prompt)
                }

                override fun onCustomNext(response: ClearedOrderListResponse?) {

                    if ((response?.code == 0) || (response?.code == 200)) {
                        // Here the !! is applied to data itself, so a successful code with a null
                        // data throws before anything is posted.
                        subscribeClearedOrderList.postValue(response.data!!.list)
                    } else {
                        subscribeClearedOrderList.postValue(arrayListOf())
                        response?.let { showToast(it.msg) }
                    }
                }

                override fun onCustomCompleted() {
                    loadingState.postValue(1)
                }
            })
    }

    /**
     * Both serial and main_serial are passed through unchanged. The result shares
     * clearedOrderDetail with queryReserveClearedOrderDetail.
     */
    fun queryClearedOrderDetail(
        serial: String,
        main_serial: String
    ): Subscription {
        loadingState.postValue(0)
        return repository.queryClearedOrderDetail(
            serial,
            main_serial,
            object : AbstractCustomSubscriber<ClearedOrderDetailResponse>() {
                override fun onCustomError(e: MagicBoxResponseException) {
                    showToast(e.resultMessage.prompt)
                }

                override fun onCustomNext(response: ClearedOrderDetailResponse?) {
                    if ((response?.code == 0) || (response?.code == 200)) {
                        clearedOrderDetail.postValue(response)
                    } else {
                        // The failure toast reads message, not msg. Appending "" turns a null
                        // message into the text "null" rather than passing null.
                        response?.let { showToast(it.message + "") }
                    }
                }

                override fun onCustomCompleted() {
                    loadingState.postValue(1)
                }

            })
    }

    /**
     * Same handling as queryClearedOrderDetail, but with a single serial and the reserve endpoint.
     * Observers cannot tell which method filled clearedOrderDetail.
     */
    fun queryReserveClearedOrderDetail(serial: String): Subscription {
        loadingState.postValue(0)
        return repository.queryReserveClearedOrderDetail(serial,
            object : AbstractCustomSubscriber<ClearedOrderDetailResponse>() {
                override fun onCustomError(e: MagicBoxResponseException) {
                    showToast(e.resultMessage.prompt)
                }

                override fun onCustomNext(response: ClearedOrderDetailResponse?) {
                    if ((response?.code == 0) || (response?.code == 200)) {
                        clearedOrderDetail.postValue(response)
                    } else {
                        response?.let { showToast(it.message + "") }
                    }
                }

                override fun onCustomCompleted() {
                    loadingState.postValue(1)
                }
            })
    }

    fun getTransportOrderList(serial: String): Subscription {
        loadingState.postValue(0)
        return repository.getTransportOrderList(serial,
            object : AbstractCustomSubscriber<TransportOrderResponse>() {
                override fun onCustomError(e: MagicBoxResponseException) {
                    showToast(e.resultMessage.prompt)
                }

                // Only the inner data object is posted, not the whole response.
                override fun onCustomNext(response: TransportOrderResponse?) {
                    if ((response?.code == 0) || (response?.code == 200)) {
                        transportData.postValue(response.data)
                    } else {
                        // The template turns a null msg into the text "null".
                        response?.let { showToast("${it.msg}") }
                    }
                }

                override fun onCustomCompleted() {
                    loadingState.postValue(1)
                }
            })
    }

    /**
     * Êí§ÈîÄÈ¢ÑÁ∫¶‰∏äÈó®Âçï
     */
    fun cancelReserveClearedOrder(serial: String) {
        // This method does not post to loadingState itself; it hands loadingState to
        // AbstractCustomSubscriberKT. It returns Unit, so the caller gets no Subscription to
        // cancel.
        repository.cancelReserveClearedOrder(
            serial,
            object : AbstractCustomSubscriberKT<DefaultResponse>(loadingState) {
                // The response content is ignored. Every call to next posts the fixed string
                // "success", so two cancellations in a row post the same value twice.
                override fun next(response: DefaultResponse) {
                    _cancelResult.postValue("success")
                }
            }
        )
    }

    fun carPosition(serial: String) {
        // Like cancelReserveClearedOrder, this relies on AbstractCustomSubscriberKT for loading
        // and error handling and returns no Subscription.
        repository.carPosition(serial, object : AbstractCustomSubscriberKT<CarPositionResponse>(
            loadingState
        ) {
            override fun next(response: CarPositionResponse) {
                // Posts carData as-is. Any check of the response code is left to the subscriber
                // base class.
                carPositionDetail.postValue(response.carData)
            }
        }
        )
    }

    /**
     * Follows the 0/200 success test, and the failure toast builds its text the same way as the
     * detail queries above.
     */
    fun queryGoodsDetail(serial: String): Subscription {
        loadingState.postValue(0)
        return repository.queryGoodsDetail(serial,
            object : AbstractCustomSubscriber<GoodsDetailResponse>() {
                override fun onCustomError(e: MagicBoxResponseException) {
                    showToast(e.resultMessage.prompt)
                }

                override fun onCustomNext(response: GoodsDetailResponse?) {
                    if ((response?.code == 0) || (response?.code == 200)) {
                        packageDetail.postValue(response.data)
                    } else {
                        response?.let { showToast(it.message + "") }
                    }
                }

                override fun onCustomCompleted() {
                    loadingState.postValue(1)
                }

            })
    }

    fun queryPackStatusDetail(
        serial: String,
        cateId: String,
        batch: String
    ): Subscription {
        // Unlike the other Subscription-returning methods, this one posts nothing to loadingState
        // before the request. It gives loadingState to AbstractCustomSubscriberKT instead.
        return repository.queryPackStatusDetail(
            serial,
            cateId,
            batch,
            object : AbstractCustomSubscriberKT<PackStatusDetailResponse>(loadingState) {
                override fun next(response: PackStatusDetailResponse) {
                    // Writes through the private _packStatusData, which observers see as the
                    // read-only packStatusData.
                    _packStatusData.postValue(response.data)
                }
            }
        )
    }

}
