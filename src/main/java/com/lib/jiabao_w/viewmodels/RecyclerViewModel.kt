/*
 * A view model that sends recycler requests to RecyclerRepository and publishes the replies
 * through two read-only LiveData streams. Every request passes a subscriber built with the shared
 * loadingState, and results are handled in its next override. The list queries getBindRecycler and
 * waitingBindRecyclingUser both post to recyclerData. The bind, unbind and add-user calls all post
 * to success. Updates use postValue, so next may run off the main thread.
 */
package com.lib.jiabao_w.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cn.com.zenvifen.httpclient.network.model.DefaultResponse
import cn.com.zenvifen.httpclient.network.model.RecyclerData
import cn.com.zenvifen.httpclient.network.model.RecyclerResponse

import com.calnevik.modulebase.base.BaseCommonViewModel
import com.lib.jiabao_w.tool.AbstractCustomSubscriberKT
import com.lib.jiabao_w.viewmodels.repository.RecyclerRepository

class RecyclerViewModel: BaseCommonViewModel() {
    val recyclerData: LiveData<RecyclerData>
        get() = _recyclerData
    /**
     * The mutable store is created on first use, and outside code reads it only through
     * recyclerData.
     */
    private val _recyclerData: MutableLiveData<RecyclerData> by lazy { MutableLiveData<RecyclerData>() }
    /**
     * This is internal rather than private, so code in the same module can post to it directly.
     */
    internal val _success: MutableLiveData<DefaultResponse> by lazy {
        MutableLiveData<DefaultResponse>()
    }
    val success: LiveData<DefaultResponse>
        get() = _success

    fun getBindRecycler() {
        RecyclerRepository.getBindRecycler(object : AbstractCustomSubscriberKT<RecyclerResponse>(loadingState) {
            override fun next(response: RecyclerResponse) {
                _recyclerData.postValue(response.data)
            }

        })
    }

    /**
     * Inside next, block runs before _success is posted, so the caller's own update comes before
     * success observers see the response.
     */
    fun unbindRecycler(recyclerId:String,block: () -> Unit) {
        RecyclerRepository.unbindRecycler(recyclerId,object : AbstractCustomSubscriberKT<DefaultResponse>(loadingState) {
            override fun next(response: DefaultResponse) {
                block()
                _success.postValue(response)
            }

        })
    }
    fun bindRecycler(recyclerId:String) {
        RecyclerRepository.bindRecycler(recyclerId,object : AbstractCustomSubscriberKT<DefaultResponse>(loadingState) {
            override fun next(response: DefaultResponse) {
                _success.postValue(response)
            }

        })
    }
    fun addRecyclingUser(phone:String,name:String,real_name:String,password:String) {
        RecyclerRepository.addRecyclingUser(phone,name,real_name,password,object : AbstractCustomSubscriberKT<DefaultResponse>(loadingState) {
            override fun next(response: DefaultResponse) {
                _success.postValue(response)
            }

        })
    }

    /**
     * This shares _recyclerData with getBindRecycler, so its result replaces whichever list was
     * posted last.
     */
    fun waitingBindRecyclingUser(name:String) {
        RecyclerRepository.waitingBindRecyclingUser(name,object : AbstractCustomSubscriberKT<RecyclerResponse>(loadingState) {
            override fun next(response: RecyclerResponse) {
                _recyclerData.postValue(response.data)
            }

        })
    }

}
