/*
 * Wraps the calls of the user repository from Injection in RxJava 1 chains that run each request
 * on the io scheduler and deliver its result on the Android main thread. Every public method
 * follows the same path. It asks Injection for the repository with MainApplication.app, calls the
 * matching repository method with its own arguments, applies the two schedulers, subscribes the
 * caller's subscriber and returns the resulting Subscription. No state is kept between calls apart
 * from the single shared instance reached through the companion; the only other data source is the
 * "ID" value that aliPay and wxPay read from SpEditor. The caller owns each returned Subscription
 * and can unsubscribe it to stop results reaching a subscriber whose screen is gone.
 */
package com.lib.jiabao_w.viewmodels.repository

import cn.com.zenvifen.httpclient.network.model.AddressResponse
import cn.com.zenvifen.httpclient.network.model.BindpayTypeResponse
import cn.com.zenvifen.httpclient.network.model.BulNewOrderResponse
import cn.com.zenvifen.httpclient.network.model.CameraResponse
import cn.com.zenvifen.httpclient.network.model.ChangeRateResponse
import cn.com.zenvifen.httpclient.network.model.DefaultResponse
import cn.com.zenvifen.httpclient.network.model.H5Response
import cn.com.zenvifen.httpclient.network.model.HomeCategoryResponse
import cn.com.zenvifen.httpclient.network.model.InventoryRecordResponse
import cn.com.zenvifen.httpclient.network.model.InvitationResponse
import cn.com.zenvifen.httpclient.network.model.ProtocolResponse
import cn.com.zenvifen.httpclient.network.model.RecoveryHomeStatisticsResponse
import cn.com.zenvifen.httpclient.network.model.RecoveryStatisticsResponse
import cn.com.zenvifen.httpclient.network.model.ServiceAreaResponse
import cn.com.zenvifen.httpclient.network.model.ServicePointResponse
import cn.com.zenvifen.httpclient.network.model.StationResponse
import cn.com.zenvifen.httpclient.network.model.TaxProtocolResponse
import cn.com.zenvifen.httpclient.network.model.UserDataResponse
import cn.com.zenvifen.httpclient.network.model.WarehouseStatisticsDetailResponse
import cn.com.zenvifen.httpclient.network.model.WarehouseStatisticsResponse
import cn.com.zenvifen.httpclient.network.model.WxPayResponse
import cn.com.zenvifen.httpclient.network.model.register.UploadImageResponse
import cn.com.zenvifen.repository.Injection

import com.lanlatro.httplib.model.WeatherResponse
import com.lib.jiabao_w.MainApplication
import com.lib.jiabao_w.tool.AbstractCustomSubscriber
import com.lib.jiabao_w.tool.AbstractCustomSubscriberKT
import com.obrinia.common.util.SpEditor

import java.io.File

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Has no fields, so one instance can be shared by any caller on any thread. Each method repeats
 * the Injection lookup instead of caching the repository, so it uses whatever Injection returns at
 * the moment of the call.
 */
class CompatRepository {

    /**
     * Gives callers CompatRepository.instance as the access point, so they don't need to construct
     * the class themselves.
     */
    companion object {
        /**
         * Copies the holder's value once, when the companion is initialized; every later read
         * returns that same object.
         */
        val instance = Holder.INSTANCE
    }

    /**
     * Holder pattern: the JVM initializes this object once, under its class-initialization lock,
     * so two threads racing for the instance cannot create two of them.
     */
    private object Holder {
        /**
         * Uses the no-argument constructor because the class has nothing else to set up.
         */
        val INSTANCE = CompatRepository()
    }

     /**
      * subscribeOn(Schedulers.io()) moves the subscription, and so the request, onto an io thread.
      * observeOn then reposts onNext, onCompleted and onError to the main thread, so onBack can
      * touch views directly. The expression body returns the Subscription given back by subscribe.
      * Failures are not caught here and reach onBack's onError on the main thread.
      */
     fun getUserInfo(onBack: AbstractCustomSubscriber<UserDataResponse>) =
            Injection.provideUserRepository(MainApplication.app).getUserInfo()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onBack)


    /**
     * 获取税率协议
     */
    fun getTaxProtocol(onBack: AbstractCustomSubscriber<TaxProtocolResponse>) =
            Injection.provideUserRepository(MainApplication.app).getTaxProtocol()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onBack)



    /**
     * isAgree is passed to the repository unchanged as a String. Nothing here checks its value, so
     * the caller must supply whatever form the repository call expects.
     */
    fun setAgreeTaxMode(isAgree: String,onBack: AbstractCustomSubscriber<DefaultResponse>) =
            Injection.provideUserRepository(MainApplication.app).setAgreeTaxMode(isAgree)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onBack)
    /**
     *推送注册
     */
    fun pushRegister(onBack: AbstractCustomSubscriber<DefaultResponse>,userType:String,userId:String,deviceToken:String) :Subscription {
        // Same chain as the expression-bodied methods, only with an explicit Subscription return
        // type. The three identifiers are forwarded in the order userType, userId, deviceToken,
        // while this method takes onBack as its first parameter.
        return Injection.provideUserRepository(MainApplication.app).pushRegister(userType,userId,deviceToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onBack)
    }
    /**
     * 请求所有服务站点
     */
    fun allServiceDistrict(onBack: AbstractCustomSubscriber<ServiceAreaResponse>) =
            Injection.provideUserRepository(MainApplication.app).allServiceDistrict()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onBack)


    /**
     * 协议
     */
    fun protocol(onBack: AbstractCustomSubscriber<ProtocolResponse>) =
            Injection.provideUserRepository(MainApplication.app).protocol()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onBack)

    /**
     * 同意协议
     */
    fun agreeProtocol(onBack: AbstractCustomSubscriber<DefaultResponse>) =
            Injection.provideUserRepository(MainApplication.app).agreeProtocol()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onBack)

    /**
     * The reply type is the generic DefaultResponse, so any configuration values reach the caller
     * only through that type.
     */
    fun getConfigInfo(onBack: AbstractCustomSubscriber<DefaultResponse>):Subscription {
       // The explicit return lets a caller keep the Subscription. If the caller drops it, the
       // chain is not cancelled and onBack is still called on the main thread.
       return Injection.provideUserRepository(MainApplication.app).getConfigInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onBack)
    }

    /**
     * blockId is forwarded as is; an empty string is passed on to the repository rather than
     * rejected here.
     */
    fun getServiceInfo(blockId:String,onBack: AbstractCustomSubscriber<ServicePointResponse>) =
            Injection.provideUserRepository(MainApplication.app).getServiceInfo(blockId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onBack)

    /**
     * Coordinates travel as strings, longitude first and then latitude. For example, a caller
     * holding 120.15 and 30.28 passes "120.15" and "30.28". Swapping them asks for a different
     * place, and this class raises no error.
     */
    fun getStationInfo(longitude:String,latitude:String,onBack: AbstractCustomSubscriber<StationResponse>)=
            Injection.provideUserRepository(MainApplication.app).getStationInfo(longitude,latitude)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onBack)


    /**
     * 请求天气信息
     */
    fun weather(province:String,city:String,county:String,onBack: AbstractCustomSubscriber<WeatherResponse>) =
            Injection.provideUserRepository(MainApplication.app).weather(province,city,county)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onBack)


    /**
     * 订单通知
     */
    fun orderNotice(onBack: AbstractCustomSubscriber<DefaultResponse>) =
            Injection.provideUserRepository(MainApplication.app).orderNotice()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onBack)

    /**
     * Shares H5Response with getEventCode, so the same subscriber type can handle both replies.
     */
    fun getEventH5(onBack: AbstractCustomSubscriber<H5Response>) :Subscription{
       // The order of operators matters here. subscribeOn may sit anywhere in the chain, but
       // observeOn must come after the repository call. That way only the delivery to onBack moves
       // to the main thread, not the request itself.
       return Injection.provideUserRepository(MainApplication.app).getEventH5()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onBack)
    }

    /**
     * Same call shape as getEventH5 but a separate repository method. The two are not combined, so
     * fetching both takes two calls and gives two Subscriptions.
     */
    fun getEventCode(onBack: AbstractCustomSubscriber<H5Response>) :Subscription{
        // onBack is passed as the whole subscriber rather than as lambdas, so its own onNext,
        // onError and onCompleted define all handling. Give each call its own subscriber instance,
        // because unsubscribing the returned Subscription also unsubscribes the subscriber that
        // was passed in.
        return Injection.provideUserRepository(MainApplication.app).getEventCode()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onBack)
    }

    /**
     * 邀请信息
     */
    fun invitation(onBack: AbstractCustomSubscriber<InvitationResponse>) =
            Injection.provideUserRepository(MainApplication.app).invitation()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onBack)


    /**
     * 分类列表（提前）
     */
    fun cateShowList(operatorRegion:String,onBack: AbstractCustomSubscriber<HomeCategoryResponse>) =
            Injection.provideUserRepository(MainApplication.app).cateShowList(operatorRegion)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onBack)


    /**
     * 分类列表（提后）
     */
    fun cateAfterShowList(onBack: AbstractCustomSubscriber<HomeCategoryResponse>) =
            Injection.provideUserRepository(MainApplication.app).cateAfterShowList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onBack)


    /**
     * 绿点支付
     */
    fun greenPay(orderId:String,psw:String,onBack: AbstractCustomSubscriber<DefaultResponse>) =
            Injection.provideUserRepository(MainApplication.app).greenPay(orderId,psw)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onBack)

    /**
     * 支付宝支付 提前
     */
    fun aliPay(orderId:String,onBack: AbstractCustomSubscriber<WxPayResponse>) =
            Injection.provideUserRepository(MainApplication.app).aliPay(SpEditor.getInstance(MainApplication.mContext).loadStringInfo(
                    "ID"), orderId,null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onBack)
    /**
     * 微信支付 提前
     */
    fun wxPay(orderId:String,onBack: AbstractCustomSubscriber<WxPayResponse>) =
            Injection.provideUserRepository(MainApplication.app).wxPay(SpEditor.getInstance(MainApplication.mContext).loadStringInfo(
                    "ID"),orderId,null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onBack)

    /**
     * 支付密码
     */
    fun getPayPassword(amount:String,onBack: AbstractCustomSubscriber<DefaultResponse>) =
            Injection.provideUserRepository(MainApplication.app).getPayPassword(amount)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onBack)


    /**
     * 中心仓库统计信息
     */
    fun getWarehouseStatistics(onBack: AbstractCustomSubscriber<WarehouseStatisticsResponse>) :Subscription{
        // Takes no arguments, unlike getWarehouseStatisticsDetail below, which narrows its request
        // with a blockId.
        return Injection.provideUserRepository(MainApplication.app).getWarehouseStatistics()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onBack)
    }

    /**
     * 各类别收购详情统计
     */
    fun getWarehouseStatisticsDetail(blockId:String,onBack: AbstractCustomSubscriber<WarehouseStatisticsDetailResponse>) =
            Injection.provideUserRepository(MainApplication.app).getWarehouseStatisticsDetail(blockId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onBack)

    /**
     * 未打包详情
     */
    fun getUnpackedList(block_id:String,onBack: AbstractCustomSubscriber<InventoryRecordResponse>) =
            Injection.provideUserRepository(MainApplication.app).getUnpackedList(block_id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onBack)

    /**
     * 已打包详情
     */
    fun getPackedList(block_id:String,onBack: AbstractCustomSubscriberKT<InventoryRecordResponse>) :Subscription{
        // The only public method here whose callback is an AbstractCustomSubscriberKT rather than
        // an AbstractCustomSubscriber. Its sibling getUnpackedList takes the other type, so a
        // caller handling both lists needs a matching subscriber for each.
        return Injection.provideUserRepository(MainApplication.app).getPackedList(block_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onBack)

    }

    /**
     * 是否绑定过支付方式
     */
    fun isBindPayType(onBack: AbstractCustomSubscriber<BindpayTypeResponse>) : Subscription{
        // Passes no user id, unlike aliPay and wxPay. Those two read "ID" from SpEditor through
        // MainApplication.mContext and send null as their third argument.
        return Injection.provideUserRepository(MainApplication.app).isBindPayType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onBack)
    }

    /**
     * 回收首页 回收统计
     */
    fun getHomeRecoveryStatistics(dateStart: String, dateEnd: String,blockId:String,onBack: AbstractCustomSubscriber<RecoveryHomeStatisticsResponse>) =
            Injection.provideUserRepository(MainApplication.app).getHomeRecoveryStatistics(dateStart, dateEnd,blockId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onBack)

    /**
     * 回收首页
     */
    fun getBulkNewOrder(longitude: String, latitude: String,onBack: AbstractCustomSubscriber<BulNewOrderResponse>) =
            Injection.provideUserRepository(MainApplication.app).getBulkNewOrder(longitude, latitude)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onBack)


    /**
     * 回收按日统计
     */
    fun getBlockStatistics(day: String, blockId:String,onBack: AbstractCustomSubscriber<RecoveryHomeStatisticsResponse>) =
            Injection.provideUserRepository(MainApplication.app).getBlockStatistics(day,blockId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onBack)

    /**
     * 回收统计页面
     */
    fun getRecoveryStatistics(dateStart: String, dateEnd: String, onBack: AbstractCustomSubscriber<RecoveryStatisticsResponse>) =
            Injection.provideUserRepository(MainApplication.app).getRecoveryStatistics(dateStart, dateEnd)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onBack)

    /**
     * 获取换算率
     */
    fun onProportion(onBack: AbstractCustomSubscriber<ChangeRateResponse>) =
            Injection.provideUserRepository(MainApplication.app).onProportion()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onBack)


    /**
     * 客户信息-上传镜头数据
     */
    fun uploadCameraImage(onBack: AbstractCustomSubscriber<CameraResponse>, file: File, customerId: String) =
            Injection.provideUserRepository(MainApplication.app).uploadCameraImage(file, customerId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onBack)

    /**
     * 打卡
     */
    fun clockStation(onBack: AbstractCustomSubscriber<DefaultResponse>, img1: String,img2:String,block_id:String,longitude: String,latitude:String) =
            Injection.provideUserRepository(MainApplication.app).clockStation(img1,img2,block_id,longitude,latitude)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onBack)


    /**
     * 客户信息-备份镜头数据
     */
    fun backUpCameraImage(onBack: AbstractCustomSubscriber<DefaultResponse>, file: File, customerId: String, categoryName:String) =
            Injection.provideUserRepository(MainApplication.app).backUpCameraImage(file, customerId,categoryName)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onBack)

    /**
     * 上传图片
     */
    private fun uploadImageFile(file: File, onBack: AbstractCustomSubscriberKT<UploadImageResponse>) =
            Injection.provideUserRepository(MainApplication.app).uploadImageFile(file)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onBack)

    /**
     * 获取修改令牌
     */
    fun getModifyToken(onBack: AbstractCustomSubscriber<DefaultResponse>): Subscription {
        // Returns the Subscription so a caller can cancel the request. This class stores nothing
        // from the reply, so the caller must keep whatever onBack receives.
        return Injection.provideUserRepository(MainApplication.app).getModifyToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onBack)
    }

    /**
     * 获取服务区域信息
     */
    fun getServiceArea(onBack: AbstractCustomSubscriber<AddressResponse>): Subscription {
        // Replies with AddressResponse, while allServiceDistrict replies with ServiceAreaResponse,
        // so a subscriber written for one of these area lookups cannot be passed to the other.
        return Injection.provideUserRepository(MainApplication.app).getServiceArea()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onBack)
    }
}
