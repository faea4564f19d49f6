/*
 * Loads four kinds of Bzj data from the repository returned by Injection.provideUserRepository and
 * publishes each response's data into its own LiveData field. Every method follows the same
 * pipeline: the request is subscribed on the io scheduler, results are observed on the Android
 * main thread, and an AbstractCustomSubscriberKT built with loadingState receives them. Apart from
 * loadingState, the methods share no state, so they can be called in any order and each one only
 * ever writes its own field.
 */
package com.lib.jiabao_w.viewmodels

import androidx.lifecycle.MutableLiveData

import cn.com.zenvifen.httpclient.network.model.BzjDetailData
import cn.com.zenvifen.httpclient.network.model.BzjDetailResponse
import cn.com.zenvifen.httpclient.network.model.BzjMonthListResponse
import cn.com.zenvifen.httpclient.network.model.BzjMonthResponse
import cn.com.zenvifen.httpclient.network.model.BzjSubDetailResponse
import cn.com.zenvifen.httpclient.network.model.MonthData
import cn.com.zenvifen.httpclient.network.model.MonthInfoData
import cn.com.zenvifen.httpclient.network.model.OrderInfoDetailData
import cn.com.zenvifen.repository.Injection

import com.calnevik.modulebase.base.BaseCommonViewModel
import com.lib.jiabao_w.MainApplication
import com.lib.jiabao_w.tool.AbstractCustomSubscriberKT

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class BaoZhenJinModel : BaseCommonViewModel() {

    /**
     * Holds the data of the latest bzjMonthList response and is replaced on each successful call.
     */
    val monthData = MutableLiveData<MonthData>()

    val monthInfoData = MutableLiveData<MonthInfoData>()

    val bzjDetailData = MutableLiveData<BzjDetailData>()

    val orderInfoDetailData = MutableLiveData<OrderInfoDetailData>()

    /**
     * Asks Injection for the user repository with the application instance on every call, rather
     * than keeping one.
     */
    fun bzjMonthList() {
        val app = MainApplication.app
        Injection.provideUserRepository(app)
            .BzjMonthList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object: AbstractCustomSubscriberKT<BzjMonthListResponse>(loadingState) {
                override fun next(response: BzjMonthListResponse) {
                    // The callback already runs on the main thread, but postValue still queues the
                    // value; if several posts arrive before the main thread runs them, observers
                    // see only the last one.
                    monthData.postValue(response.data)
                }

            })
    }

    /**
     * The month argument is forwarded unchanged, and a later call overwrites monthInfoData, so
     * observers always hold the most recently answered month.
     */
    fun bzjList(month: String) {
        val app = MainApplication.app
        Injection.provideUserRepository(app)
            .BzjList(month)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object: AbstractCustomSubscriberKT<BzjMonthResponse>(loadingState) {
                override fun next(response: BzjMonthResponse) {
                    monthInfoData.postValue(response.data)
                }

            })
    }

    /**
     * The serial and firstId arguments are forwarded as given, and response.data replaces the
     * previous value of bzjDetailData.
     */
    fun getBzjDetail(serial: String, firstId: String) {
        val app = MainApplication.app
        Injection.provideUserRepository(app)
            .getBzjDetail(serial, firstId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AbstractCustomSubscriberKT<BzjDetailResponse>(loadingState) {
                override fun next(response: BzjDetailResponse) {
                    bzjDetailData.postValue(response.data)
                }
            })
    }

    /**
     * The type, serial and firstId arguments go to getBzjOrderDetail in that order, and the result
     * lands in orderInfoDetailData.
     */
    fun getBzjOrderDetail(type: String, serial: String, firstId: String) {
        val app = MainApplication.app
        Injection.provideUserRepository(app)
            .getBzjOrderDetail(type, serial, firstId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AbstractCustomSubscriberKT<BzjSubDetailResponse>(loadingState) {
                override fun next(response: BzjSubDetailResponse) {
                    orderInfoDetailData.postValue(response.data)
                }
            })
    }
}
