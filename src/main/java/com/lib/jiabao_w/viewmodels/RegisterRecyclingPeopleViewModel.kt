/*
 * Drives registration of a recycling person and the binding of a region. Each call hands a Bundle
 * to RegisterRepository and returns its Subscription, so the caller can unsubscribe. loadingState
 * is posted 0 before the request and 1 in onCustomCompleted. A custom error shows the server's
 * prompt as a toast. Results go into private MutableLiveData, which the getter methods expose as
 * read-only LiveData.
 */
package com.lib.jiabao_w.viewmodels

import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cn.com.zenvifen.common.model.MagicBoxResponseException
import cn.com.zenvifen.httpclient.network.model.DefaultResponse
import cn.com.zenvifen.httpclient.network.model.register.ReviewResponse

import com.calnevik.modulebase.base.BaseCommonViewModel
import com.lib.jiabao_w.tool.AbstractCustomSubscriber
import com.lib.jiabao_w.viewmodels.repository.RegisterRepository

import rx.Subscription

import unnamed.showToast

class RegisterRecyclingPeopleViewModel : BaseCommonViewModel() {
    private val repository = RegisterRepository.instance
    private val _registerData: MutableLiveData<ReviewResponse> = MutableLiveData()
    /**
     * This is a read-only view of the same object, returned by getRegisterData.
     */
    private val registerData: LiveData<ReviewResponse> = _registerData
    private val _bindArea: MutableLiveData<DefaultResponse> = MutableLiveData()
    private val bindArea: LiveData<DefaultResponse> = _bindArea

    fun getRegisterData(): LiveData<ReviewResponse> {
        return registerData
    }

    fun getBindArea(): LiveData<DefaultResponse> {
        return bindArea
    }

    /**
     * Only onCustomCompleted posts 1, and the error callback only shows a toast without touching
     * loadingState.
     */
    fun registerReview(region: Bundle): Subscription {
        // 0: loading, 1: finished
        loadingState.postValue(0)
        return repository.registerReview(region,object :
            AbstractCustomSubscriber<ReviewResponse>() {
            override fun onCustomError(e: MagicBoxResponseException) {
                // The prompt text comes from the exception's resultMessage.
                var prompt: String = e.resultMessage.prompt
                showToast(prompt)

            }

            override fun onCustomNext(response: ReviewResponse) {
                _registerData.postValue(response)

            }

            override fun onCustomCompleted() {
                loadingState.postValue(1)
            }

        })
    }

    /**
     * This follows the same sequence as registerReview, but calls repository.bindArea and delivers
     * the reply through getBindArea.
     */
    fun registerAddress(region: Bundle): Subscription {
        loadingState.postValue(0)
        return repository.bindArea(region,object :
            AbstractCustomSubscriber<DefaultResponse>() {
            override fun onCustomError(e: MagicBoxResponseException) {
                var prompt: String = e.resultMessage.prompt
                showToast(prompt)

            }

            override fun onCustomNext(response: DefaultResponse) {
                _bindArea.postValue(response)


            }

            override fun onCustomCompleted() {
                loadingState.postValue(1)
            }

        })
    }

}
