/*
 * ViewModel for the withdrawal screen. Each public request method runs an RxJava call through the
 * user repository (password checks go through WithDrawRepository), observes on the Android main
 * thread, and posts the result into a private MutableLiveData that is exposed read-only. Most
 * calls post 0 to loadingState before the request and 1 in the completion callback. Many failures
 * are converted and stored in the shared exceptionMap under a per-request key, and the whole map
 * is then reposted. Some calls chain: getWxInfo leads to bindWx, which then reloads the account
 * list, and aliAuth also reloads that list after it succeeds.
 */
package com.lib.jiabao_w.viewmodels

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cn.com.zenvifen.common.model.MagicBoxResponseException
import cn.com.zenvifen.httpclient.network.model.AliBindBean
import cn.com.zenvifen.httpclient.network.model.DefaultResponse
import cn.com.zenvifen.httpclient.network.model.MyBlanceResponse
import cn.com.zenvifen.httpclient.network.model.NormalResponse
import cn.com.zenvifen.httpclient.network.model.WithDrawTypeListResponse
import cn.com.zenvifen.httpclient.network.model.WithdrawConfigInfoData
import cn.com.zenvifen.httpclient.network.model.WithdrawConfigInfoResponse
import cn.com.zenvifen.httpclient.network.model.WxResponse
import cn.com.zenvifen.repository.Injection

import com.calnevik.modulebase.base.BaseCommonViewModel
import com.lib.jiabao_w.MainApplication
import com.lib.jiabao_w.tool.AbstractCustomSubscriber
import com.lib.jiabao_w.tool.AbstractCustomSubscriberKT
import com.lib.jiabao_w.viewmodels.repository.WithDrawRepository
import com.obrinia.common.util.Md5Util

import java.util.TreeMap

import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import unnamed.showLongToast

/**
 * 提现 vm
 */
class WithdrawalViewModel : BaseCommonViewModel() {
    /**
     * The last WeChat authorization code seen by getWxInfo. A repeat of the same code is ignored
     * there.
     */
    private var code:String="";

    private val _dialog = MutableLiveData<Boolean>()
    val dialog: LiveData<Boolean>
        get() = _dialog
    /**
     * postValue makes this callable from any thread. Observers receive the value later, on the
     * main thread.
     */
    fun setDialog(boolean: Boolean) {
        _dialog.postValue(boolean)
    }

    /**
     * True when an account-list response has code 0. Both getWithdrawAccount overloads set it.
     */
    private val _state=MutableLiveData<Boolean>()
    val state:LiveData<Boolean>
    get() = _state

    private val _balance = MutableLiveData<MyBlanceResponse>()
    val balance: LiveData<MyBlanceResponse>
        get() = _balance

    /**
     * The single account whose platform matches the one passed to getWithdrawAccount(platform).
     * withdrawId reads its id.
     */
    private val _accountInfo = MutableLiveData<WithDrawTypeListResponse.DataBean.ListBean>()
    val accountInfo: LiveData<WithDrawTypeListResponse.DataBean.ListBean>
        get() = _accountInfo

    /**
     * The whole account-list payload, posted by the no-argument getWithdrawAccount.
     */
    private val _accountInfoList = MutableLiveData<WithDrawTypeListResponse.DataBean>()
    val accountInfoList: LiveData<WithDrawTypeListResponse.DataBean>
        get() = _accountInfoList

    private val _payPassword = MutableLiveData<DefaultResponse>()
    val payPassword: LiveData<DefaultResponse>
        get() = _payPassword

    private val _openWithdraw = MutableLiveData<DefaultResponse>()
    val openWithdraw: LiveData<DefaultResponse>
        get() = _openWithdraw

    private val _aliBind = MutableLiveData<AliBindBean>()
    val aliBind: LiveData<AliBindBean>
        get() = _aliBind

    private val _aliAuth = MutableLiveData<DefaultResponse>()
    val aliAuth: LiveData<DefaultResponse>
        get() = _aliAuth

    private val _normalResponse = MutableLiveData<NormalResponse>()
    val normalResponse: LiveData<NormalResponse>
        get() = _normalResponse

    /**
     * Observers receive the accumulated error map, keyed by request: "account", "balance",
     * "password", "withdraw", "aliBind" or "aliAuth".
     */
    private val _exception = MutableLiveData<HashMap<String, MagicBoxResponseException>>()
    val exception: LiveData<HashMap<String, MagicBoxResponseException>>
        get() = _exception

    /**
     * Entries are overwritten per key and never removed in this class. An error therefore stays in
     * the map after a later success of the same request.
     */
    private val exceptionMap = HashMap<String, MagicBoxResponseException>()
    fun getExceptionMap() = exceptionMap
    /**
     * Posts the map object itself, so observers receive the same HashMap instance on every
     * refresh.
     */
    fun refreshMap(exceptionMap: HashMap<String, MagicBoxResponseException>) {
        _exception.postValue(exceptionMap)
    }

    /**
     * Reads the current value synchronously. It is null until a matching account has been
     * delivered, and it can lag behind a value that was just posted, because postValue is
     * asynchronous.
     */
    fun withdrawId(): String? {
        return _accountInfo.value?.id
    }

    /**
     * Holds the plaintext password the user typed, posted only after the server accepted its MD5
     * hash.
     */
    var verifyData = MutableLiveData<String>()

    /**
     * Receives the data part of the withdrawal configuration response.
     */
    val infoData = MutableLiveData<WithdrawConfigInfoData>()

    //查询指定平台的提现账户
    fun getWithdrawAccount(platform: Int): Subscription = run {
        // Posting 0 marks the start of loading. onCustomCompleted posts 1 to mark the end.
        loadingState.postValue(0)
        return Injection.provideUserRepository(MainApplication.app).getWithdrawAccount()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AbstractCustomSubscriber<WithDrawTypeListResponse>() {
                override fun onCustomError(throwable: MagicBoxResponseException) {
                    // Both getWithdrawAccount overloads use the "account" key, so a failure in one
                    // replaces an error stored by the other.
                    val error = MagicBoxResponseException.convertApiThrowable(throwable)
                    exceptionMap["account"] = error!!
                    refreshMap(getExceptionMap())
                }

                override fun onCustomCompleted() {
                    loadingState.postValue(1)
                }

                override fun onCustomNext(response: WithDrawTypeListResponse?) {
                    if (response != null) {
                        // The platform number is compared as a string, so 2 matches an entry whose
                        // platform is "2". If several entries match, postValue keeps only the
                        // latest pending value, so the last match wins. If none match, state and
                        // accountInfo keep their earlier values.
                        response.data.list.forEach {
                            if (it.platform == platform.toString()) {
                                _state.postValue(response.code==0)
                                _accountInfo.postValue(it)
                            }
                        }
                    }
                }

            })
    }

    //查询提现配置
    fun withdrawConfigInfo(amount: String?): Subscription = run {
        // Unlike the other calls, this one sets no loading state. A null response posts null into
        // infoData.
        return Injection.provideUserRepository(MainApplication.app).withdrawConfigInfo(amount)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AbstractCustomSubscriberKT<WithdrawConfigInfoResponse?>() {
                override fun next(t: WithdrawConfigInfoResponse?) {
                    infoData.postValue(t?.data)
                }
            })
    }

    /**
     * Loads every account instead of filtering by platform. bindWx and aliAuth call this overload
     * to refresh the list after binding.
     */
    fun getWithdrawAccount(): Subscription = run {
        loadingState.postValue(0)
        return Injection.provideUserRepository(MainApplication.app).getWithdrawAccount()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AbstractCustomSubscriber<WithDrawTypeListResponse>() {
                override fun onCustomError(throwable: MagicBoxResponseException) {
                    val error = MagicBoxResponseException.convertApiThrowable(throwable)
                    exceptionMap["account"] = error!!
                    refreshMap(getExceptionMap())
                }

                override fun onCustomCompleted() {
                    loadingState.postValue(1)
                }

                override fun onCustomNext(response: WithDrawTypeListResponse?) {
                    response?.let {
                        _state.postValue(it.code==0)
                        _accountInfoList.postValue(it.data)
                    }
                }

            })
    }

    /**
     * loadingState is handed to the subscriber's constructor rather than posted here. A successful
     * result is only logged, and no LiveData is updated.
     */
    fun openWithdraw(): Subscription = run {
        return Injection.provideUserRepository(MainApplication.app).openWithdraw()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AbstractCustomSubscriberKT<DefaultResponse?>(loadingState) {
                override fun next(response: DefaultResponse?) {
                    response?.let {
                        Log.e("自动提现", "请求成功")
                    }
                }
            })
    }

    //校验比较付款密码
    fun verifyPsw(pay_password: String): Subscription = run {
        // The password is sent as an MD5 hash. On success, verifyData receives the raw input, not
        // the hash.
        return WithDrawRepository.instance.verifyPsw(Md5Util.MD5(pay_password),
            object : AbstractCustomSubscriberKT<DefaultResponse>() {
                override fun next(t: DefaultResponse) {
                    verifyData.postValue(pay_password)
                }
            })
    }

    fun bindWx(openid: String, unionid: String): Subscription = run {
        // TreeMap keeps the parameters in sorted key order, so wx_openid comes before wx_unionid.
        val map = TreeMap<String, String>()
        map["wx_openid"] = openid
        map["wx_unionid"] = unionid
        loadingState.postValue(0)
        return Injection.provideUserRepository(MainApplication.app).bindWx(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<DefaultResponse>() {
                // This is a plain Subscriber, so failures here are not recorded in exceptionMap.
                override fun onCompleted() {
                    loadingState.postValue(1)
                }

                override fun onError(e: Throwable?) {
                }

                // Shows the server message as a long toast, then reloads the full account list so
                // accountInfoList reflects the new binding.
                override fun onNext(t: DefaultResponse) {
                    val msg = t.msg
                    msg.showLongToast()
                    getWithdrawAccount()
                }
            })
    }

    /**
     * appid:           String     必填
     * secret 	        String	必填
     * code 	            String	必填
     * ----------------------------------
     * grant_type 	    String	必填	固定authorization_code
     * ----------------------------------
     * 同一个 code 只处理一次
     * @param code:验证码
     */
    fun getWxInfo(code: String) {
        // The code is stored before the request runs. A second call with the same code does
        // nothing, even if the first request failed.
        if (this.code != code) {
            this.code = code
            // Request parameters for exchanging the authorization code. grant_type is fixed to
            // authorization_code.
            val map = TreeMap<String, String>()
            map["appid"] = "YOUR_WX_APP_ID"
            map["secret"] = "YOUR_WX_APP_SECRET"
            map["code"] = code
            map["grant_type"] = "authorization_code"
            loadingState.postValue(0)
            Injection.provideUserRepository(MainApplication.app).getWxInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : AbstractCustomSubscriber<WxResponse>() {
                    override fun onCustomCompleted() {
                        loadingState.postValue(1)
                    }

                    // Passes the returned openid and unionid to bindWx. The full chain is
                    // getWxInfo, then bindWx, then getWithdrawAccount.
                    override fun onCustomNext(t: WxResponse? ) {
                        t?.let {
                            bindWx(t.openid, t.unionid)
                        }
                    }

                    // Errors from this request are ignored: they are neither stored nor shown.
                    override fun onCustomError(throwable: MagicBoxResponseException) {}
                })
        }
    }

    /**
     * 可提现金额
     */
    fun getMyBalance(): Subscription = run {
        loadingState.postValue(0)
        // There is no subscribeOn here, so the thread the request runs on is decided by the
        // repository's observable. Failures go under the "balance" key.
        return Injection.provideUserRepository(MainApplication.app).myBalance()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AbstractCustomSubscriber<MyBlanceResponse>() {
                override fun onCustomError(throwable: MagicBoxResponseException) {
                    val error = MagicBoxResponseException.convertApiThrowable(throwable)
                    exceptionMap["balance"] = error!!
                    refreshMap(getExceptionMap())
                }

                override fun onCustomCompleted() {
                    loadingState.postValue(1)
                }

                override fun onCustomNext(response: MyBlanceResponse?) {
                    if (response != null) {
                        _balance.postValue(response)
                    }
                }
            })
    }

    /**
     * On success, posts true to dialog and then publishes the response through payPassword.
     * Failures go under the "password" key.
     */
    fun getPayPassword(amount: String): Subscription = run {
        loadingState.postValue(0)
        return Injection.provideUserRepository(MainApplication.app).getPayPassword(amount)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AbstractCustomSubscriber<DefaultResponse>() {
                override fun onCustomError(throwable: MagicBoxResponseException) {
                    val error = MagicBoxResponseException.convertApiThrowable(throwable)
                    exceptionMap["password"] = error!!
                    refreshMap(getExceptionMap())
                }

                override fun onCustomCompleted() {
                    loadingState.postValue(1)
                }

                override fun onCustomNext(response: DefaultResponse?) {
                    response?.let {
                        _dialog.postValue(true)
                        _payPassword.postValue(it)
                    }
                }
            })
    }

    /**
     * 提现
     */
    fun withDraw(platform: String, id: String?, amount: String?, payPwd: String?): Subscription = run {
        loadingState.postValue(0)
        return Injection.provideUserRepository(MainApplication.app).withDraw(platform, id, amount, payPwd)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AbstractCustomSubscriber<NormalResponse>() {
                override fun onCustomError(throwable: MagicBoxResponseException) {
                    val error = MagicBoxResponseException.convertApiThrowable(throwable)
                    exceptionMap["withdraw"] = error!!
                    refreshMap(getExceptionMap())
                }

                override fun onCustomCompleted() {
                    loadingState.postValue(1)
                }

                override fun onCustomNext(response: NormalResponse?) {
                    response?.let {
                        // Success posts true to dialog and publishes the server's NormalResponse.
                        _dialog.postValue(true)
                        _normalResponse.postValue(it)
                    }
                }

            })
    }

    /**
     * Requests Alipay binding data, which is published through aliBind. Failures go under the
     * "aliBind" key.
     */
    fun aliBind(): Subscription = run {
        loadingState.postValue(0)
        return Injection.provideUserRepository(MainApplication.app).aliBind()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AbstractCustomSubscriber<AliBindBean>() {
                override fun onCustomError(throwable: MagicBoxResponseException) {
                    val error = MagicBoxResponseException.convertApiThrowable(throwable)
                    exceptionMap["aliBind"] = error!!
                    refreshMap(getExceptionMap())
                }

                override fun onCustomCompleted() {
                    loadingState.postValue(1)
                }

                override fun onCustomNext(response: AliBindBean?) {
                    _aliBind.postValue(response!!)
                }

            })
    }

    /**
     * Sends the given data string for authorization. Failures go under the "aliAuth" key.
     */
    fun aliAuth(data: String): Subscription = run {
        loadingState.postValue(0)
        return Injection.provideUserRepository(MainApplication.app).aliAuth(data)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AbstractCustomSubscriber<AliBindBean>() {
                override fun onCustomError(throwable: MagicBoxResponseException) {
                    val error = MagicBoxResponseException.convertApiThrowable(throwable)
                    exceptionMap["aliAuth"] = error!!
                    refreshMap(getExceptionMap())
                }

                override fun onCustomCompleted() {
                    loadingState.postValue(1)
                }

                override fun onCustomNext(response: AliBindBean?) {
                    // Shows the response message as a toast, then reloads the full account list,
                    // the same way bindWx does after a WeChat binding.
                    response?.msg.toString().showLongToast()
                    getWithdrawAccount()
                }

            })
    }

}
