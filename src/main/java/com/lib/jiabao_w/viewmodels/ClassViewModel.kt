/*
 * Loads school column lists, viewing history and course video details, and reports video playback
 * progress, publishing each result into its own LiveData for observers. Every public method
 * follows the same path: it posts 0 to the inherited loadingState, builds request parameters, asks
 * the user repository for an Observable, runs it on the IO scheduler, delivers on the Android main
 * thread and hands the result to an AbstractCustomSubscriber. The returned Subscription lets the
 * caller unsubscribe, which stops further callbacks for that request.
 */
package com.lib.jiabao_w.viewmodels

import androidx.lifecycle.MutableLiveData

import cn.com.zenvifen.common.model.MagicBoxResponseException
import cn.com.zenvifen.httpclient.network.model.HistoryLookResponse
import cn.com.zenvifen.httpclient.network.model.SchoolColumnResponse
import cn.com.zenvifen.httpclient.network.model.SuccessResponse
import cn.com.zenvifen.httpclient.network.model.VideoDetailResponse
import cn.com.zenvifen.repository.Injection

import com.calnevik.modulebase.base.BaseCommonViewModel
import com.lib.jiabao_w.MainApplication
import com.lib.jiabao_w.tool.AbstractCustomSubscriber
import com.lib.jiabao_w.tool.ToastTools

import java.util.TreeMap

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ClassViewModel : BaseCommonViewModel() {

    /**
     * Holds the data part of the latest column list, set by classColumnList.
     */
    val data = MutableLiveData<SchoolColumnResponse.Data>()
    /**
     * Holds the data part of the viewing history, set by historyLookList.
     */
    val historyData = MutableLiveData<HistoryLookResponse.Data>()

    /**
     * Holds the data part of a course video's details, set by courseVideoDetail.
     */
    val videoData = MutableLiveData<VideoDetailResponse.Data>()

    /**
     * Holds the whole SuccessResponse from addVideoProgress, not only a data part.
     */
    val progressData = MutableLiveData<SuccessResponse>()

    /**
     * 栏目列表
     */
    fun classColumnList(type: Int): Subscription {
        // 0 is posted before the request starts and onCustomCompleted posts 1, so observers can
        // bracket the load between the two values.
        loadingState.postValue(0)
        // A TreeMap keeps its keys sorted, so parameters iterate in key order; for type 3 the map
        // is {type=3}.
        val params = TreeMap<String, String>()
        params["type"] = type.toString()
        // subscribeOn moves the repository call onto the IO pool, and observeOn brings every
        // callback back to the main thread.
        return Injection.provideUserRepository(MainApplication.app).schoolColumnList(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AbstractCustomSubscriber<SchoolColumnResponse>() {
                override fun onCustomError(error: MagicBoxResponseException) {
                    // The error is converted to a common form whose resultMessage.prompt is shown
                    // as a toast; data is not touched, so observers keep the previous value.
                    val errorCommon = MagicBoxResponseException.convertApiThrowable(error)
                    ToastTools.showToast(errorCommon.resultMessage.prompt)
                }

                override fun onCustomCompleted() {
                    loadingState.postValue(1)
                }

                override fun onCustomNext(response: SchoolColumnResponse?) {
                    // A null response is ignored and data keeps its old value.
                    if (response != null) {
                        // postValue hands the value to the main thread; if several values are
                        // posted before it runs, only the last one reaches observers.
                        data.postValue(response.data)
                    }
                }
            })

    }

    /**
     * 历史记录
     */
    fun historyLookList(): Subscription {
        loadingState.postValue(0)
        // History takes no parameters, so no map is built here.
        return Injection.provideUserRepository(MainApplication.app).historyLookList().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AbstractCustomSubscriber<HistoryLookResponse>() {
                override fun onCustomError(error: MagicBoxResponseException) {
                    val errorCommon = MagicBoxResponseException.convertApiThrowable(error)
                    ToastTools.showToast(errorCommon.resultMessage.prompt)
                }

                override fun onCustomCompleted() {
                    loadingState.postValue(1)
                }

                override fun onCustomNext(response: HistoryLookResponse?) {
                    if (response != null) {
                        historyData.postValue(response.data)
                    }
                }
            })

    }


    /**
     * 课程视频详情
     */
    fun courseVideoDetail(id: String): Subscription {
        loadingState.postValue(0)
        val params = TreeMap<String, String>()
        // The id is sent as given, with no check for an empty string.
        params["id"] = id
        return Injection.provideUserRepository(MainApplication.app).courseVideoDetail(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AbstractCustomSubscriber<VideoDetailResponse>() {
                override fun onCustomError(error: MagicBoxResponseException) {
                    val errorCommon = MagicBoxResponseException.convertApiThrowable(error)
                    ToastTools.showToast(errorCommon.resultMessage.prompt)
                }

                override fun onCustomCompleted() {
                    loadingState.postValue(1)
                }

                override fun onCustomNext(response: VideoDetailResponse?) {
                    if (response != null) {
                        videoData.postValue(response.data)
                    }
                }
            })

    }


    /**
     * 视频播放进度
     */
    fun addVideoProgress(id: String, rate: String): Subscription {
        loadingState.postValue(0)
        val params = TreeMap<String, String>()
        params["id"] = id
        // With id "12" and rate "0.5" the sorted map iterates id before rate.
        params["rate"] = rate
        return Injection.provideUserRepository(MainApplication.app).addVideoProgress(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AbstractCustomSubscriber<SuccessResponse>() {
                override fun onCustomError(error: MagicBoxResponseException) {
                    val errorCommon = MagicBoxResponseException.convertApiThrowable(error)
                    ToastTools.showToast(errorCommon.resultMessage.prompt)
                }

                override fun onCustomCompleted() {
                    loadingState.postValue(1)
                }

                override fun onCustomNext(response: SuccessResponse?) {
                    if (response != null) {
                        // The response itself is posted rather than a data field.
                        progressData.postValue(response)
                    }
                }
            })

    }


}
