/*
 * Sends the two region-related registration requests through the shared user repository, each
 * running upstream on RxJava's io scheduler and answering on the Android main thread through the
 * given subscriber.
 */
package com.lib.jiabao_w.viewmodels.repository

import android.os.Bundle

import cn.com.zenvifen.httpclient.network.model.DefaultResponse
import cn.com.zenvifen.httpclient.network.model.register.ReviewResponse
import cn.com.zenvifen.repository.Injection

import com.lib.jiabao_w.MainApplication
import com.lib.jiabao_w.tool.AbstractCustomSubscriber

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class RegisterRepository {

    companion object {
        /**
         * Callers share one object. The class has no fields, so sharing it carries no state
         * between calls.
         */
        val instance = Holder.INSTANCE
    }

    private object Holder {
        val INSTANCE = RegisterRepository()
    }

    /**
     * 微信账号注册小程序账号
     * */
    fun registerReview(
        region: Bundle,
        onBack: AbstractCustomSubscriber<ReviewResponse>
    ): Subscription {
        // The region Bundle is forwarded untouched, unlike submitWaste in RecoveryRepository,
        // which adds app_type.
        return Injection.provideUserRepository(MainApplication.app)
            .registerReview(region).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onBack)
    }

    /**
     * 微信绑定区域
     * */
    fun bindArea(
        region: Bundle,
        onBack: AbstractCustomSubscriber<DefaultResponse>
    ): Subscription {
        return Injection.provideUserRepository(MainApplication.app)
            .bindArea(region).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onBack)
    }
}
