/*
 * Wraps each backend call for reservation and recycling orders in one Rx pipeline and hands the
 * result to a caller-supplied subscriber. Every method looks up the user repository through
 * Injection.provideUserRepository(MainApplication.app) on each call, forwards its arguments
 * unchanged, runs the request on the io scheduler and delivers results on the Android main thread.
 * Because of this, callbacks may touch views, but the application object must already be set
 * before any method runs. Each method returns the Subscription from subscribe(onBack), which
 * callers can keep to unsubscribe when the screen goes away.
 */
package com.lib.jiabao_w.viewmodels.repository

import cn.com.zenvifen.httpclient.network.model.AssignUserResponse
import cn.com.zenvifen.httpclient.network.model.DefaultResponse
import cn.com.zenvifen.httpclient.network.model.OrderCountResponse
import cn.com.zenvifen.httpclient.network.model.ReceiveOpenResponse
import cn.com.zenvifen.httpclient.network.model.ReservationOrderListResponse
import cn.com.zenvifen.httpclient.network.model.ReserveActionResponse
import cn.com.zenvifen.httpclient.network.model.ReserveOrderDetailResponse
import cn.com.zenvifen.httpclient.network.model.ReserveTimeResponse
import cn.com.zenvifen.httpclient.network.model.TotalOrderListResponse
import cn.com.zenvifen.httpclient.network.model.TotalOrderModel
import cn.com.zenvifen.httpclient.network.model.TotalRecycleOrderListResponse
import cn.com.zenvifen.repository.Injection

import com.lib.jiabao_w.MainApplication
import com.lib.jiabao_w.tool.AbstractCustomSubscriberKT

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 预约订单相关数据仓库
 */
class ReserveOrderRepository {
    /**
     * Exposes the shared repository through ReserveOrderRepository.instance without a lazy
     * delegate. The value is copied from Holder when the companion's static field is initialized,
     * which happens as the outer class is initialized. The JVM runs that initialization once and
     * guards it against concurrent threads.
     */
    companion object {
        /**
         * Holds the same object as Holder.INSTANCE. Every caller using instance therefore gets one
         * shared repository. The constructor is still public, so this sharing holds only when
         * callers go through instance.
         */
        val instance: ReserveOrderRepository = Holder.INSTANCE
    }

    /**
     * Kotlin compiles an object declaration to a class with a static INSTANCE field. The JVM
     * builds it on first access, which here comes from the companion's initializer above. Because
     * the object is private, outside code can reach the repository only through instance and not
     * through Holder.
     */
    private object Holder {
        /**
         * Uses the no-argument constructor. The class declares no fields, so the shared object
         * carries no per-call state. Each method keeps its data inside the Rx chain it builds and
         * the subscriber it is given, so concurrent requests from different screens do not
         * overwrite each other here.
         */
        val INSTANCE = ReserveOrderRepository()
    }

    /**
     * 预约订单列表数据
     */
    fun reserveOrderData(status: String, id: String, page: Int, pageSize: Int, onBack: AbstractCustomSubscriberKT<ReservationOrderListResponse>, type: Int, ) =
        Injection.provideUserRepository(MainApplication.app).reserveOrderData(status, id, page, pageSize, type).
            subscribeOn(Schedulers.io()).
            observeOn(AndroidSchedulers.mainThread()).
            subscribe(onBack)


    /**
     * 订单列表数据
     */
    fun totalOrderListData(status: String, page:String,pageSize:String,onBack: AbstractCustomSubscriberKT<TotalOrderListResponse>) =
        Injection.provideUserRepository(MainApplication.app).totalOrderListData(status,page,pageSize).
        subscribeOn(Schedulers.io()).
        observeOn(AndroidSchedulers.mainThread()).
        subscribe(onBack)


    /**
     * 回收员订单列表数据
     */
    fun totalRecycleOrderListData(model:TotalOrderModel,onBack: AbstractCustomSubscriberKT<TotalRecycleOrderListResponse>) =
        Injection.provideUserRepository(MainApplication.app).totalRecycleOrderListData(model).
        subscribeOn(Schedulers.io()).
        observeOn(AndroidSchedulers.mainThread()).
        subscribe(onBack)

    /**
     * 接单
     */
    fun actionOrderReception(serial: String, id: String, onBack: AbstractCustomSubscriberKT<ReserveActionResponse>, type: Int, ) =
        Injection.provideUserRepository(MainApplication.app).actionOrderReception(serial, id, type).
            subscribeOn(Schedulers.io()).
            observeOn(AndroidSchedulers.mainThread()).
            subscribe(onBack)

    /**
     * 上门
     */
    fun actionOrderArrive(serial: String, longitude: String, latitude: String, onBack: AbstractCustomSubscriberKT<ReserveActionResponse>, type: Int, ) =
        Injection.provideUserRepository(MainApplication.app).actionOrderArrive(serial, longitude, latitude, type).
            subscribeOn(Schedulers.io()).
            observeOn(AndroidSchedulers.mainThread()).
            subscribe(onBack)



    /**
     * 订单详情
     */
    fun reserveOrderDetail(serial: String, type: Int, onBack: AbstractCustomSubscriberKT<ReserveOrderDetailResponse>) =
        Injection.provideUserRepository(MainApplication.app).reserveOrderDetail(serial, type).
            subscribeOn(Schedulers.io()).
            observeOn(AndroidSchedulers.mainThread()).
            subscribe(onBack)

    /**
     * 修改预约时间
     */
    fun updateReserveTime(serial: String, timeId: String, date: String, type: Int, onBack: AbstractCustomSubscriberKT<DefaultResponse>) =
        Injection.provideUserRepository(MainApplication.app).updateReserveTime(serial, timeId, date, type).
            subscribeOn(Schedulers.io()).
            observeOn(AndroidSchedulers.mainThread()).
            subscribe(onBack)


    /**
     * 是否接单开启
     */
    fun isReceiveOpen(onBack: AbstractCustomSubscriberKT<ReceiveOpenResponse>) =
        Injection.provideUserRepository(MainApplication.app).isReceiveOpen().
            subscribeOn(Schedulers.io()).
            observeOn(AndroidSchedulers.mainThread()).
            subscribe(onBack)


    /**
     * 预约时间列表
     */
    fun reserveTimeListData(blockId: String,onBack: AbstractCustomSubscriberKT<ReserveTimeResponse>) =
        Injection.provideUserRepository(MainApplication.app).reserveTimeListData(blockId).
            subscribeOn(Schedulers.io()).
            observeOn(AndroidSchedulers.mainThread()).
            subscribe(onBack)



    /**
     * 订单数量
     */
    fun orderCount(onBack: AbstractCustomSubscriberKT<OrderCountResponse>) =
        Injection.provideUserRepository(MainApplication.app).orderCount().
            subscribeOn(Schedulers.io()).
            observeOn(AndroidSchedulers.mainThread()).
            subscribe(onBack)

    /**
     * 取消预约订单
     */
    fun cancelReserveOrder(serial: String, cancelReason: String,cancelReasonText: String, reasionId: String, type: Int, onBack: AbstractCustomSubscriberKT<DefaultResponse>) =
        Injection.provideUserRepository(MainApplication.app).cancelReserveOrder(serial, cancelReason,cancelReasonText, reasionId, type).
        subscribeOn(Schedulers.io()).
        observeOn(AndroidSchedulers.mainThread()).
        subscribe(onBack)

    /**
     * 分配订单
     */
    fun assignOrder(order_id: String, recycling_id: String, onBack: AbstractCustomSubscriberKT<DefaultResponse>) =
        Injection.provideUserRepository(MainApplication.app).assignOrder(order_id, recycling_id).
        subscribeOn(Schedulers.io()).
        observeOn(AndroidSchedulers.mainThread()).
        subscribe(onBack)

    /**
     * 回收员列表
     */
    fun assignUserList(onBack: AbstractCustomSubscriberKT<AssignUserResponse>) =
        Injection.provideUserRepository(MainApplication.app).assignUserList().
        subscribeOn(Schedulers.io()).
        observeOn(AndroidSchedulers.mainThread()).
        subscribe(onBack)


}
