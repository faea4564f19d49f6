package com.lib.jiabao_w.viewmodels.repository

import cn.com.zenvifen.httpclient.network.model.ClearingOrderResponse.ConfirmOperationResponse
import cn.com.zenvifen.httpclient.network.model.DeviceResponse
import cn.com.zenvifen.repository.Injection

import com.lib.jiabao_w.MainApplication
import com.lib.jiabao_w.tool.AbstractCustomSubscriber
import com.obrinia.common.util.SpEditor

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 清运: the scale's binding and the clearing order built up weighing by weighing. Requests run on
 * io and answer onBack on the main thread.
 */
class ClearRepository {

    companion object {
        private val instance = Holder.INSTANCE

        fun getInstance() = instance
    }

    private object Holder {
        val INSTANCE = ClearRepository()
    }

    /**
     * The scale's binding. As in RecoveryRepository, the device type follows the scale model
     * picked in the settings: "3" electronic scale for model 0, else "4" box with a Bluetooth scale.
     */
    fun bindDetail(device_num: String, onBack: AbstractCustomSubscriber<DeviceResponse?>): Subscription {
        val device_type = if (SpEditor.getInstance(MainApplication.mContext).loadIntWeightInfo("blue_scale") == 0) "3" else "4"
        return Injection.provideUserRepository(MainApplication.app)
            .bindDetail(device_num, device_type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onBack)
    }

    /**
     * Adds one weighing to the clearing order; an empty fictitious_num starts a new order.
     */
    fun addClearingOrder(
        recycling_id: String,
        fictitious_num: String,
        order_weight: String,
        own_id: String,
        device_num: String,
        onBack: AbstractCustomSubscriber<ConfirmOperationResponse?>
    ): Subscription {
        return Injection.provideUserRepository(MainApplication.app)
            .addClearingOrder(recycling_id, fictitious_num, order_weight, own_id, device_num)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onBack)
    }
}
