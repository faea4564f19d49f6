/*
 * A home-screen view model that sends repository requests and exposes their results to the UI as
 * LiveData. Most request methods set loadingState to 0 before the call, and most of those set it
 * back to 1 when the subscriber completes. A response with code 0 or 200 is posted to a private
 * MutableLiveData behind a read-only LiveData; other codes usually show the server message as a
 * toast. Two pairs of methods write to the same field: the two recovery statistics calls share
 * _statisticsHomeData, and the two category calls share _homeCateGoryData. onProportion and
 * getPointLocation pass their outcome to a caller-supplied lambda instead of posting to a field.
 */
package com.lib.jiabao_w.modules.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cn.com.zenvifen.common.model.MagicBoxResponseException
import cn.com.zenvifen.httpclient.network.model.BulNewOrderData
import cn.com.zenvifen.httpclient.network.model.BulNewOrderResponse
import cn.com.zenvifen.httpclient.network.model.HomeCateGoryData
import cn.com.zenvifen.httpclient.network.model.HomeCategoryResponse
import cn.com.zenvifen.httpclient.network.model.InvitationResponse
import cn.com.zenvifen.httpclient.network.model.ChangeRateResponse
import cn.com.zenvifen.httpclient.network.model.RStatisticsData
import cn.com.zenvifen.httpclient.network.model.RStatisticsHomeData
import cn.com.zenvifen.httpclient.network.model.RecoveryHomeStatisticsResponse
import cn.com.zenvifen.httpclient.network.model.RecoveryStatisticsResponse
import cn.com.zenvifen.httpclient.network.model.ResponseData
import cn.com.zenvifen.httpclient.network.model.UserDataResponse
import cn.com.zenvifen.httpclient.network.model.WarehouseStatisticsResponse
import cn.com.zenvifen.repository.Injection

import com.calnevik.modulebase.base.BaseCommonViewModel
import com.lib.jiabao_w.MainApplication
import com.lib.jiabao_w.modules.cleared.ClearedOrderDetailBO
import com.lib.jiabao_w.tool.AbstractCustomSubscriber
import com.lib.jiabao_w.tool.AbstractCustomSubscriberKT
import com.lib.jiabao_w.tool.CustomSubscriber
import com.lib.jiabao_w.viewmodels.model.UserInfoBO
import com.lib.jiabao_w.viewmodels.repository.CompatRepository

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import unnamed.showToast

/**
 * Observers read the public LiveData fields. The request methods below are the only code here that
 * writes to them, always through postValue, so callbacks may run off the main thread.
 */
class MainViewModel : BaseCommonViewModel() {
    // region LiveData

    var repository: CompatRepository = CompatRepository.instance

    // - 包裹
    private val _packageData: MutableLiveData<ClearedOrderDetailBO> by lazy { MutableLiveData<ClearedOrderDetailBO>() }
    val packageData: LiveData<ClearedOrderDetailBO> = _packageData

    // - 仓库物流
    private val _warehouseStatistics: MutableLiveData<WarehouseStatisticsResponse> by lazy { MutableLiveData<WarehouseStatisticsResponse>() }
    /**
     * Holds the same instance as the private MutableLiveData, typed as LiveData so observers
     * cannot post values. Reading the lazy field here creates it during construction.
     */
    val warehouseStatistics: LiveData<WarehouseStatisticsResponse> = _warehouseStatistics

    // - 回收统计
    private val _statisticsData: MutableLiveData<RStatisticsData> by lazy { MutableLiveData<RStatisticsData>() }
    val statisticsData: LiveData<RStatisticsData> = _statisticsData

    // - 回收统计新统计
    private val _statisticsHomeData: MutableLiveData<RStatisticsHomeData> by lazy { MutableLiveData<RStatisticsHomeData>() }
    val statisticsHomeData: LiveData<RStatisticsHomeData> = _statisticsHomeData

    // - 回收的品类集合
    private val _homeCateGoryData: MutableLiveData<HomeCateGoryData> by lazy { MutableLiveData<HomeCateGoryData>() }
    val homeCateGoryData: LiveData<HomeCateGoryData> = _homeCateGoryData

    // - 集包员地图定位
    val bulNewOrderData: MutableLiveData<BulNewOrderData> = MutableLiveData()

    // - 用户信息信息
    private val _userInfo: MutableLiveData<UserInfoBO> by lazy { MutableLiveData<UserInfoBO>() }
    val userInfo: LiveData<UserInfoBO> = _userInfo

    // - 佣金规则
    private val _invit: MutableLiveData<InvitationResponse> by lazy { MutableLiveData<InvitationResponse>() }
    val invit: LiveData<InvitationResponse> = _invit

    // endregion

    // region 接口

    /**
     * 首页物流统计
     */
    fun getWarehouseStatistics_2() {
        // 0 marks the start of loading. It goes back to 1 only in onCustomCompleted, and whether
        // that also runs after onCustomError depends on AbstractCustomSubscriber.
        loadingState.postValue(0)
        repository.getWarehouseStatistics(object : AbstractCustomSubscriber<WarehouseStatisticsResponse>() {
            override fun onCustomError(e: MagicBoxResponseException) {
                // Error text comes from the exception's resultMessage.prompt, not from a response
                // body.
                showToast(e.resultMessage.prompt)
            }

            override fun onCustomNext(response: WarehouseStatisticsResponse) {
                when (response.code) {
                    // Both 0 and 200 count as success. Here the whole response is posted, while
                    // most other methods post only response.data.
                    0, 200 -> _warehouseStatistics.postValue(response)
                    else -> showToast(response.msg)
                }
            }

            override fun onCustomCompleted() {
                loadingState.postValue(1)
            }
        })
    }

    /**
     * 回收统计
     */
    fun getRecoveryStatistics(dateStart: String, dateEnd: String) {
        loadingState.postValue(0)
        // The date strings are forwarded unchanged, so their format is whatever the repository and
        // server expect.
        repository.getRecoveryStatistics(dateStart, dateEnd, object : AbstractCustomSubscriber<RecoveryStatisticsResponse>() {
            override fun onCustomError(e: MagicBoxResponseException) {
                showToast(e.resultMessage.prompt)
            }

            override fun onCustomNext(response: RecoveryStatisticsResponse) {
                when (response.code) {
                    // Any other code leaves the previous statisticsData value in place and only
                    // shows a toast.
                    0, 200 -> _statisticsData.postValue(response.data)
                    else -> showToast(response.msg)
                }
            }

            override fun onCustomCompleted() {
                loadingState.postValue(1)
            }
        })
    }

    /**
     * 回收统计
     */
    fun getHomeRecoveryStatistics(dateStart: String, dateEnd: String, block_id: String = "0") {
        // block_id defaults to "0" when the caller passes none.
        loadingState.postValue(0)
        // This and getBlockStatistics both post to _statisticsHomeData. Whichever response
        // arrives last replaces the other, and observers cannot tell which request produced it.
        repository.getHomeRecoveryStatistics(dateStart, dateEnd, block_id, object : AbstractCustomSubscriber<RecoveryHomeStatisticsResponse>() {
            override fun onCustomError(e: MagicBoxResponseException) {
                showToast(e.resultMessage.prompt)
            }

            override fun onCustomNext(response: RecoveryHomeStatisticsResponse) {
                when (response.code) {
                    0, 200 -> _statisticsHomeData.postValue(response.data)
                    else -> showToast(response.msg)
                }
            }

            override fun onCustomCompleted() {
                loadingState.postValue(1)
            }
        })
    }

    /**
     * 统计
     */
    fun getBlockStatistics(day: String, block_id: String = "0") {
        // Takes a single day instead of a start and end date, but writes the same response type to
        // the same field as getHomeRecoveryStatistics.
        loadingState.postValue(0)
        repository.getBlockStatistics(day, block_id, object : AbstractCustomSubscriber<RecoveryHomeStatisticsResponse>() {
            override fun onCustomError(e: MagicBoxResponseException) {
                showToast(e.resultMessage.prompt)
            }

            override fun onCustomNext(response: RecoveryHomeStatisticsResponse) {
                when (response.code) {
                    0, 200 -> _statisticsHomeData.postValue(response.data)
                    else -> showToast(response.msg)
                }
            }

            override fun onCustomCompleted() {
                loadingState.postValue(1)
            }
        })
    }

    /**
     * 获取集包员坐标
     */
    fun getBulkNewOrder(longitude: String, latitude: String) {
        loadingState.postValue(0)
        // loadingState is passed to AbstractCustomSubscriberKT, so no completion override appears
        // here; resetting the state is left to that class.
        repository.getBulkNewOrder(longitude, latitude, object : AbstractCustomSubscriberKT<BulNewOrderResponse>(loadingState) {
            override fun next(response: BulNewOrderResponse) {
                // This needs response.data to be non-null, because the !! operator throws a
                // NullPointerException if it is null.
                bulNewOrderData.postValue(response.data!!)
            }
        })
    }

    /**
     * 回收的品类集合接口
     */
    fun cateShowList(operatorRegion:String) {
        // operatorRegion is passed straight to the repository.
        loadingState.postValue(0)
        repository.cateShowList(operatorRegion, object : AbstractCustomSubscriber<HomeCategoryResponse>() {
            override fun onCustomError(e: MagicBoxResponseException) {
                showToast(e.resultMessage.prompt)
            }

            override fun onCustomNext(response: HomeCategoryResponse) {
                when (response.code) {
                    // Writes to the same field as cateAfterShowList, so the response that arrives
                    // last is the one observers see.
                    0, 200 -> _homeCateGoryData.postValue(response.data)
                    else -> showToast(response.msg)
                }
            }

            override fun onCustomCompleted() {
                loadingState.postValue(1)
            }
        })
    }

    /**
     * 分类集合接口
     */
    fun cateAfterShowList() {
        loadingState.postValue(0)
        repository.cateAfterShowList(object : AbstractCustomSubscriber<HomeCategoryResponse>() {
            override fun onCustomError(e: MagicBoxResponseException) {
                showToast(e.resultMessage.prompt)
            }

            override fun onCustomNext(response: HomeCategoryResponse) {
                when (response.code) {
                    0, 200 -> _homeCateGoryData.postValue(response.data)
                    else -> showToast(response.msg)
                }
            }

            override fun onCustomCompleted() {
                loadingState.postValue(1)
            }
        })
    }

    /**
     * 返点接口
     */
    fun onProportion(onCall: (String) -> Unit) {
        // The result goes to onCall, not to a LiveData field, so only this caller receives it.
        loadingState.postValue(0)
        repository.onProportion(object : AbstractCustomSubscriber<ChangeRateResponse>() {
            override fun onCustomError(e: MagicBoxResponseException) {
                showToast(e.resultMessage.prompt)
            }

            override fun onCustomNext(response: ChangeRateResponse) {
                when (response.code) {
                    // If data or its number is null, the callback receives an empty string. For
                    // example, a code of 200 with a null data field calls onCall("").
                    0, 200 -> onCall.invoke(response.data?.number ?: "")
                    else -> showToast(response.msg)
                }
            }

            override fun onCustomCompleted() {
                loadingState.postValue(1)
            }
        })
    }

    /**
     * 个人信息
     */
    fun getUserInfo_2() {
        // This call never changes loadingState, so no loading indicator is driven by it.
        repository.getUserInfo(object : AbstractCustomSubscriber<UserDataResponse>() {
            override fun onCustomError(e: MagicBoxResponseException) {
                // The elvis operator turns a null prompt into an empty toast.
                showToast(e.resultMessage.prompt ?: "")
            }

            override fun onCustomNext(response: UserDataResponse) {
                when (response.code) {
                    // The whole response is wrapped in a UserInfoBO. Any other code is dropped
                    // with no toast, leaving userInfo unchanged.
                    0, 200 -> _userInfo.postValue(response.let { UserInfoBO(it) })
                }
            }

            // Completion does nothing because loading was never started.
            override fun onCustomCompleted() {}
        })
    }

    /**
     * 佣金规则
     */
    fun invitation() {
        // Follows the same pattern as getUserInfo_2: no loading state, errors shown as a toast,
        // and codes other than 0 or 200 dropped silently.
        repository.invitation(object : AbstractCustomSubscriber<InvitationResponse>() {
            override fun onCustomError(e: MagicBoxResponseException) {
                showToast(e.resultMessage.prompt.orEmpty())
            }

            override fun onCustomNext(response: InvitationResponse) {
                when (response.code) {
                    0, 200 -> _invit.postValue(response)
                }
            }

            override fun onCustomCompleted() {}
        })
    }

    /**
     * 获取集包员坐标
     */
    fun getPointLocation(actionStart: (String) -> Unit) {
        // This builds its own Rx chain from Injection instead of going through CompatRepository.
        // Work runs on the IO scheduler, and results are delivered on the Android main thread.
        Injection.provideUserRepository(MainApplication.app)
                .getPointLocation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomSubscriber<Any?>(loadingState) {
                    // The payload passed to next is ignored. The outcome is decided in
                    // actionResponse from the response code.
                    override fun next(e: Any?) {
                    }

                    override fun actionResponse(r: ResponseData<Any?>) {
                        if (r.code == 0 || r.code == 200) {
                            // The callback only signals success with an empty string; no location
                            // data from the response is passed to it.
                            actionStart.invoke("")
                        } else {
                            showToast(r.msg)
                        }
                    }
                })
    }

    // endregion
}
