/*
 * Loads the data behind the main screens (user info, invitation code, exchange rate, collection
 * point, warehouse and recovery statistics, payout binding, topics, school columns, messages and
 * income) and publishes each result to the screens through LiveData. Requests go out two ways: the
 * callback methods on CompatRepository, or observables from the Injection repository that run on
 * the IO scheduler and deliver on the main thread. Most methods post 0 to the inherited
 * loadingState before a request and 1 when it completes, and they show failures as a toast instead
 * of posting them. The methods that return a Subscription let the caller unsubscribe when the
 * screen goes away.
 */
package com.lib.jiabao_w.viewmodels

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.com.zenvifen.common.model.MagicBoxResponseException
import cn.com.zenvifen.httpclient.network.model.BindpayTypeResponse
import cn.com.zenvifen.httpclient.network.model.ChangeRateResponse
import cn.com.zenvifen.httpclient.network.model.DefaultResponse
import cn.com.zenvifen.httpclient.network.model.HomeIncomeResponse
import cn.com.zenvifen.httpclient.network.model.InvitationResponse
import cn.com.zenvifen.httpclient.network.model.MessageResponse
import cn.com.zenvifen.httpclient.network.model.PointLocationResponse
import cn.com.zenvifen.httpclient.network.model.RStatisticsData
import cn.com.zenvifen.httpclient.network.model.RStatisticsHomeData
import cn.com.zenvifen.httpclient.network.model.RecoveryStatisticsResponse
import cn.com.zenvifen.httpclient.network.model.SchoolColumnResponse
import cn.com.zenvifen.httpclient.network.model.StatisticsResponse
import cn.com.zenvifen.httpclient.network.model.TopicListResponse
import cn.com.zenvifen.httpclient.network.model.UserDataResponse
import cn.com.zenvifen.httpclient.network.model.WarehouseStatisticsResponse
import cn.com.zenvifen.repository.Injection
import com.calnevik.modulebase.base.BaseCommonViewModel
import com.lib.jiabao_w.MainApplication
import com.lib.jiabao_w.tool.AbstractCustomSubscriber
import com.lib.jiabao_w.tool.AbstractCustomSubscriberKT
import com.lib.jiabao_w.tool.ToastTools
import com.lib.jiabao_w.viewmodels.model.UserInfoBO
import com.lib.jiabao_w.viewmodels.repository.CompatRepository
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import unnamed.showToast
import java.util.TreeMap

/**
 * Each request has its own LiveData, so one screen can observe only the results it needs, and a
 * new response replaces the previous value. Values are set with postValue, so they arrive on the
 * main thread no matter which thread the callback runs on.
 */
class V2MainViewModel : BaseCommonViewModel() {
    /**
     * Only the callback-style methods use this field. The observable-based methods get a fresh
     * repository from Injection on every call. Because the field is a public var, a different
     * CompatRepository can be swapped in.
     */
    var repository: CompatRepository = CompatRepository.instance

    //用户信息
    private val _userInfo by lazy { MutableLiveData<UserInfoBO>() }
    /**
     * Reading the lazy delegate here creates the MutableLiveData while the view model is being
     * built.
     */
    val userInfo: LiveData<UserInfoBO> = _userInfo

    //用户信息 - 邀请码
    private val _invit by lazy { MutableLiveData<InvitationResponse>() }
    /**
     * Receives the full InvitationResponse from invitation(), not just its data.
     */
    val invit: LiveData<InvitationResponse> = _invit

    //仓库统计
    private val _warehouseStatistics by lazy { MutableLiveData<WarehouseStatisticsResponse>() }
    /**
     * Filled by getWarehouseStatistics_2() only when the response code is 0 or 200.
     */
    val warehouseStatistics: LiveData<WarehouseStatisticsResponse> = _warehouseStatistics

    //回收统计
    private val _statisticsData by lazy { MutableLiveData<RStatisticsData>() }
    /**
     * Receives only the data part of the recovery statistics response.
     */
    val statisticsData: LiveData<RStatisticsData> = _statisticsData

    //回收统计-首页
    private val _statisticsHomeData by lazy { MutableLiveData<RStatisticsHomeData>() }
    val statisticsHomeData: LiveData<RStatisticsHomeData> = _statisticsHomeData

    /**
     * 兑换类型
     */
    var bindData: MutableLiveData<BindpayTypeResponse.DataBean> = MutableLiveData()

    /**
     * topicList() writes pages of topics here. Each page replaces the previous value and is not
     * appended to it, so any accumulation across pages has to happen in the observer.
     */
    val data = MutableLiveData<TopicListResponse>()
    /**
     * classColumnList() writes here. It holds the column data, not the whole response.
     */
    val classData = MutableLiveData<SchoolColumnResponse.Data>()
    /**
     * messageList() fills this, and so does messageRead() when it reloads page one.
     */
    val messageData = MutableLiveData<MessageResponse>()
    /**
     * homeIncomeInfo() writes here. todayData has the same type but is fed by a different request.
     */
    val homeData = MutableLiveData<HomeIncomeResponse>()
    /**
     * Nothing in this class writes readData; messageRead() does not post its result.
     */
    val readData = MutableLiveData<DefaultResponse>()
    val todayData = MutableLiveData<HomeIncomeResponse>()//今日收益
    val statData = MutableLiveData<StatisticsResponse>()//收益统计数据

    /**
     * 获取用户信息
     */
    fun getUserInfo_2() {
        // Unlike the statistics requests, this one leaves loadingState untouched, so no loading
        // indicator is driven by it.
        repository.getUserInfo(object : AbstractCustomSubscriber<UserDataResponse>() {
            override fun onCustomError(e: MagicBoxResponseException) {
                // A null prompt becomes an empty string, so a toast is still shown, just without
                // text.
                showToast(e.resultMessage.prompt ?: "")
            }

            override fun onCustomNext(response: UserDataResponse) {
                // Any code other than 0 or 200 is dropped silently here: no toast and no update.
                // The statistics methods further down show the message in that case.
                if (response.code == 0 || response.code == 200)
                    _userInfo.postValue(UserInfoBO(response))
            }

            // Left empty, because no loading state was started.
            override fun onCustomCompleted() {
            }
        })
    }

    /**
     * 邀请码
     */
    fun invitation() {
        repository.invitation(object : AbstractCustomSubscriber<InvitationResponse>() {
            override fun onCustomError(e: MagicBoxResponseException) {
                showToast(e.resultMessage.prompt ?: "")
            }

            override fun onCustomNext(response: InvitationResponse) {
                if (response.code == 0 || response.code == 200)
                    _invit.postValue(response)
            }

            override fun onCustomCompleted() {
            }
        })
    }

    /**
     * 获取人民币比例
     */
    fun onProportion(onCall: (String) -> Unit) {
        // Loading 0 is posted here; the subscriber posts 1 when the request ends, whatever the
        // response code.
        loadingState.postValue(0)
        // The subscriber gets loadingState so that it can post the end-of-loading value itself.
        // That is why this method has no completion override.
        repository.onProportion(object : AbstractCustomSubscriberKT<ChangeRateResponse>(loadingState) {
            override fun next(response: ChangeRateResponse) {
                val data = response.data
                // When data is null or number is an empty string, the rate falls back to "100".
                // For example, a response whose number is "" calls onCall("100"). onCall runs once
                // per successful response and never on error, where only the prompt is shown.
                val number = if (data != null && data.number.isNotEmpty()) {
                    data.number
                } else {
                    "100"
                }
                onCall(number)
            }

            // The parameter is nullable here, unlike in the AbstractCustomSubscriber overrides, so
            // each step of the prompt lookup is null-safe.
            override fun onCustomError(e: MagicBoxResponseException?) {
                showToast(e?.resultMessage?.prompt ?: "")
            }
        })
    }

    /**
     * 获取点位的id
     */
    fun getPointLocation(actionStart: (id: String) -> Unit) {
        // This local repository hides the class field, so this request goes through the Injection
        // user repository and not CompatRepository.
        val repository = Injection.provideUserRepository(MainApplication.app)
        repository.getPointLocation().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                        AbstractCustomSubscriberKT<PointLocationResponse>(loadingState) {
                    override fun next(response: PointLocationResponse) {
                        // If data or list is null, nothing happens: no callback and no toast.
                        response.data?.list?.let {
                            // An empty list shows a toast saying the user has no point to clear. A
                            // non-empty list never shows a toast here.
                            if (it.size > 0) {
                                // Only the first entry is checked. For example, a list whose first
                                // id is empty and whose second id is "7" starts nothing, because
                                // later entries are never looked at.
                                if (!TextUtils.isEmpty(it[0].id)) {
                                    actionStart(it[0].id)
                                }
                            } else {
                                showToast("您没有要清运的点位")
                            }

                        }
                    }
                })
    }

    /**
     * 获取仓库统计
     */
    fun getWarehouseStatistics_2() {
        // The 0 posted here is matched by the 1 in onCustomCompleted below.
        loadingState.postValue(0)
        repository.getWarehouseStatistics(object : AbstractCustomSubscriber<WarehouseStatisticsResponse>() {
            override fun onCustomError(e: MagicBoxResponseException) {
                // The prompt goes straight to showToast, without the empty-string fallback used in
                // getUserInfo_2().
                showToast(e.resultMessage.prompt)
            }

            override fun onCustomNext(response: WarehouseStatisticsResponse) {
                // On success the whole response is published. Any other code shows the server's
                // msg and leaves the previous value in place.
                if (response.code == 0 || response.code == 200)
                    _warehouseStatistics.postValue(response)
                else
                    showToast(response.msg)
            }

            override fun onCustomCompleted() {
                loadingState.postValue(1)

            }
        })
    }

    /**
     * 获取回收统计数据
     */
    fun getRecoveryStatistics(dateStart: String, dateEnd: String) {
        loadingState.postValue(0)
        // The two date strings go to the repository exactly as given. Their format and order are
        // not checked here.
        repository.getRecoveryStatistics(dateStart, dateEnd, object : AbstractCustomSubscriber<RecoveryStatisticsResponse>() {
            override fun onCustomError(e: MagicBoxResponseException) {
                showToast(e.resultMessage.prompt)
            }

            override fun onCustomNext(response: RecoveryStatisticsResponse) {
                if (response.code == 0 || response.code == 200)
                    // Only response.data is posted, so observers get RStatisticsData, not the
                    // wrapper with its code and msg.
                    _statisticsData.postValue(response.data)
                else
                    showToast(response.msg)
            }

            override fun onCustomCompleted() {
                loadingState.postValue(1)

            }
        })
    }

    /**
     * 是否绑定过收款方式，返回回收该用户需要选择的绑定方式
     */
    fun isBindPayType() {
        loadingState.postValue(0)
        // Observers learn which payout methods have been bound by watching bindData, which
        // receives only the response's data part.
        repository.isBindPayType(object : AbstractCustomSubscriber<BindpayTypeResponse>() {
            override fun onCustomError(e: MagicBoxResponseException) {
                showToast(e.resultMessage.prompt)
            }

            override fun onCustomNext(response: BindpayTypeResponse) {
                if (response.code == 0 || response.code == 200)
                    // A successful response whose data is null still posts null, so observers have
                    // to handle an empty value.
                    bindData.postValue(response.data)
                else
                    showToast(response.msg)
            }

            override fun onCustomCompleted() {
                loadingState.postValue(1)
            }
        })
    }

    /**
     * 首页数据
     */
    fun topicList(page: Int): Subscription {
        loadingState.postValue(0)

        // In a TreeMap the keys are sorted. For page 2 the map is {limit=10, page=2}, with limit
        // first.
        val map = TreeMap<String, String>()
        map["page"] = page.toString()
        // The page size is fixed at 10 topics. messageList asks for 20 per page.
        map["limit"] = "10"
        val subscription = Injection.provideUserRepository(MainApplication.app)
                .topicList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                        AbstractCustomSubscriber<TopicListResponse>() {
                    // A null response is skipped by the safe call, so the LiveData keeps its old
                    // value.
                    override fun onCustomNext(response: TopicListResponse?) {
                        response?.run {
                            // The label makes data mean the view model's field and not any data
                            // member of the response, which is the receiver inside run.
                            this@V2MainViewModel.data.postValue(this)
                        }
                    }

                    override fun onCustomError(error: MagicBoxResponseException) {
                        // The error is passed through convertApiThrowable before its prompt is
                        // read, which is different from the CompatRepository methods above, which
                        // read e.resultMessage directly.
                        val exception = MagicBoxResponseException.convertApiThrowable(error)
                        ToastTools.showToast(exception.resultMessage.prompt)
                    }

                    override fun onCustomCompleted() {
                        loadingState.postValue(1)
                    }
                })
        // The subscription is returned so that the caller can unsubscribe, for example when the
        // screen is destroyed, before the response arrives.
        return subscription
    }

    /**
     * 学堂分类
     */
    fun classColumnList(type: Int): Subscription {
        loadingState.postValue(0)

        val map = TreeMap<String, String>()
        // The type goes into the query map as its decimal string. For example, type 3 becomes
        // {type=3}.
        map["type"] = type.toString()
        val subscription = Injection.provideUserRepository(MainApplication.app)
                .schoolColumnList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                        AbstractCustomSubscriber<SchoolColumnResponse>() {
                    override fun onCustomNext(response: SchoolColumnResponse?) {
                        response?.run {
                            // classData gets the response's data, which may itself be null if the
                            // server sends none.
                            classData.postValue(this.data)
                        }
                    }

                    override fun onCustomError(error: MagicBoxResponseException) {
                        val exception = MagicBoxResponseException.convertApiThrowable(error)
                        ToastTools.showToast(exception.resultMessage.prompt)
                    }

                    override fun onCustomCompleted() {
                        loadingState.postValue(1)
                    }
                })
        return subscription
    }

    /**
     * 消息列表
     */
    fun messageList(page: Int): Subscription {
        loadingState.postValue(0)

        // Page size is fixed at 20 and the page number is passed straight through. Results are
        // posted whole to messageData.
        val subscription = Injection.provideUserRepository(MainApplication.app)
                .messageListV2(page, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                        AbstractCustomSubscriber<MessageResponse>() {
                    override fun onCustomNext(response: MessageResponse?) {
                        response?.run {
                            messageData.postValue(this)
                        }
                    }

                    override fun onCustomError(error: MagicBoxResponseException) {
                        val exception = MagicBoxResponseException.convertApiThrowable(error)
                        ToastTools.showToast(exception.resultMessage.prompt)
                    }

                    override fun onCustomCompleted() {
                        loadingState.postValue(1)
                    }


                })

        return subscription
    }

    /**
     * 首页收益
     */
    fun homeIncomeInfo(): Subscription {
        // Same pattern as topicList(): loading 0, a request on IO, the result on the main thread,
        // and loading 1 on completion.
        loadingState.postValue(0)

        val subscription = Injection.provideUserRepository(MainApplication.app)
                .homeIncomeInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                        AbstractCustomSubscriber<HomeIncomeResponse>() {
                    override fun onCustomNext(response: HomeIncomeResponse?) {
                        response?.run {
                            homeData.postValue(this)
                        }
                    }

                    override fun onCustomError(error: MagicBoxResponseException) {
                        val exception = MagicBoxResponseException.convertApiThrowable(error)
                        ToastTools.showToast(exception.resultMessage.prompt)
                    }

                    override fun onCustomCompleted() {
                        loadingState.postValue(1)
                    }
                })

        return subscription
    }

    /**
     * 今天收益
     */
    fun homeTodayIncomeInfo(): Subscription {
        loadingState.postValue(0)

        // Uses the same response type as homeIncomeInfo(), but the result goes to todayData, so
        // the two never overwrite each other.
        val subscription = Injection.provideUserRepository(MainApplication.app)
                .homeTodayIncomeInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                        AbstractCustomSubscriber<HomeIncomeResponse>() {
                    override fun onCustomNext(response: HomeIncomeResponse?) {
                        response?.run {
                            todayData.postValue(this)
                        }
                    }

                    override fun onCustomError(error: MagicBoxResponseException) {
                        val exception = MagicBoxResponseException.convertApiThrowable(error)
                        ToastTools.showToast(exception.resultMessage.prompt)
                    }

                    override fun onCustomCompleted() {
                        loadingState.postValue(1)
                    }
                })

        return subscription
    }

    /**
     * 消息阅读
     */
    fun messageRead(id: String): Subscription {
        loadingState.postValue(0)

        val subscription = Injection.provideUserRepository(MainApplication.app)
                .messageRead(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                        AbstractCustomSubscriberKT<DefaultResponse>() {
                    // The response itself is not used. This callback only decides whether to
                    // reload the message list.
                    override fun next(response: DefaultResponse?) {

                        // The reload happens only when the id passed in is empty. Any other id
                        // triggers no refresh here.
                        if (id == "") {
                            // The inherited page counter is reset so that paging starts over.
                            // messageList() then posts its own loading state and replaces
                            // messageData with page one.
                            page = 1
                            messageList(page)
                        }

                    }
                })
        return subscription
    }

    /**
     * 首页收益统计
     */
    fun homeStatisticsInfo(type: String, start_time: String, end_time: String, block_id: String): Subscription {
        loadingState.postValue(0)

        // All four strings go to the request unchanged. They are not checked or converted here.
        val subscription = Injection.provideUserRepository(MainApplication.app)
                .homeStatisticsInfo(type, start_time, end_time, block_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                        AbstractCustomSubscriber<StatisticsResponse>() {
                    override fun onCustomNext(response: StatisticsResponse?) {
                        response?.run {
                            // The whole StatisticsResponse is posted, so observers have to read
                            // its data themselves.
                            statData.postValue(this)
                        }
                    }

                    override fun onCustomError(error: MagicBoxResponseException) {
                        val exception = MagicBoxResponseException.convertApiThrowable(error)
                        ToastTools.showToast(exception.resultMessage.prompt)
                    }

                    override fun onCustomCompleted() {
                        // The 1 posted here ends the loading state that was started at the top of
                        // this method.
                        loadingState.postValue(1)
                    }
                })

        return subscription
    }


}
