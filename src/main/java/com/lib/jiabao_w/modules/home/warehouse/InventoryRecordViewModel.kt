/*
 * Loads a block's packed or unpacked inventory list and runs the clear and delete actions on its
 * packages. getList remembers the block id, calls the repository and publishes an accepted
 * response as an InventoryRecordBO through LiveData. Both actions run on the IO scheduler, deliver
 * their result on the main thread, and on success call getList again so that observers receive the
 * refreshed list.
 */
package com.lib.jiabao_w.modules.home.warehouse

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.com.zenvifen.httpclient.network.model.InventoryRecordResponse
import cn.com.zenvifen.httpclient.network.model.SimpleResponse
import cn.com.zenvifen.repository.Injection
import com.calnevik.modulebase.base.BaseCommonViewModel
import com.lib.jiabao_w.MainApplication
import com.lib.jiabao_w.tool.AbstractCustomSubscriberKT
import com.lib.jiabao_w.viewmodels.repository.CompatRepository
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import unnamed.showToast

class InventoryRecordViewModel : BaseCommonViewModel() {
    var repository: CompatRepository = CompatRepository.instance
    /**
     * Initialised as soon as the view model is constructed, because the public field below reads
     * it right away.
     */
    private val _inventoryRecordBO: MutableLiveData<InventoryRecordBO> by lazy {
        MutableLiveData<InventoryRecordBO>()
    }
    /**
     * Exposed read-only so that only this class can post values.
     */
    val inventoryRecordBO: LiveData<InventoryRecordBO> = _inventoryRecordBO
    /**
     * Empty until getList first runs; the fragment reads it back when it starts a clear or a
     * delete.
     */
    var blockId: String = ""


    fun deletePackLabel(id: String, blockId: String, isPacked: Boolean) {
        Injection.provideUserRepository(MainApplication.app).deletePackLabel(id)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AbstractCustomSubscriberKT<SimpleResponse>(loadingState) {
                override fun next(response: SimpleResponse) {
                    getList(blockId, isPacked)
                }

            })
    }

    fun unpackedCancel(blockId: String,second_id:String, isPacked: Boolean) {
        Injection.provideUserRepository(MainApplication.app).unpackedCancel(blockId,second_id)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AbstractCustomSubscriberKT<SimpleResponse>(loadingState) {
                override fun next(response: SimpleResponse) {
                    getList(blockId, isPacked)
                }

            })
    }
    fun getList(blockId: String, isPacked: Boolean) {

        this.blockId = blockId

        // Signals loading before the request starts; the two action subscribers are handed
        // loadingState directly instead.
        loadingState.postValue(0)
        val subscriber = object : AbstractCustomSubscriberKT<InventoryRecordResponse>() {
            override fun next(response: InventoryRecordResponse) {
                // Only codes 0 and 200 count as success; for example, a code of 500 shows msg as a
                // toast and leaves the LiveData holding its previous list.
                if (response.code != 0 && response.code != 200) {
                    response.msg.showToast()
                    return
                }
                _inventoryRecordBO.postValue(InventoryRecordBO(response))
            }
        }
        // The packed flag only chooses the repository endpoint, and the same subscriber handles
        // either response.
        if (isPacked) {
            repository.getPackedList(blockId, subscriber)
        } else {
            repository.getUnpackedList(blockId, subscriber)
        }
    }
}
