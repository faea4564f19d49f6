/*
 * Serves the supplies screens as LiveData fed by network calls. Each public method sends one
 * request through the user repository from Injection, runs it on the IO scheduler and observes on
 * the Android main thread. When the subscriber's next fires, it posts the response, or its data,
 * into one of the fields below. Every subscriber is given loadingState. Several methods post into
 * the same field, so an observer sees whichever request finished last. uploadImg alone returns its
 * Subscription and reports through a callback rather than a field.
 */
package com.lib.jiabao_w.viewmodels.repository

import androidx.lifecycle.MutableLiveData

import cn.com.zenvifen.httpclient.network.model.CategoryTypeCancelReasonResponse
import cn.com.zenvifen.httpclient.network.model.DefaultResponse
import cn.com.zenvifen.httpclient.network.model.GoodsChildData
import cn.com.zenvifen.httpclient.network.model.HistoryRecordResponse
import cn.com.zenvifen.httpclient.network.model.ReasonData
import cn.com.zenvifen.httpclient.network.model.SuppliesData
import cn.com.zenvifen.httpclient.network.model.SuppliesDetailData
import cn.com.zenvifen.httpclient.network.model.SuppliesDetailResponse
import cn.com.zenvifen.httpclient.network.model.SuppliesGoodsInfoData
import cn.com.zenvifen.httpclient.network.model.SuppliesGoodsInfoResponse
import cn.com.zenvifen.httpclient.network.model.SuppliesGoodsSpecsResponse
import cn.com.zenvifen.httpclient.network.model.SuppliesResponse
import cn.com.zenvifen.httpclient.network.model.register.UploadImageResponse
import cn.com.zenvifen.repository.Injection

import com.calnevik.modulebase.base.BaseCommonViewModel
import com.lib.jiabao_w.MainApplication
import com.lib.jiabao_w.tool.AbstractCustomSubscriberKT
import com.lib.jiabao_w.utils.PopupWindowUtilsKT

import java.io.File

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class SuppliesModel : BaseCommonViewModel() {

    /**
     * Set to response.data by getGoodsInfoList.
     */
    val suppliesGoodsInfoData = MutableLiveData<SuppliesGoodsInfoData>()
    /**
     * Set to response.data by getGoodsInfoNormsList.
     */
    val goodsSpecsData = MutableLiveData<GoodsChildData>()
    /**
     * Holds the whole DefaultResponse from addGoodsApply, addRepairGoodsApply and setApplyOperate.
     * Because the three share it, the value alone does not show which request it answers.
     */
    val default = MutableLiveData<DefaultResponse>()
    /**
     * Set to response.data by getBlockGoodsList.
     */
    val suppliesData = MutableLiveData<SuppliesData>()
    /**
     * Receives the full HistoryRecordResponse, not only its data, from both getBlockApplyList and
     * getBlockRepairList, so a later result from either replaces an earlier one.
     */
    val categoryInfoListData = MutableLiveData<HistoryRecordResponse>()
    /**
     * Set to response.data by getCancelReason.
     */
    val cancelReasonData = MutableLiveData<ReasonData>()
    /**
     * Shared by getSuppliesRepairDetail and getSuppliesApplyDetail, so the last detail loaded
     * wins.
     */
    val suppliesDetailData = MutableLiveData<SuppliesDetailData>()
    var popWindowFilter: PopupWindowUtilsKT? = null
    val uploadData = MutableLiveData<String>()

    /**
     * Fetches the goods of one block for the given goodsType and posts the data part into
     * suppliesData.
     */
    fun getBlockGoodsList(blockId: String?, goodsType: String?) {
        Injection.provideUserRepository(MainApplication.app)
                .getBlockGoodsList(blockId, goodsType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : AbstractCustomSubscriberKT<SuppliesResponse>(loadingState) {
                    override fun next(response: SuppliesResponse) {
                        suppliesData.postValue(response.data)
                    }
                })
    }

    /**
     * Fetches goods info for a block and applyType; only response.data is posted, so observers
     * never see the wrapper.
     */
    fun getGoodsInfoList(blockId: String?, applyType: String) {
        Injection.provideUserRepository(MainApplication.app)
                .getGoodsInfoList(blockId, applyType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : AbstractCustomSubscriberKT<SuppliesGoodsInfoResponse>(loadingState) {
                    override fun next(response: SuppliesGoodsInfoResponse) {
                        suppliesGoodsInfoData.postValue(response.data)
                    }
                })
    }

    /**
     * Submits an apply request for blockId with item passed through unchanged. The outcome lands
     * in default, where it can be overwritten by the other two calls that post there.
     */
    fun addGoodsApply(blockId: String, item: String?) {
        Injection.provideUserRepository(MainApplication.app)
                .addGoodsApply(blockId, item)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : AbstractCustomSubscriberKT<DefaultResponse>(loadingState) {
                    override fun next(response: DefaultResponse) {
                        default.postValue(response)
                    }
                })
    }

    /**
     * Same flow as addGoodsApply, but for the repair request. It also posts into default.
     */
    fun addRepairGoodsApply(blockId: String, item: String?) {
        Injection.provideUserRepository(MainApplication.app)
                .addRepairGoodsApply(blockId, item)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : AbstractCustomSubscriberKT<DefaultResponse>(loadingState) {
                    override fun next(response: DefaultResponse) {
                        default.postValue(response)
                    }
                })
    }

    /**
     * Looks up the specs of the goods named goodsName in a block and posts them to goodsSpecsData.
     */
    fun getGoodsInfoNormsList(blockId: String?, goodsName: String) {
        Injection.provideUserRepository(MainApplication.app)
                .getGoodsInfoNormsList(blockId, goodsName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : AbstractCustomSubscriberKT<SuppliesGoodsSpecsResponse>(loadingState) {
                    override fun next(response: SuppliesGoodsSpecsResponse) {
                        goodsSpecsData.postValue(response.data)
                    }
                })
    }

    /**
     * Loads one page of apply records for a block, with page and limit passed as given. The whole
     * response goes to categoryInfoListData.
     */
    fun getBlockApplyList(blockId: String, status: Int?, page: String?, limit: String?) {
        // Status 0 is sent as an empty string and any other number as its text. For example, 0
        // becomes "" and 2 becomes "2".
        val statusStr = if (status == 0) "" else "$status"
        Injection.provideUserRepository(MainApplication.app)
                .getBlockApplyList(blockId, statusStr, page, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : AbstractCustomSubscriberKT<HistoryRecordResponse>(loadingState) {
                    override fun next(response: HistoryRecordResponse) {
                        categoryInfoListData.postValue(response)
                    }
                })
    }

    /**
     * Fetches cancel reasons for type and posts the reason data to cancelReasonData.
     */
    fun getCancelReason(type: String?) {
        Injection.provideUserRepository(MainApplication.app)
                .getCancelReason(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : AbstractCustomSubscriberKT<CategoryTypeCancelReasonResponse>(loadingState) {
                    override fun next(response: CategoryTypeCancelReasonResponse) {
                        cancelReasonData.postValue(response.data)
                    }
                })
    }


    /**
     * Repair-list counterpart of getBlockApplyList, with the same status mapping and the same
     * target field, so the two lists cannot be told apart by where they arrive.
     */
    fun getBlockRepairList(blockId: String, status: Int?, page: String?, limit: String?) {
        // As above, status 0 becomes "" and, for example, 3 becomes "3".
        val statusStr = if (status == 0) "" else "$status"
        Injection.provideUserRepository(MainApplication.app)
                .getBlockRepairList(blockId, statusStr, page, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : AbstractCustomSubscriberKT<HistoryRecordResponse>(loadingState) {
                    override fun next(response: HistoryRecordResponse) {
                        categoryInfoListData.postValue(response)
                    }
                })
    }

    /**
     * Loads the repair record identified by serial into suppliesDetailData.
     */
    fun getSuppliesRepairDetail(serial: String?) {
        Injection.provideUserRepository(MainApplication.app)
                .getSuppliesRepairDetail(serial)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : AbstractCustomSubscriberKT<SuppliesDetailResponse>(loadingState) {
                    override fun next(response: SuppliesDetailResponse) {
                        suppliesDetailData.postValue(response.data)
                    }
                })
    }

    /**
     * Loads the apply record identified by serial into the same suppliesDetailData as the repair
     * detail.
     */
    fun getSuppliesApplyDetail(serial: String?) {
        Injection.provideUserRepository(MainApplication.app)
                .getSuppliesApplyDetail(serial)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : AbstractCustomSubscriberKT<SuppliesDetailResponse>(loadingState) {
                    override fun next(response: SuppliesDetailResponse) {
                        suppliesDetailData.postValue(response.data)
                    }
                })
    }

    /**
     * Sends operateType and reasonContent for the record serial. The DefaultResponse goes to
     * default like the two submit calls.
     */
    fun setApplyOperate(serial: String?, operateType: String, reasonContent: String) {
        Injection.provideUserRepository(MainApplication.app)
                .setApplyOperate(serial, operateType, reasonContent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : AbstractCustomSubscriberKT<DefaultResponse>(loadingState) {
                    override fun next(response: DefaultResponse) {
                        default.postValue(response)
                    }
                })
    }

    /**
     * Uploads the file at path and, on the main thread, passes the returned URL to block. The
     * Subscription is returned so the caller can cancel the upload.
     */
    fun uploadImg(path: String, block: (imgUrl: String) -> Unit): Subscription {
        return Injection.provideUserRepository(MainApplication.app)
                .uploadImageFile(File(path))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : AbstractCustomSubscriberKT<UploadImageResponse>(loadingState) {
                    override fun next(response: UploadImageResponse?) {
                        // A null response skips block entirely, so the caller gets no URL and no
                        // callback in that case.
                        response?.let {
                            block.invoke(it.data.url)
                        }
                    }
                })
    }


}
