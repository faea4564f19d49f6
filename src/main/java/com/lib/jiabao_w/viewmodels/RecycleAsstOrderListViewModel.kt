/*
 * Loads an order's detail by serial and the user's profile, and runs the payment requests: a
 * password check before balance payment, and WeChat Pay and Alipay orders. Each request runs on
 * the io scheduler, is observed on the main thread and returns its Subscription for the caller to
 * unsubscribe. Detail, profile and password answers reach the screens through LiveData, while the
 * two pay requests hand their response to the caller's success lambda. Balance payment spans
 * several calls: getPayPassword raises the dialog flag and posts the answer, and orderId keeps the
 * pay serial in between.
 */
package com.lib.jiabao_w.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cn.com.zenvifen.common.model.MagicBoxResponseException
import cn.com.zenvifen.httpclient.network.model.DefaultResponse
import cn.com.zenvifen.httpclient.network.model.RecycleAsstDetailResponse
import cn.com.zenvifen.httpclient.network.model.UserDataResponse
import cn.com.zenvifen.httpclient.network.model.WxPayResponse
import cn.com.zenvifen.repository.Injection

import com.calnevik.modulebase.base.BaseCommonViewModel
import com.lib.jiabao_w.MainApplication
import com.lib.jiabao_w.tool.AbstractCustomSubscriber
import com.lib.jiabao_w.tool.AbstractCustomSubscriberKT
import com.lib.jiabao_w.viewmodels.bo.RecycleAsstOrderDetailBo
import com.lib.jiabao_w.viewmodels.model.UserInfoBO
import com.obrinia.common.util.SpEditor

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import unnamed.showToast

/**
 * 回收助手订单: the order detail (also reached by scanning its code), the user's balance and the
 * three ways to pay it.
 */
class RecycleAsstOrderListViewModel : BaseCommonViewModel() {

    /**
     * A getter, so the repository is asked of Injection on each use rather than stored.
     */
    private val userRepository
        get() = Injection.provideUserRepository(MainApplication.app)

    /**
     * Though lazy, it is created while the object is built, because the public val below reads it
     * then.
     */
    private val _recycleOrderDetailData by lazy { MutableLiveData<RecycleAsstOrderDetailBo>() }

    val recycleOrderDetailData: LiveData<RecycleAsstOrderDetailBo> = _recycleOrderDetailData

    private val _userInfo by lazy { MutableLiveData<UserInfoBO>() }

    val userInfo: LiveData<UserInfoBO> = _userInfo

    /**
     * Posted true after a payment, so list screens reload.
     */
    val refresh = MutableLiveData<Boolean>()

    /**
     * postValue lets setDialog be called from any thread; the value lands on the main thread.
     */
    private val _dialog = MutableLiveData<Boolean>()
    val dialog: LiveData<Boolean>
        get() = _dialog

    fun setDialog(isShow: Boolean) {
        _dialog.postValue(isShow)
    }

    /**
     * Holds the last answer, which a new observer receives at once.
     */
    private val _payPassword = MutableLiveData<DefaultResponse>()
    val payPassword: LiveData<DefaultResponse>
        get() = _payPassword

    /**
     * The pay serial a balance payment is for, kept while the password is asked.
     */
    var orderId: String = ""

    /**
     * Every answer is posted, also one without data: the scan screen tells the user the code is
     * not an order then.
     */
    fun recycleAsstDetail(serial: String): Subscription {
        // 0 marks loading; onCustomCompleted posts 1 when the request finishes.
        loadingState.postValue(0)
        // The second argument is the user id saved under "ID".
        return userRepository.recycleAsstDetail(serial, SpEditor.getInstance(MainApplication.mContext).loadStringInfo("ID"))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AbstractCustomSubscriber<RecycleAsstDetailResponse>() {
                override fun onCustomNext(response: RecycleAsstDetailResponse) {
                    // Both 0 and 200 count as success; any other code shows its message, yet the
                    // response is still posted.
                    if (response.code != 0 && response.code != 200) {
                        showToast(response.msg)
                    }
                    _recycleOrderDetailData.postValue(RecycleAsstOrderDetailBo(response))
                }

                override fun onCustomError(e: MagicBoxResponseException) {
                    showToast(e.resultMessage.prompt)
                }

                override fun onCustomCompleted() {
                    loadingState.postValue(1)
                }
            })
    }

    fun getUserInfo_2(): Subscription {
        return userRepository.getUserInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AbstractCustomSubscriberKT<UserDataResponse>() {
                override fun next(response: UserDataResponse) {
                    _userInfo.postValue(UserInfoBO(response))
                }
            })
    }

    /**
     * Asks whether a payment password is set; the dialog flag goes up before the answer is posted.
     */
    fun getPayPassword(amount: String): Subscription {
        loadingState.postValue(0)
        return userRepository.getPayPassword(amount)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AbstractCustomSubscriberKT<DefaultResponse>(loadingState) {
                override fun next(response: DefaultResponse) {
                    // The flag is posted first, so by the time the answer arrives the dialog flag
                    // is already true.
                    _dialog.postValue(true)
                    _payPassword.postValue(response)
                }
            })
    }

    fun wxPay(paySerial: String, success: (WxPayResponse) -> Unit): Subscription {
        // The user id comes first, then the serial being paid.
        return userRepository.wxPay(SpEditor.getInstance(MainApplication.mContext).loadStringInfo("ID"), paySerial, null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AbstractCustomSubscriberKT<WxPayResponse>(loadingState) {
                override fun next(response: WxPayResponse) {
                    // success runs on the main thread, since the result is observed there.
                    success(response)
                }
            })
    }

    fun aliPay(paySerial: String, success: (WxPayResponse) -> Unit): Subscription {
        return userRepository.aliPay(SpEditor.getInstance(MainApplication.mContext).loadStringInfo("ID"), paySerial, null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AbstractCustomSubscriberKT<WxPayResponse>(loadingState) {
                override fun next(response: WxPayResponse) {
                    success(response)
                }
            })
    }
}
