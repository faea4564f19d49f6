/*
 * Adds customers, loads customer and business lists and confirms a disinfection order; each call
 * posts 0 to loadingState, runs a user repository request on the IO scheduler and receives the
 * result on the main thread. Results go to four LiveData fields, one per request. addCustomer and
 * getCustomerList accept a response only when its code is 0 or 200 and otherwise toast its msg,
 * while getBusinessList and noPointClearSubmit post the data of any non-null response without
 * looking at the code. Errors raised by the request become a toast of the converted prompt in
 * every method.
 */
package com.lib.jiabao_w.viewmodels

import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import cn.com.zenvifen.common.model.MagicBoxResponseException
import cn.com.zenvifen.httpclient.network.model.CustomerListResponse
import cn.com.zenvifen.httpclient.network.model.DefaultResponse
import cn.com.zenvifen.repository.Injection

import com.calnevik.modulebase.base.BaseCommonViewModel
import com.lib.jiabao_w.MainApplication
import com.lib.jiabao_w.tool.AbstractCustomSubscriber
import com.lib.jiabao_w.tool.ToastTools

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 客户资料
 */
class CustomerViewModel : BaseCommonViewModel() {
    /**
     * Set by addCustomer, and only for a response whose code is 0 or 200.
     */
    val addData = MutableLiveData<DefaultResponse.DataBean>()
    /**
     * customerData and businessData share one type but are filled by different requests, so the
     * two lists never overwrite each other.
     */
    val customerData = MutableLiveData<CustomerListResponse.Data>()
    val businessData = MutableLiveData<CustomerListResponse.Data>()

    /**
     * Set by noPointClearSubmit with the data of any non-null response.
     */
    val submitData = MutableLiveData<DefaultResponse.DataBean>()
    //添加客户
    fun addCustomer(bundle: Bundle): Subscription {
        loadingState.postValue(0)
        // The Bundle goes to the repository unchanged; which of its entries become request fields
        // is decided there.
        return Injection.provideUserRepository(MainApplication.app).addCustomer(bundle)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AbstractCustomSubscriber<DefaultResponse>() {
                override fun onCustomError(error: MagicBoxResponseException) {
                    val errorCommon = MagicBoxResponseException.convertApiThrowable(error)
                    ToastTools.showToast(errorCommon.resultMessage.prompt)
                }

                override fun onCustomCompleted() {
                    // Posts 1 so observers can end the loading state begun by the 0 posted at the
                    // start.
                    loadingState.postValue(1)
                }

                override fun onCustomNext(response: DefaultResponse?) {
                    // Codes 0 and 200 both count as success: code 200 posts the data, while code
                    // 500 falls to the else branch and shows msg.
                    if (response != null && (response.code == 0 || response.code == 200)) {
                        addData.postValue(response.data)
                    } else {
                        // Concatenating with "" always yields a String, giving "null" when msg is
                        // null; a null response gets neither a toast nor data.
                        if (response != null) ToastTools.showToast("" + response.msg)
                    }
                }

            })
    }

    //客户列表
    fun getCustomerList(): Subscription {
        loadingState.postValue(0)
        // The customer list is read as a property and takes no parameters.
        return Injection.provideUserRepository(MainApplication.app).customerList
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AbstractCustomSubscriber<CustomerListResponse>() {
                override fun onCustomError(error: MagicBoxResponseException) {
                    val errorCommon = MagicBoxResponseException.convertApiThrowable(error)
                    ToastTools.showToast(errorCommon.resultMessage.prompt)
                }

                override fun onCustomCompleted() {
                    loadingState.postValue(1)
                }

                override fun onCustomNext(response: CustomerListResponse?) {
                    if (response != null && (response.code == 0 || response.code == 200)) {
                        customerData.postValue(response.data)
                    } else {
                        if (response != null) ToastTools.showToast("" + response.msg)
                    }
                }

            })
    }

    //业务列表
    fun getBusinessList(cate_id:String): Subscription {
        loadingState.postValue(0)
        // cate_id is passed straight through with no check.
        return Injection.provideUserRepository(MainApplication.app).getBusinessList(cate_id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AbstractCustomSubscriber<CustomerListResponse>() {
                override fun onCustomError(error: MagicBoxResponseException) {
                    val errorCommon = MagicBoxResponseException.convertApiThrowable(error)
                    ToastTools.showToast(errorCommon.resultMessage.prompt)
                }

                override fun onCustomCompleted() {
                    loadingState.postValue(1)
                }

                override fun onCustomNext(response: CustomerListResponse?) {
                    // Unlike getCustomerList, the code is not checked here, so any non-null
                    // response has its data posted to businessData.
                    if (response != null) {
                        businessData.postValue(response.data)
                    }
                }

            })
    }
    //消杀订单确认
    fun noPointClearSubmit(clean_customer_id:String, broke_id:String, goods_info:String, car_type:String): Subscription {
        loadingState.postValue(0)
        // The four strings reach the repository in the same order as this method's parameters.
        return Injection.provideUserRepository(MainApplication.app).noPointClearSubmit( clean_customer_id, broke_id,goods_info , car_type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AbstractCustomSubscriber<DefaultResponse>() {
                override fun onCustomError(error: MagicBoxResponseException) {
                    val errorCommon = MagicBoxResponseException.convertApiThrowable(error)
                    ToastTools.showToast(errorCommon.resultMessage.prompt)
                }

                override fun onCustomCompleted() {
                    loadingState.postValue(1)
                }

                override fun onCustomNext(response: DefaultResponse?) {
                    if (response != null) {
                        // Posts data for any non-null response, whatever its code.
                        submitData.postValue(response.data)
                    }
                }

            })
    }
}
