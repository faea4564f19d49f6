/*
 * Exposes a withdrawal flow to the UI: SMS code request, payment password check, the withdrawal
 * itself, appeals and their details, the withdrawal log, result details and image upload. Most
 * calls delegate to the shared WithDrawRepository singleton, handing it a subscriber whose next
 * posts the response, or its data field, into a dedicated LiveData. uploadImg instead builds the
 * observable itself through the Injection repository, with io and main-thread schedulers. Screens
 * observe the LiveData fields and can cancel a request through the returned Subscription.
 */
package com.lib.jiabao_w.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cn.com.zenvifen.httpclient.network.model.AppealDetailData
import cn.com.zenvifen.httpclient.network.model.AppealDetailResponse
import cn.com.zenvifen.httpclient.network.model.DefaultResponse
import cn.com.zenvifen.httpclient.network.model.WithResultsData
import cn.com.zenvifen.httpclient.network.model.WithResultsDetailResponse
import cn.com.zenvifen.httpclient.network.model.WithdrawRecordData
import cn.com.zenvifen.httpclient.network.model.WithdrawRecordResponse
import cn.com.zenvifen.httpclient.network.model.register.MsgCodeResponse
import cn.com.zenvifen.httpclient.network.model.register.UploadImageResponse
import cn.com.zenvifen.repository.Injection

import com.calnevik.modulebase.base.BaseCommonViewModel
import com.lib.jiabao_w.MainApplication
import com.lib.jiabao_w.tool.AbstractCustomSubscriberKT
import com.lib.jiabao_w.viewmodels.repository.WithDrawRepository

import java.util.ArrayList

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class WithDrawViewModel : BaseCommonViewModel(){

    /**
     * Every WithDrawViewModel shares the one repository taken from the companion's instance.
     */
    private val mRepository :WithDrawRepository = WithDrawRepository.instance
    /**
     * Created on first access only; outside code reads it through the read-only smsData, so only
     * this class can post codes.
     */
    private val _smsData by lazy { MutableLiveData<MsgCodeResponse>() }

    val smsData: LiveData<MsgCodeResponse> get() = _smsData

    /**
     * These holders are var, so they can be replaced; an observer attached to a replaced object
     * stops getting updates.
     */
    var cashData = MutableLiveData<DefaultResponse>()
    var cashCollectData = MutableLiveData<DefaultResponse>()
    var verifyData = MutableLiveData<DefaultResponse>()
    var withRecordData = MutableLiveData<WithdrawRecordData>()
    val uploadData = MutableLiveData<UploadImageResponse>()
    var detailData = MutableLiveData<List<AppealDetailData>>()
    var withResultsData = MutableLiveData<WithResultsData>()

    //发送短信
    fun getMessageCode(phone: String): Subscription {
        // The subscriber gets no loadingState, so this request drives no loading indicator through
        // it.
        return mRepository.getMessageCode(phone, object : AbstractCustomSubscriberKT<MsgCodeResponse>() {
            override fun next(response: MsgCodeResponse) {
                _smsData.postValue(response)
            }
        })
    }

    //热销汇款
    fun safeWithdrawal(
        amount: String,  //汇款金额
        platform: String,   //平台
        pay_password: String,  //支付密码
        id: String,  //银行卡id
        image: String,  //图片凭证
        sms_code: String  //短信码
    ): Subscription {
        // This call and uploadImg pass loadingState to their subscribers. The result is posted in
        // onCustomNext while next is empty, and it goes to cashCollectData, not cashData.
        return mRepository.safeWithdrawal(amount, platform, pay_password, id, image, sms_code,
            object : AbstractCustomSubscriberKT<DefaultResponse>(loadingState) {
                override fun next(response: DefaultResponse) {}

                override fun onCustomNext(response: DefaultResponse) {
                    cashCollectData.postValue(response)
                }
            }
        )
    }


    //热销汇款申诉
    fun withdrawAppeal(withdraw_id: String, reason: String, img: String): Subscription {
        // Appeal results go to cashData; reason and img are forwarded unchanged.
        return mRepository.withdrawAppeal(withdraw_id, reason, img, object : AbstractCustomSubscriberKT<DefaultResponse>() {
            override fun next(response: DefaultResponse) {
                cashData.postValue(response)
            }
        })
    }

    //出款记录
    fun withdrawLog(page: Int): Subscription {
        return mRepository.withdrawLog(page, object : AbstractCustomSubscriberKT<WithdrawRecordResponse>() {
                override fun next(response: WithdrawRecordResponse) {
                    // Posts only the data field, so observers of withRecordData never see the
                    // response wrapper.
                    withRecordData.postValue(response.data)
                }
            }
        )
    }

    //申诉详情
    fun appealDetail(withdraw_id: String): Subscription {
        return mRepository.appealDetail(withdraw_id, object : AbstractCustomSubscriberKT<AppealDetailResponse>() {
                override fun next(response: AppealDetailResponse) {
                    // detailData receives the whole list from the response, replacing any earlier
                    // list.
                    detailData.postValue(response.data)
                }
            }
        )
    }

    //热销汇款结果详情
    fun withdrawalResultsDetail(serial: String): Subscription {
        return mRepository.withdrawalResultsDetail(serial, object : AbstractCustomSubscriberKT<WithResultsDetailResponse>() {
                override fun next(response: WithResultsDetailResponse) {
                    withResultsData.postValue(response.data)
                }
            }
        )
    }

    //验证支付密码
    fun verifyPsw(pay_password: String): Subscription {
        return mRepository.verifyPsw(pay_password, object : AbstractCustomSubscriberKT<DefaultResponse>() {
                override fun next(response: DefaultResponse) {
                    // verifyData gets the server's reply to the password check, and the observer
                    // reads the outcome from that DefaultResponse.
                    verifyData.postValue(response)
                }
            }
        )
    }

    //上传图片
    fun uploadImg(path: String) : Subscription {
        // Posts 0 itself before subscribing, since this request is built here rather than in
        // WithDrawRepository.
        loadingState.postValue(0)

        // The repository's uploadImage takes a list, so the single path is wrapped in a
        // one-element list.
        val pathList: MutableList<String> = ArrayList()
        pathList.add(path)
        return Injection.provideUserRepository(MainApplication.app)
            .uploadImage( pathList , "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AbstractCustomSubscriberKT<UploadImageResponse?>(loadingState) {
                override fun next(response: UploadImageResponse?) {
                    if (response != null) {
                        // Uses postValue even though this runs on the main thread, so the value
                        // reaches observers on a later main-thread pass rather than immediately.
                        uploadData.postValue(response)
                    }
                }
            })
    }

}
