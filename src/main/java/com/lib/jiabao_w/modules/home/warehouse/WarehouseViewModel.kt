/*
 * Loads a point's warehouse statistics through the user repository and publishes successful
 * responses on warehouseDetail for the screen to observe. Deleting a package goes through the same
 * repository and, on success, reloads the statistics of the given point. Both requests run on the
 * io scheduler and deliver on the main thread. Each sets loadingState to 0 on start and 1 on
 * completion, and returns its Subscription so the caller can unsubscribe.
 */
package com.lib.jiabao_w.modules.home.warehouse

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cn.com.zenvifen.common.model.MagicBoxResponseException
import cn.com.zenvifen.httpclient.network.model.SimpleResponse
import cn.com.zenvifen.httpclient.network.model.WarehouseStatisticsDetailResponse
import cn.com.zenvifen.repository.Injection

import com.calnevik.modulebase.base.BaseCommonViewModel
import com.lib.jiabao_w.MainApplication
import com.lib.jiabao_w.tool.AbstractCustomSubscriber

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import unnamed.showToast

/**
 * One point's warehouse: its stock figures and packages, and deleting a package.
 */
class WarehouseViewModel : BaseCommonViewModel() {

    /**
     * The point last loaded; a delete reloads it.
     */
    var blockId: String = ""

    private val _warehouseDetail by lazy { MutableLiveData<WarehouseStatisticsDetailResponse>() }
    /**
     * This is a read-only view of the same instance; reading it here creates the lazy value at
     * construction.
     */
    val warehouseDetail: LiveData<WarehouseStatisticsDetailResponse> = _warehouseDetail

    fun getPointWarehouseStatistics(blockId: String): Subscription {
        // Stored before the request, so blockId names the point asked for even if the request
        // fails.
        this.blockId = blockId
        loadingState.postValue(0)
        return Injection.provideUserRepository(MainApplication.app).getWarehouseStatisticsDetail(blockId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AbstractCustomSubscriber<WarehouseStatisticsDetailResponse>() {
                override fun onCustomNext(response: WarehouseStatisticsDetailResponse) {
                    // Codes 0 and 200 count as success. Other codes keep the previous data and
                    // show the message.
                    if (response.code == 0 || response.code == 200) {
                        _warehouseDetail.postValue(response)
                    } else {
                        showToast(response.msg)
                    }
                }

                override fun onCustomError(e: MagicBoxResponseException) {
                    showToast(e.resultMessage.prompt)
                }

                override fun onCustomCompleted() {
                    loadingState.postValue(1)
                }
            })
    }

    fun deletePackLabel(id: String?, blockId: String): Subscription {
        loadingState.postValue(0)
        // A null id is sent as an empty string rather than skipped.
        return Injection.provideUserRepository(MainApplication.app).deletePackLabel(id ?: "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AbstractCustomSubscriber<SimpleResponse>() {
                override fun onCustomNext(response: SimpleResponse) {
                    if (response.code == 0 || response.code == 200) {
                        showToast("删除成功")
                        // Reloads the passed blockId, which starts its own loading cycle and, on
                        // success, pushes fresh figures to warehouseDetail.
                        getPointWarehouseStatistics(blockId)
                    } else {
                        showToast(response.msg)
                    }
                }

                override fun onCustomError(e: MagicBoxResponseException) {
                    showToast(e.resultMessage.prompt)
                }

                override fun onCustomCompleted() {
                    loadingState.postValue(1)
                }
            })
    }
}
