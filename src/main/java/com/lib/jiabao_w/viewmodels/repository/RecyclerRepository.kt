/*
 * Groups the recycler-account calls, each forwarding its arguments to the shared user repository,
 * running the upstream work on RxJava's io scheduler and delivering results on the Android main
 * thread. Unlike the other repositories it is a Kotlin object implementing BaseCommonRepository,
 * and it takes AbstractCustomSubscriberKT callbacks. It keeps no state of its own, so its calls
 * can be made in any order.
 */
package com.lib.jiabao_w.viewmodels.repository

import cn.com.zenvifen.httpclient.network.model.DefaultResponse
import cn.com.zenvifen.httpclient.network.model.RecyclerResponse
import cn.com.zenvifen.repository.Injection

import com.calnevik.modulebase.base.BaseCommonRepository
import com.lib.jiabao_w.MainApplication
import com.lib.jiabao_w.tool.AbstractCustomSubscriberKT

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

object RecyclerRepository : BaseCommonRepository {
    /**
     * 获取绑定的 回收员信息
     * */
    fun getBindRecycler(onBack: AbstractCustomSubscriberKT<RecyclerResponse>): Subscription {
        return Injection.provideUserRepository(MainApplication.app)
            .getBindRecycler().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onBack)
    }

    /**
     * 解绑 回收员
     * */
    fun unbindRecycler(recyclerId: String, onBack: AbstractCustomSubscriberKT<DefaultResponse>): Subscription {
        // Unsubscribing the returned Subscription stops the callback from being delivered;
        // otherwise the callback can still fire on the main thread after the caller is gone.
        return Injection.provideUserRepository(MainApplication.app)
            .unbindRecycler(recyclerId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onBack)
    }

    /**
     * 绑定 回收员
     * */
    fun bindRecycler(recyclerId: String, onBack: AbstractCustomSubscriberKT<DefaultResponse>): Subscription {
        return Injection.provideUserRepository(MainApplication.app)
            .bindRecycler(recyclerId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onBack)
    }

    /**
     * 增加员工小程序账号
     * */
    fun addRecyclingUser(
        phone: String,
        name: String,
        real_name: String,
        password: String, onBack: AbstractCustomSubscriberKT<DefaultResponse>
    ):
            Subscription {
        // The password is passed on exactly as given, with no hashing or validation in this
        // method.
        return Injection.provideUserRepository(MainApplication.app)
            .addRecyclingUser(phone, name, real_name, password).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onBack)
    }

    /**
     * 等待绑定的 回收员
     * */
    fun waitingBindRecyclingUser(
        keywords: String,
        onBack: AbstractCustomSubscriberKT<RecyclerResponse>
    ): Subscription {
        return Injection.provideUserRepository(MainApplication.app)
            .waitingBindRecyclingUser(keywords).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onBack)
    }
}
