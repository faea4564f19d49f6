/*
 * Loads a receive-preview order list for an id and exposes it through the read-only itemList. The
 * public method posts 0 to loadingState and wraps a callback that posts the whole
 * OpenOrderResponse, while the private overload runs the repository request on the IO scheduler,
 * delivers it on the main thread and returns the Subscription.
 */
package com.lib.jiabao_w.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cn.com.zenvifen.httpclient.network.model.OpenOrderResponse
import cn.com.zenvifen.repository.Injection

import com.calnevik.modulebase.base.BaseCommonViewModel
import com.lib.jiabao_w.MainApplication
import com.lib.jiabao_w.tool.AbstractCustomSubscriber
import com.lib.jiabao_w.tool.AbstractCustomSubscriberKT

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class OpenAuthViewModel : BaseCommonViewModel() {

    private val _itemList = MutableLiveData<OpenOrderResponse>()
    /**
     * Only this class can post into the backing field; observers see read-only LiveData.
     */
    val itemList: LiveData<OpenOrderResponse> get() = _itemList


    fun getReceivePreviewList(id: String): Subscription {
        loadingState.postValue(0)

        // An AbstractCustomSubscriberKT is passed where an AbstractCustomSubscriber is expected,
        // so it is a subtype; its next receives a non-null response.
        return getReceivePreviewList(id, object : AbstractCustomSubscriberKT<OpenOrderResponse>() {
            override fun next(response: OpenOrderResponse) {
                _itemList.postValue(response)

            }
        })
    }

    private fun getReceivePreviewList(id: String, onBack: AbstractCustomSubscriber<OpenOrderResponse>): Subscription {
        return Injection.provideUserRepository(MainApplication.app).getReceivePreviewList(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onBack)
    }

}
