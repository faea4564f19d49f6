/*
 * Wraps the shared user repository's recycling calls so each one runs its upstream work on
 * RxJava's io scheduler and delivers results to the given subscriber on the Android main thread.
 * Each method returns the Subscription so the caller can unsubscribe. Callers reach one shared
 * object through instance. Its mutable app_type is read by the category, waste-submit and
 * waste-list calls, so it must be set before those calls are made. bindDetail picks the device
 * type from a stored weight setting, and submitWaste writes app_type into the caller's Bundle
 * before sending it; the other methods pass their arguments through unchanged.
 */
package com.lib.jiabao_w.viewmodels.repository

import android.os.Bundle

import cn.com.zenvifen.httpclient.network.model.CategorySubmitResponse
import cn.com.zenvifen.httpclient.network.model.DefaultResponse
import cn.com.zenvifen.httpclient.network.model.DeviceResponse
import cn.com.zenvifen.httpclient.network.model.LargeListResponse
import cn.com.zenvifen.httpclient.network.model.PackResponse
import cn.com.zenvifen.httpclient.network.model.ResourceCategoryResponse
import cn.com.zenvifen.httpclient.network.model.StreetResponse
import cn.com.zenvifen.httpclient.network.model.UpdateResponse
import cn.com.zenvifen.repository.Injection

import com.lib.jiabao_w.MainApplication
import com.lib.jiabao_w.tool.AbstractCustomSubscriber
import com.lib.jiabao_w.tool.AppTool
import com.obrinia.common.util.SpEditor

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class RecoveryRepository {

    companion object {
        /**
         * Every caller gets the same object through this property, so a value written to app_type
         * is seen by all later calls from any screen.
         */
        val instance = Holder.INSTANCE
    }

    /**
     * Creates the object that instance exposes when this holder is first initialized.
     */
    private object Holder {
        val INSTANCE = RecoveryRepository()
    }

    /**
     * Starts as an empty string and is sent as it stands by getResourceCategorySelect, submitWaste
     * and getWasteList. Nothing resets it after a call, so the last value set stays in force.
     */
    var app_type = ""

    /**
     * 可回收物品选择
     * */
    fun getResourceCategorySelect(onBack: AbstractCustomSubscriber<ResourceCategoryResponse>): Subscription {
        // The first argument is always an empty string here; only app_type varies between calls.
        return Injection.provideUserRepository(MainApplication.app)
            .recoveryCategory("", app_type).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onBack)
    }

    /**
     * 获取大件
     * */
    fun largeList(onBack: AbstractCustomSubscriber<LargeListResponse>, bulkId: String): Subscription {
        return Injection.provideUserRepository(MainApplication.app)
            .largeList(bulkId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onBack)
    }

    /**
     * 提交大件
     * */
    fun largeSubmit(
        onBack: AbstractCustomSubscriber<DefaultResponse>,
        serial: String,
        isElevator: String,
        storey: String,
        storeyFee: String,
        sfl: String,
        isFree: String,
        orderDetail: String
    ):
            Subscription {
        // The seven strings are forwarded in their declared order, with no checks or conversion
        // here, so callers must already format the storey, fee and flag values as the downstream
        // largeSubmit expects.
        return Injection.provideUserRepository(MainApplication.app)
            .largeSubmit(
                serial,
                isElevator,
                storey,
                storeyFee,
                sfl,
                isFree,
                orderDetail
            ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onBack)
    }

    /**
     * 回收物回收(结算)，app_type 随 bundle 一并提交
     */
    fun submitWaste(bundle: Bundle, onBack: AbstractCustomSubscriber<DefaultResponse>): Subscription {
        // This mutates the caller's Bundle and replaces any app_type key already in it, so the
        // same Bundle still holds the key after the call returns.
        bundle.putString("app_type", app_type)
        return Injection.provideUserRepository(MainApplication.app)
            .submitWaste(bundle).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onBack)
    }

    /**
     * 街道针式打印订单
     * */
    fun streetSubmitOrder(
        bundle: Bundle,
        onBack: AbstractCustomSubscriber<StreetResponse>
    ):
            Subscription {
        return Injection.provideUserRepository(MainApplication.app)
            .streetSubmitOrder(bundle).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onBack)
    }

    /**
     * 换投
     * */
    fun changeStation(bundle: Bundle, onBack: AbstractCustomSubscriber<DefaultResponse>): Subscription {
        return Injection.provideUserRepository(MainApplication.app)
            .changeStation(bundle).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onBack)
    }

    /**
     * 获取回收品列表
     * */
    fun getWasteList(orderId: String, onBack: AbstractCustomSubscriber<DefaultResponse>): Subscription {
        // The order id is sent together with the current app_type, and the result arrives as a
        // DefaultResponse rather than a typed list.
        return Injection.provideUserRepository(MainApplication.app)
            .getWasteList(orderId, app_type).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onBack)
    }

    /**
     * 获取绑定的 设备详情
     * device_num:设备号  device_type:设备类型1：可回收、2：其他、3：电子秤、4.关联蓝牙秤的箱子
     * */
    fun bindDetail(device_num: String, onBack: AbstractCustomSubscriber<DeviceResponse>): Subscription {
        // Any nonzero stored value selects type 4. For example, a stored 1 sends "4", while 0
        // sends "3".
        val device_type = if (SpEditor.getInstance(AppTool.getApp()).loadIntWeightInfo("blue_scale") == 0) {
            "3"
        } else {
            "4"
        }
        return Injection.provideUserRepository(MainApplication.app)
            .bindDetail(device_num, device_type).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onBack)
    }

    /**
     * 打包一级回收分类
     * */
    fun getPackWasteList(onBack: AbstractCustomSubscriber<ResourceCategoryResponse>): Subscription {
        return Injection.provideUserRepository(MainApplication.app)
            .getPackWasteList().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onBack)
    }

    /**
     * 打包中间二级页面信息获取
     * */
    fun getPackageInfo(
        packId: String,
        secondId: String, onBack: AbstractCustomSubscriber<PackResponse>
    ): Subscription {
        return Injection.provideUserRepository(MainApplication.app)
            .getPackageInfo(packId, secondId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onBack)
    }

    /**
     * 打包二级型号确认
     * */
    fun submitPackageInfo(
        weight: String,
        secondId: String,
        deviceId: String,
        recyclingId: String,
        own_category_id: String, onBack: AbstractCustomSubscriber<PackResponse>
    ): Subscription {
        // The weight and the ids are forwarded as strings without parsing, so an empty or
        // malformed weight reaches the downstream call unchanged.
        return Injection.provideUserRepository(MainApplication.app)
            .submitPackageInfo(weight, secondId, deviceId, recyclingId, own_category_id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onBack)
    }

    /**
     * 可回收类型映射前端展示类型
     * */
    fun mapFrontendCategory(
        own_category_id: String,
        onBack: AbstractCustomSubscriber<CategorySubmitResponse>
    ):
            Subscription {
        return Injection.provideUserRepository(MainApplication.app)
            .mapFrontendCategory(own_category_id).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onBack)
    }

    /**
     * 版本更新
     * */
    fun versionUpdate(onBack: AbstractCustomSubscriber<UpdateResponse>): Subscription {
        return Injection.provideUserRepository(MainApplication.app)
            .versionUpdate().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onBack)
    }
}
