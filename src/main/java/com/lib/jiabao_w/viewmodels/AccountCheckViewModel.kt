/*
 * Wraps a set of user-repository requests as LiveData for views to observe. Each request method
 * posts 0 to the inherited loadingState and gets the repository from Injection with the
 * application instance. It observes the result on the Android main thread, and posts the payload
 * into the one MutableLiveData field kept for it. Failures from AbstractCustomSubscriber are
 * turned into a MagicBoxResponseException and shown as a toast of its prompt. One chain spans
 * methods: getWxInfo trades a WeChat code for ids and hands them to bindWx, and a bind that emits
 * a response then calls getWithdrawAccount to refresh accountInfoList.
 */
package com.lib.jiabao_w.viewmodels

import android.util.Log

import androidx.lifecycle.MutableLiveData

import cn.com.zenvifen.common.model.MagicBoxResponseException
import cn.com.zenvifen.httpclient.network.model.AccountCheckResponse
import cn.com.zenvifen.httpclient.network.model.AliBindBean
import cn.com.zenvifen.httpclient.network.model.BindpayTypeResponse
import cn.com.zenvifen.httpclient.network.model.CheckAccountOrderResponse
import cn.com.zenvifen.httpclient.network.model.DefaultResponse
import cn.com.zenvifen.httpclient.network.model.LineChartResponse
import cn.com.zenvifen.httpclient.network.model.MyBlanceResponse
import cn.com.zenvifen.httpclient.network.model.NormalResponse
import cn.com.zenvifen.httpclient.network.model.PieChartResponse
import cn.com.zenvifen.httpclient.network.model.WithDrawTypeListResponse
import cn.com.zenvifen.httpclient.network.model.WxResponse
import cn.com.zenvifen.repository.Injection

import com.calnevik.modulebase.base.BaseCommonViewModel
import com.lib.jiabao_w.MainApplication
import com.lib.jiabao_w.tool.AbstractCustomSubscriber
import com.lib.jiabao_w.tool.ToastTools

import java.util.TreeMap

import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import unnamed.showLongToast
import unnamed.showToast

/**
 * Each MutableLiveData below is posted by exactly one request method, so an observer of one field
 * only reacts to that method's results. postValue may be called from any thread and is delivered
 * later on the main thread; two posts before delivery leave only the last value visible.
 */
class AccountCheckViewModel: BaseCommonViewModel() {

    /**
     * Filled only by getWithdrawAccount, including the refresh that bindWx triggers after binding.
     */
    val accountInfoList = MutableLiveData<WithDrawTypeListResponse.DataBean>()
    //支付宝信息
    val aliBind = MutableLiveData<AliBindBean>()
    //取现铜板密码
    val payPwdData = MutableLiveData<DefaultResponse>()
    //取现
    val withdrawalData = MutableLiveData<NormalResponse>()
    //检测是否绑定支付宝
    val bindData = MutableLiveData<BindpayTypeResponse.DataBean>()
    //余额
    val blanceData = MutableLiveData<MyBlanceResponse>()
    //账户总览
    val accountAllData = MutableLiveData<AccountCheckResponse.Data>()
    //账户详情
    val accountOrderData = MutableLiveData<CheckAccountOrderResponse.Data>()
    //饼状图
    val pieData = MutableLiveData<PieChartResponse.Data>()
    //折线图
    val lineData = MutableLiveData<LineChartResponse.Data>()
    /**
     * Filled only by aliAuth, and only when the response code is 0; failed authorisations never
     * reach observers of this field.
     */
    val grandData = MutableLiveData<AliBindBean>()
    /**
     * Returns the Subscription so a caller can unsubscribe; the request is subscribed on the io
     * scheduler and its callbacks run on the main thread.
     */
    fun getWithdrawAccount(): Subscription =
        loadingState.let {
            // 0 is posted before the request starts, and 1 is posted only from onCustomCompleted;
            // the error handler leaves loadingState as it is.
            it.postValue(0)
            Injection.provideUserRepository(MainApplication.app)
                .getWithdrawAccount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : AbstractCustomSubscriber<WithDrawTypeListResponse>() {
                    override fun onCustomError(error: MagicBoxResponseException?) {
                        // convertApiThrowable accepts the nullable error and yields an exception
                        // whose resultMessage.prompt is the text shown to the user.
                        val e = MagicBoxResponseException.convertApiThrowable(error)
                        ToastTools.showToast(e.resultMessage.prompt)
                    }

                    override fun onCustomCompleted() {
                        it.postValue(1)
                    }

                    override fun onCustomNext(withDrawTypeListResponse: WithDrawTypeListResponse?) {
                        // A null response is skipped; a non-null one posts its data field as it
                        // is, which may itself be null.
                        withDrawTypeListResponse?.let {
                            accountInfoList.postValue(withDrawTypeListResponse.data)
                        }
                    }

                })
        }

    fun aliBind(): Subscription =
        loadingState.let {
            it.postValue(0)
            // No subscribeOn is set here, so the request runs on whatever thread the repository's
            // observable uses or the calling thread.
            Injection.provideUserRepository(MainApplication.app).aliBind()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : AbstractCustomSubscriber<AliBindBean>() {
                    override fun onCustomError(e: MagicBoxResponseException?) {
                        val e = MagicBoxResponseException.convertApiThrowable(e)
                        ToastTools.showToast(e.resultMessage.prompt)
                    }

                    override fun onCustomCompleted() {
                        it.postValue(1)
                    }

                    override fun onCustomNext(response: AliBindBean?) {
                        // The !! asserts a non-null response; a null one throws a
                        // NullPointerException inside this subscriber.
                        aliBind.postValue(response!!)

                    }
                })
        }

    fun aliAuth(data:String): Subscription =
        loadingState.let {
            it.postValue(0)
            Injection.provideUserRepository(MainApplication.app).aliAuth(data)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : AbstractCustomSubscriber<AliBindBean>() {
                    override fun onCustomError(e: MagicBoxResponseException?) {
                        val e = MagicBoxResponseException.convertApiThrowable(e)
                        ToastTools.showToast(e.resultMessage.prompt)
                    }

                    override fun onCustomCompleted() {
                        it.postValue(1)
                    }

                    override fun onCustomNext(response: AliBindBean?) {
                        // The message is toasted for every response; a null response or null msg
                        // shows the text "null", because toString on a null value returns that
                        // string.
                        showLongToast(response?.msg.toString())
                        // Only code 0 counts as success here; any other code shows the toast above
                        // but posts nothing.
                        if(response!= null && response.code == 0) {
                            grandData.postValue(response)
                        }
                    }

                })
        }

    fun getWxInfo(code:String) {
        // A TreeMap keeps its keys sorted, so the parameters are passed in the order appid, code,
        // grant_type, secret whatever the insertion order.
        val map = TreeMap<String,String>()
        map["appid"] = "YOUR_WX_APP_ID"
        map["secret"] = "YOUR_WX_APP_SECRET"
        map["code"] = code
        // authorization_code is the OAuth grant type for exchanging the code received by the app
        // for the user's identifiers.
        map["grant_type" ] ="authorization_code"

        // This method returns nothing, so the caller cannot unsubscribe this request.
        loadingState.postValue(0)
        Injection.provideUserRepository(MainApplication.app).getWxInfo(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AbstractCustomSubscriber<WxResponse?>(){
                override fun onCustomCompleted() {
                    loadingState.postValue(1)
                }

                override fun onCustomNext(wxRespone: WxResponse?) {
                    if(wxRespone != null){
                        // On success the openid and unionid go straight to bindWx, which starts a
                        // second request and posts loadingState 0 again.
                        bindWx(wxRespone.openid,wxRespone.unionid)
                    }
                }

                override fun onCustomError(error: MagicBoxResponseException?) {
                    // Unlike most methods here, this error path posts 1 itself, so loadingState
                    // does not stay at 0 after a failed exchange.
                    loadingState.postValue(1)
                    val e = MagicBoxResponseException.convertApiThrowable(error)
                    ToastTools.showToast(e.resultMessage.prompt)
                }
            })
    }

    /**
     * Builds the bind parameters from the two ids; the TreeMap sorts them as wx_openid,
     * wx_unionid.
     */
    fun bindWx(openid:String,unionid:String): Subscription =
        loadingState.let {
            val map = TreeMap<String,String>()
            map["wx_openid"] = openid
            map["wx_unionid"] = unionid
            it.postValue(0)
            Injection.provideUserRepository(MainApplication.app).bindWx(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<DefaultResponse>() {
                    override fun onNext(t: DefaultResponse) {
                        // msg is declared non-null, so a response whose msg is null fails here
                        // before the toast or the refresh run.
                        val msg: String = t.msg
                        showLongToast(msg)
                        // Refreshes the withdraw-account list after a bind; the Subscription it
                        // returns is discarded.
                        getWithdrawAccount()
                    }

                    override fun onCompleted() {
                        it.postValue(1)

                    }

                    override fun onError(e: Throwable?) {
                        it.postValue(1)
                        // Only a non-null message is toasted; a Throwable without a message only
                        // resets loadingState.
                        e?.message?.let { msg -> showToast(msg) }
                    }
                })
        }


    /**
     * The amount string is passed to the repository unchanged, with no parsing or range check in
     * this method.
     */
    fun getPayPassword(amount:String): Subscription =
        loadingState.let {
            it.postValue(0)
            Injection.provideUserRepository(MainApplication.app).getPayPassword(amount)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : AbstractCustomSubscriber<DefaultResponse>() {
                    override fun onCustomError(e: MagicBoxResponseException?) {
                        val e = MagicBoxResponseException.convertApiThrowable(e)
                        ToastTools.showToast(e.resultMessage.prompt)
                    }

                    override fun onCustomCompleted() {
                        it.postValue(1)
                    }

                    override fun onCustomNext(response: DefaultResponse?) {
                        if(response != null) {
                            payPwdData.postValue(response)
                        }
                    }

                })
        }

    /**
     * id, amount and payPwd may be null and are forwarded as they are; only platform is required
     * by this signature.
     */
    fun withDraw(platform:String,id:String?,amount:String?,payPwd:String?): Subscription =
        loadingState.let {
            it.postValue(0)
            Injection.provideUserRepository(MainApplication.app)
                .withDraw(platform, id, amount, payPwd).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : AbstractCustomSubscriber<NormalResponse>() {
                    override fun onCustomError(e: MagicBoxResponseException?) {
                        val e = MagicBoxResponseException.convertApiThrowable(e)
                        ToastTools.showToast(e.resultMessage.prompt)
                    }

                    override fun onCustomCompleted() {
                        it.postValue(1)
                    }

                    override fun onCustomNext(response: NormalResponse?) {
                        if(response != null) {
                            withdrawalData.postValue(response)
                        }
                    }

                })
        }

    /**
     * Returns nothing, unlike the other request methods, so this request cannot be cancelled by
     * the caller.
     */
    fun isBindPayType() {
        loadingState.postValue(0)
        Injection.provideUserRepository(MainApplication.app).isBindPayType()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AbstractCustomSubscriber<BindpayTypeResponse?>() {
                override fun onCustomError(e: MagicBoxResponseException?) {
                    val e = MagicBoxResponseException.convertApiThrowable(e)
                    ToastTools.showToast(e.resultMessage.prompt)
                }

                override fun onCustomCompleted() {
                    loadingState.postValue(1)
                }

                override fun onCustomNext(response: BindpayTypeResponse?) {
                    if(response != null) {
                        // Both 0 and 200 are treated as success codes; for example, code 200 posts
                        // response.data, while code 500 shows msg as a toast.
                        if(response.code == 0 || response.code == 200) {
                            bindData.postValue(response.data)
                        } else {
                            // msg is declared non-null, so a failure response whose msg is null
                            // throws here instead of showing a toast.
                            val msg: String = response.msg
                            showToast(msg)
                        }
                    }
                }
            })
    }

    fun getMyBalance(): Subscription =
        loadingState.let {
            it.postValue(0)
            Injection.provideUserRepository(MainApplication.app).myBalance()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : AbstractCustomSubscriber<MyBlanceResponse?>(){
                    override fun onCustomCompleted() {
                        it.postValue(1)
                    }

                    override fun onCustomError(e: MagicBoxResponseException?) {
                        val e = MagicBoxResponseException.convertApiThrowable(e)
                        // The prompt is logged under a fixed tag before the toast, so the error
                        // also appears in logcat.
                        Log.e("错误",e.resultMessage.prompt)
                        ToastTools.showToast(e.resultMessage.prompt)
                    }

                    override fun onCustomNext(response: MyBlanceResponse?) {
                        if(response != null) {
                            blanceData.postValue(response)
                        }
                    }
                })
        }

    fun checkAccountAll(): Subscription =
        loadingState.let {
            it.postValue(0)
            Injection.provideUserRepository(MainApplication.app)
                .checkAccountAll().observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : AbstractCustomSubscriber<AccountCheckResponse>(){
                    override fun onCustomCompleted() {
                        it.postValue(1)
                    }

                    override fun onCustomError(e: MagicBoxResponseException?) {
                        val e = MagicBoxResponseException.convertApiThrowable(e)
                        Log.e("错误",e.resultMessage.prompt)
                        ToastTools.showToast(e.resultMessage.prompt)
                    }

                    override fun onCustomNext(response: AccountCheckResponse?) {
                        if(response != null) {
                            accountAllData.postValue(response.data)
                        }
                    }
                })
        }


    fun checkAccountOrder(page:Int,settle_type:String): Subscription =
        loadingState.let {
            it.postValue(0)
            // The page number is sent as text with a fixed page size of "10"; page 3 sends "3",
            // "10" and the settle_type as given, so callers pick the page but not its size.
            Injection.provideUserRepository(MainApplication.app)
                .checkAccountOrder(page.toString(),"10",settle_type).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : AbstractCustomSubscriber<CheckAccountOrderResponse?>(){
                    override fun onCustomCompleted() {
                        // loadingState is the same object as it, so this post matches the other
                        // methods.
                        loadingState.postValue(1)
                    }

                    override fun onCustomError(e: MagicBoxResponseException?) {
                        val e = MagicBoxResponseException.convertApiThrowable(e)
                        Log.e("错误",e.resultMessage.prompt)
                        ToastTools.showToast(e.resultMessage.prompt)
                    }

                    override fun onCustomNext(response: CheckAccountOrderResponse?) {
                        if(response != null) {
                            accountOrderData.postValue(response.data)
                        }
                    }
                })
        }

    fun pieChartStatistics(time:String): Subscription =
        loadingState.let {
            it.postValue(0)
            // The time argument is passed through unchanged; only response.data is posted, and a
            // null response is ignored.
            Injection.provideUserRepository(MainApplication.app)
                .pieChartStatistics(time).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : AbstractCustomSubscriber<PieChartResponse?>(){
                    override fun onCustomCompleted() {
                        it.postValue(1)
                    }

                    override fun onCustomError(e: MagicBoxResponseException?) {
                        val e = MagicBoxResponseException.convertApiThrowable(e)
                        Log.e("错误",e.resultMessage.prompt)
                        ToastTools.showToast(e.resultMessage.prompt)
                    }

                    override fun onCustomNext(response: PieChartResponse?) {
                        if(response != null) {
                            pieData.postValue(response.data)
                        }
                    }
                })
        }

    fun lineChartStatistics(year:String): Subscription =
        loadingState.let {
            it.postValue(0)
            // The year string is forwarded unchanged; like the pie chart, only the response's data
            // reaches lineData.
            Injection.provideUserRepository(MainApplication.app)
                .lineChartStatistics(year).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : AbstractCustomSubscriber<LineChartResponse?>(){
                    override fun onCustomCompleted() {
                        it.postValue(1)
                    }

                    override fun onCustomError(e: MagicBoxResponseException?) {
                        val e = MagicBoxResponseException.convertApiThrowable(e)
                        Log.e("错误",e.resultMessage.prompt)
                        ToastTools.showToast(e.resultMessage.prompt)
                    }

                    override fun onCustomNext(response: LineChartResponse?) {
                        if(response != null) {
                            lineData.postValue(response.data)
                        }
                    }
                })
        }
}
