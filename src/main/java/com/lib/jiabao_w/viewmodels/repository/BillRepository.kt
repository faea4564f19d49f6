/*
 * Singleton object that exposes bill, warehouse inbound and checkout queries. Every method takes
 * the same path: it gets the user repository from Injection with the application instance and
 * calls the matching endpoint. It runs the request on the IO scheduler and delivers results on the
 * Android main thread to the caller's subscriber. It then returns the Subscription. No state is
 * kept between calls, so the methods may be called in any order.
 */
package com.lib.jiabao_w.viewmodels.repository

import cn.com.zenvifen.httpclient.network.model.BillDetailResponse
import cn.com.zenvifen.httpclient.network.model.BillRecordResponse
import cn.com.zenvifen.httpclient.network.model.CheckOutDetailResponse
import cn.com.zenvifen.httpclient.network.model.CheckOutResponse
import cn.com.zenvifen.httpclient.network.model.WarehouseRecordResponse
import cn.com.zenvifen.repository.Injection

import com.calnevik.modulebase.base.BaseCommonRepository
import com.lib.jiabao_w.MainApplication
import com.lib.jiabao_w.tool.AbstractCustomSubscriber
import com.lib.jiabao_w.tool.AbstractCustomSubscriberKT

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

object BillRepository : BaseCommonRepository{
    /**
     * 账单详情
     */
    fun getBillDetail(serial: String, onBack: AbstractCustomSubscriber<BillDetailResponse> ): Subscription {
        // getBillDetail alone takes AbstractCustomSubscriber. The other methods in this object
        // take AbstractCustomSubscriberKT, so callers must pass the matching subscriber type.
        return Injection.provideUserRepository(MainApplication.app)
            .getBillDetail(serial)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onBack)
    }

    /**
     * 账单记录
     */
    fun getBillRecord(page: Int, limit: Int,time: String,is_income:String, onBack: AbstractCustomSubscriberKT<BillRecordResponse> ): Subscription {
        // subscribeOn moves the request work off the main thread. observeOn makes the subscriber's
        // callbacks run on the main thread, where views may be updated. Removing either one
        // changes which thread the request or the callback runs on.
        return Injection.provideUserRepository(MainApplication.app)
            .getBillRecord(page, limit, time, is_income)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onBack)
    }

    /**
     * 仓库入库数量
     */
    fun packedInputBound(
        page: Int,
        limit: Int,
        dateType: String,
        type: String,
        blockId: String,
        month: String,
        startTime: String,
        endTime: String,
        checkValue: String,
        onBack: AbstractCustomSubscriberKT<WarehouseRecordResponse>
    ): Subscription {
        // All nine filter values are forwarded unchanged and in this order, so the argument order
        // here must match the endpoint's parameter order exactly.
        return Injection.provideUserRepository(MainApplication.app)
            .packedInputBound(
                page,
                limit,
                dateType,
                type,
                blockId,
                month,
                startTime,
                endTime,
                checkValue
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onBack)
    }

    /**
     * 待到账
     */
    fun getBillPending(
        page: Int,
        limit: Int,
        time: String,
        onBack: AbstractCustomSubscriberKT<BillRecordResponse>
    ): Subscription {
        // Unlike getBillRecord, no income flag is sent; only page, limit and time are forwarded.
        return Injection.provideUserRepository(MainApplication.app)
            .getBillPending(page, limit, time)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onBack)
    }

    /**
     * 查询交账明细
     */
    fun getCheckoutRecord(
        date: String,
        onBack: AbstractCustomSubscriberKT<CheckOutResponse>
    ): Subscription {
        return Injection.provideUserRepository(MainApplication.app)
            .getCheckoutRecord(date)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onBack)
    }

    /**
     * 交账历史详情
     */
    fun getCheckOutDetail(
        date: String,
        onBack: AbstractCustomSubscriberKT<CheckOutDetailResponse>
    ): Subscription {
        // Returning the Subscription lets the caller unsubscribe, for example when its screen
        // closes, so that onBack is no longer called.
        return Injection.provideUserRepository(MainApplication.app)
            .getCheckOutDetail(date)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onBack)
    }
}
