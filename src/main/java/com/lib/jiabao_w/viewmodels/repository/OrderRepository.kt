/*
 * Holds order queries and actions for recycling, clearing, transport, goods and pack status,
 * reached through one shared instance from getInstance. Each method gets the user repository from
 * Injection with the application and calls the matching endpoint with its arguments. It subscribes
 * on the IO scheduler, observes on the Android main thread, and hands results to the caller's
 * AbstractCustomSubscriber. The returned Subscription is the caller's only handle for stopping
 * delivery. No fields hold request state, so calls are independent and may overlap.
 */
package com.lib.jiabao_w.viewmodels.repository

import cn.com.zenvifen.httpclient.network.model.CarPositionResponse
import cn.com.zenvifen.httpclient.network.model.ClearedOrderDetailResponse
import cn.com.zenvifen.httpclient.network.model.ClearedOrderListResponse
import cn.com.zenvifen.httpclient.network.model.DefaultResponse
import cn.com.zenvifen.httpclient.network.model.GoodsDetailResponse
import cn.com.zenvifen.httpclient.network.model.OrderListResponse
import cn.com.zenvifen.httpclient.network.model.PackStatusDetailResponse
import cn.com.zenvifen.httpclient.network.model.RecyclingOrderResponse
import cn.com.zenvifen.httpclient.network.model.TransportOrderResponse
import cn.com.zenvifen.repository.Injection

import com.lib.jiabao_w.MainApplication
import com.lib.jiabao_w.tool.AbstractCustomSubscriber

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class OrderRepository {

    /**
     * getInstance returns the same object on every call: the one stored from Holder.INSTANCE when
     * the companion is initialized.
     */
    companion object {
        private val instance = Holder.INSTANCE
        fun getInstance() = instance
    }

    /**
     * Holder creates the single OrderRepository that the companion keeps.
     */
    private object Holder {
        val INSTANCE = OrderRepository()
    }

    /**
     * 待上门列表
     */
    fun orderWasteList(
        id: String,
        page: Int,
        pageSize: Int,
        onBack: AbstractCustomSubscriber<RecyclingOrderResponse>
    ): Subscription {
        // The second endpoint argument is always null here, so this method cannot set it. Only id,
        // page and pageSize come from the caller.
        return Injection.provideUserRepository(MainApplication.app)
            .orderWasteList(id, null, page, pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onBack)
    }

    /**
     * 预定订单
     */
    fun appointOrderList(
        id: String,
        page: Int,
        pageSize: Int,
        onBack: AbstractCustomSubscriber<RecyclingOrderResponse>
    ): Subscription {
        // Like orderWasteList, this passes null as the second argument, so both lists are fetched
        // with that value unset.
        return Injection.provideUserRepository(MainApplication.app)
            .appointOrderList(id, null, page, pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onBack)
    }

    /**
     * 已成交列表
     */
    fun brokeOrderList(
        recyclingId: String,
        page: Int,
        pageSize: Int,
        onBack: AbstractCustomSubscriber<OrderListResponse>
    ): Subscription {
        // Only recyclingId and the paging values reach the endpoint; unlike getClearedOrderList,
        // no status is sent.
        return Injection.provideUserRepository(MainApplication.app)
            .brokeOrderList(recyclingId, page, pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onBack)
    }

    /**
     * orderBulkTake is an action rather than a list query. Its DefaultResponse reaches onBack on
     * the main thread, and the request keeps running if the caller drops the Subscription without
     * unsubscribing.
     */
    fun orderBulkTake(
        id: String,
        serial: String,

        onBack: AbstractCustomSubscriber<DefaultResponse>
    ): Subscription {
        return Injection.provideUserRepository(MainApplication.app)
            .orderBulkTake(id, serial)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onBack)
    }

    /**
     * 已清运订单明细
     */
    fun getClearedOrderList(
        recyclingId: String,
        status: String,
        page: Int,
        pageSize: Int,
        onBack: AbstractCustomSubscriber<ClearedOrderListResponse>
    ): Subscription {
        // status is forwarded unchanged alongside the paging values; this method adds no default
        // value or check for it.
        return Injection.provideUserRepository(MainApplication.app)
            .getClearedOrderList(recyclingId, status, page, pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onBack)
    }

    /**
     * 已预约待清运列表
     */
    fun getSubscribeClearedOrderList(
        recyclingId: String,
        onBack: AbstractCustomSubscriber<ClearedOrderListResponse>
    ): Subscription {
        // Only recyclingId is sent, so this list takes no paging arguments and gets whatever the
        // endpoint returns in one response.
        return Injection.provideUserRepository(MainApplication.app)
            .getSubscribeClearedOrderList(
                recyclingId
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onBack)
    }

    /**
     * 已清运订单详情
     * @param serial  订单serial
     * @param main_serial   订单总serial
     */
    fun queryClearedOrderDetail(
        serial: String,
        main_serial: String,
        onBack: AbstractCustomSubscriber<ClearedOrderDetailResponse>
    ): Subscription {
        // Both serial and main_serial are required non-null strings and go to the endpoint in that
        // order. queryReserveClearedOrderDetail below shares the ClearedOrderDetailResponse type
        // but sends only serial.
        return Injection.provideUserRepository(MainApplication.app)
            .queryClearedOrderDetail(serial, main_serial)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onBack)
    }

    /**
     * 预定清运订单详情
     */
    fun queryReserveClearedOrderDetail(
        serial: String,
        onBack: AbstractCustomSubscriber<ClearedOrderDetailResponse>
    ): Subscription {
        return Injection.provideUserRepository(MainApplication.app)
            .queryReserveClearedOrderDetail(serial)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onBack)
    }

    /**
     * 运输中
     */
    fun getTransportOrderList(
        serial: String,
        onBack: AbstractCustomSubscriber<TransportOrderResponse>
    ): Subscription {
        return Injection.provideUserRepository(MainApplication.app)
            .getTransportOrderList(serial)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onBack)
    }

    fun queryGoodsDetail(
        serial: String,
        onBack: AbstractCustomSubscriber<GoodsDetailResponse>
    ): Subscription {
        return Injection.provideUserRepository(MainApplication.app)
            .queryGoodsDetail(serial)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onBack)
    }

    /**
     * 包均状态详情
     * @param serial 包均编号
     * @param cateId 商品品类
     */
    fun queryPackStatusDetail(
        serial: String,
        cateId: String,
        batch: String,
        onBack: AbstractCustomSubscriber<PackStatusDetailResponse>
    ): Subscription {
        // batch is forwarded third, after serial and cateId. It has no KDoc entry, but like the
        // other two it is required and non-null.
        return Injection.provideUserRepository(MainApplication.app)
            .queryPackStatusDetail(serial, cateId, batch)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onBack)
    }

    /**
     * 取消预定清运
     */
    fun cancelReserveClearedOrder(
        serial: String,
        onBack: AbstractCustomSubscriber<DefaultResponse>
    ): Subscription {
        // Cancelling sends only the serial. Whether the reservation was cancelled is known only
        // from the DefaultResponse delivered to onBack.
        return Injection.provideUserRepository(MainApplication.app)
            .cancelReserveClearedOrder(serial)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onBack)
    }

    /**
     * 获取门店车辆位置信息
     */
    fun carPosition(
        serial: String,
        onBack: AbstractCustomSubscriber<CarPositionResponse>
    ): Subscription {
        // carPosition sends the serial and delivers a CarPositionResponse to onBack on the main
        // thread, like the other queries here.
        return Injection.provideUserRepository(MainApplication.app)
            .carPosition(
                serial
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onBack)

    }
}
