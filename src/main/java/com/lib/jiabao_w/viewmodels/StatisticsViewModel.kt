/*
 * Loads block-level statistics and publishes each kind of result in its own LiveData. Each of the
 * four methods packs the same four filters into a TreeMap and asks the user repository from
 * Injection for one report. It subscribes on the IO scheduler and delivers on the Android main
 * thread. The subscriber unwraps the response's data and posts it, while a null response is
 * ignored. Each method returns its Subscription, leaving unsubscription to the caller.
 */
package com.lib.jiabao_w.viewmodels

import androidx.lifecycle.MutableLiveData

import cn.com.zenvifen.httpclient.network.model.BlockUserAnalysisData
import cn.com.zenvifen.httpclient.network.model.BlockUserAnalysisResponse
import cn.com.zenvifen.httpclient.network.model.RecycleData
import cn.com.zenvifen.httpclient.network.model.ResidentialData
import cn.com.zenvifen.httpclient.network.model.StatisticsRecyclerResponse
import cn.com.zenvifen.httpclient.network.model.blockHouseResponse
import cn.com.zenvifen.repository.Injection

import com.calnevik.modulebase.base.BaseCommonViewModel
import com.lib.jiabao_w.MainApplication
import com.lib.jiabao_w.tool.AbstractCustomSubscriberKT

import java.util.TreeMap

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class StatisticsViewModel : BaseCommonViewModel() {
    /**
     * Receives recycling totals from blockRecycleTotal.
     */
    val recycleData = MutableLiveData<RecycleData>()
    /**
     * Receives sale totals from blockSaleTotal, which uses the same RecycleData type as
     * recycleData.
     */
    val recycleData1 = MutableLiveData<RecycleData>()
    /**
     * Receives residential data from blockTotal.
     */
    val residential = MutableLiveData<ResidentialData>()
    /**
     * Receives user analysis results from blockUserAnalysis.
     */
    val blockUserAnalysisData = MutableLiveData<BlockUserAnalysisData>()

    fun blockRecycleTotal(
        dayType: String,
        blockId: String,
        startTime: String,
        endTime: String
    ): Subscription {
        // A TreeMap keeps its keys sorted by name, so the parameters always go out as blockId,
        // dayType, endTime, startTime; the values pass through unchecked, empty strings included.
        val map = TreeMap<String, String>()
        map["dayType"] = dayType
        map["blockId"] = blockId
        map["startTime"] = startTime
        map["endTime"] = endTime
        // Network work runs on the IO scheduler, and the subscriber's next runs on the main
        // thread.
        return Injection.provideUserRepository(MainApplication.app).blockRecycleTotal(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AbstractCustomSubscriberKT<StatisticsRecyclerResponse?>() {
                override fun next(t: StatisticsRecyclerResponse?) {
                    t?.let {
                        // The !! throws if the response carries no data; a null response itself is
                        // skipped by the let.
                        recycleData.postValue(it.data!!)
                    }
                }
            })
    }

    fun blockSaleTotal(
        dayType: String,
        blockId: String,
        startTime: String,
        endTime: String
    ): Subscription {
        val map = TreeMap<String, String>()
        map["dayType"] = dayType
        map["blockId"] = blockId
        map["startTime"] = startTime
        map["endTime"] = endTime
        // Same filters and threading as blockRecycleTotal but a different repository call, with
        // results going to recycleData1.
        return Injection.provideUserRepository(MainApplication.app).blockSaleTotal(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AbstractCustomSubscriberKT<StatisticsRecyclerResponse?>() {
                override fun next(t: StatisticsRecyclerResponse?) {
                    t?.let {
                        // Missing data throws at the !! here just as it does in blockRecycleTotal.
                        recycleData1.postValue(it.data!!)
                    }
                }
            })
    }

    fun blockTotal(
        dayType: String,
        blockId: String,
        startTime: String,
        endTime: String
    ): Subscription {
        val map = TreeMap<String, String>()
        map["dayType"] = dayType
        map["blockId"] = blockId
        map["startTime"] = startTime
        map["endTime"] = endTime
        // Same filters again, but the response type is blockHouseResponse and its data lands in
        // residential.
        return Injection.provideUserRepository(MainApplication.app).blockTotal(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AbstractCustomSubscriberKT<blockHouseResponse?>() {
                override fun next(t: blockHouseResponse?) {
                    t?.let {
                        // As in the other methods, a response without data throws at the !!.
                        residential.postValue(it.data!!)
                    }
                }
            })
    }


    fun blockUserAnalysis(
        dayType: String,
        blockId: String,
        startTime: String,
        endTime: String
    ): Subscription {
        val map = TreeMap<String, String>()
        map["dayType"] = dayType
        map["blockId"] = blockId
        map["startTime"] = startTime
        map["endTime"] = endTime
        // Same four filters; the result is the user analysis for the block, posted to
        // blockUserAnalysisData.
        return Injection.provideUserRepository(MainApplication.app).blockUserAnalysis(map)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AbstractCustomSubscriberKT<BlockUserAnalysisResponse?>() {
                override fun next(t: BlockUserAnalysisResponse?) {
                    t?.let {
                        blockUserAnalysisData.postValue(it.data!!)
                    }
                }
            })
    }

}
