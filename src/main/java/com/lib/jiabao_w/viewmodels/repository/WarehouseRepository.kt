/*
 * Hands out one shared repository from getInstance. Its single call passes a weighing, second_id
 * and the device number to the user repository's addWarehouseSubOrder and subscribes onBack to the
 * result.
 */
package com.lib.jiabao_w.viewmodels.repository

import cn.com.zenvifen.httpclient.network.model.ClearingOrderResponse.ConfirmOperationResponse
import cn.com.zenvifen.repository.Injection

import com.lib.jiabao_w.MainApplication
import com.lib.jiabao_w.tool.AbstractCustomSubscriber

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 入库: weighings added to the warehouse. Requests run on io and answer onBack on the main thread.
 */
class WarehouseRepository {

    companion object {
        private val instance = Holder.INSTANCE

        fun getInstance() = instance
    }

    /**
     * The nested object holds the one instance that the companion stores and returns from
     * getInstance.
     */
    private object Holder {
        val INSTANCE = WarehouseRepository()
    }

    fun addWarehouseSubOrder(
        weight: String,
        second_id: String,
        device_num: String,
        onBack: AbstractCustomSubscriber<ConfirmOperationResponse?>
    ): Subscription {
        // The returned Subscription lets the caller unsubscribe, after which RxJava stops
        // delivering results to onBack.
        return Injection.provideUserRepository(MainApplication.app)
            .addWarehouseSubOrder(weight, second_id, device_num)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onBack)
    }
}
