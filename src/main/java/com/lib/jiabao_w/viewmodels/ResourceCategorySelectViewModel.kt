/*
 * Backs a recycling and weighing screen: each public request method calls RecoveryRepository with
 * an inline subscriber, and successful results are posted to LiveData fields for the UI to
 * observe. Most requests post 0 to loadingState before they start, and the
 * AbstractCustomSubscriber callbacks post 1 in onCustomCompleted. getAppVersion runs before the
 * category, waste-submit and waste-detail requests, so repository.app_type is set first. orderId
 * is shared state: submitWaste appends serials to it, deleteItem removes them, and getWasteDetail
 * sends the current value. The Bluetooth scale and printer devices are only held here and are set
 * by the caller.
 */
package com.lib.jiabao_w.viewmodels

import android.bluetooth.BluetoothDevice
import android.content.pm.PackageInfo
import android.os.Build
import android.os.Bundle
import android.widget.PopupWindow

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cn.com.zenvifen.common.model.MagicBoxResponseException
import cn.com.zenvifen.httpclient.network.model.CategorySubmitResponse
import cn.com.zenvifen.httpclient.network.model.DefaultResponse
import cn.com.zenvifen.httpclient.network.model.DeviceResponse
import cn.com.zenvifen.httpclient.network.model.LargeListResponse
import cn.com.zenvifen.httpclient.network.model.PackResponse
import cn.com.zenvifen.httpclient.network.model.ResourceCategoryResponse

import com.lib.jiabao_w.MainApplication
import com.lib.jiabao_w.bluetooth.BlueToothInterface
import com.lib.jiabao_w.modules.weigh.ResourceCategoryBO
import com.lib.jiabao_w.modules.weigh.ResourceDetailBO
import com.lib.jiabao_w.tool.AbstractCustomSubscriber
import com.lib.jiabao_w.tool.AbstractCustomSubscriberKT
import com.lib.jiabao_w.viewmodels.repository.RecoveryRepository
import com.obrinia.common.util.SpEditor

import rx.Subscription

import unnamed.showToast

class ResourceCategorySelectViewModel : CompatViewModel() {

    /**
     * Read once from SpEditor under the key "ID" when the ViewModel is built, so a later change to
     * that stored value is not seen by this instance.
     */
    val id = SpEditor.getInstance(MainApplication.mContext).loadStringInfo("ID")

    private val repository: RecoveryRepository = RecoveryRepository.instance

    /**
     * Both getCategoryList_2 and getPackWasteList post into this one LiveData, so an observer
     * cannot tell which request produced a value.
     */
    private val _categoryList: MutableLiveData<ResourceCategoryBO> by lazy { MutableLiveData<ResourceCategoryBO>() }
    private val _largeListResponse: MutableLiveData<LargeListResponse> by lazy { MutableLiveData<LargeListResponse>() }
    /**
     * Only getWasteDetail fills this, and only when the response has data and a success code.
     */
    private val _wasteList: MutableLiveData<ResourceDetailBO> by lazy { MutableLiveData<ResourceDetailBO>() }
    private val _weight = MutableLiveData<String>()

    private val _connected = MutableLiveData<Boolean>()

    val weight: LiveData<String>
        get() = _weight

    val connected: LiveData<Boolean>
        get() = _connected
    val categoryList: LiveData<ResourceCategoryBO>
        get() = _categoryList

    val largeListResponse: LiveData<LargeListResponse>
        get() = _largeListResponse


    val wasteList: LiveData<ResourceDetailBO>
        get() = _wasteList

    var bluetoothHelper: BlueToothInterface? = null

    /**
     * Comma-separated list of submitted serials, empty at start; it is the single input that
     * getWasteDetail sends.
     */
    var orderId: String = ""

    var typeId: Int = 0

    var connectState = MutableLiveData<Int>()

    val connectPrintState = MutableLiveData<Int>()

    /**
     * Public and mutable, unlike the other backing fields; largeSubmit posts the returned serial
     * here.
     */
    val _result = MutableLiveData<String>()

    val result: LiveData<String>
        get() = _result

    private val _deviceResponse = MutableLiveData<DeviceResponse>()
    val deviceResponse: LiveData<DeviceResponse>
        get() = _deviceResponse

    private val _packInfoResponse = MutableLiveData<PackResponse>()
    val packResponse: LiveData<PackResponse>
        get() = _packInfoResponse

    private val _packResultResponse = MutableLiveData<PackResponse>()
    val packResultResponse: LiveData<PackResponse>
        get() = _packResultResponse

    val mapData = MutableLiveData<CategorySubmitResponse.Data>()
    /**
     * Updated only after a successful getPackageInfo response, so a failed lookup leaves the
     * earlier value in place.
     */
    var packId: String = ""

    /**
     * Below API 28 this uses the int versionCode, widened to Long, and from API 28 on it uses
     * longVersionCode. If the lookup throws, code stays 0 and "0" is stored. The result is written
     * as a decimal string into repository.app_type.
     */
    fun getAppVersion() {
        val packageManager = MainApplication.mContext.packageManager
        val packInfo: PackageInfo
        var code = 0L
        try {
            packInfo = packageManager.getPackageInfo(MainApplication.mContext.packageName, 0)
            //获取versionCode（建议使用新方法getLongVersionCode()）
            code = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                packInfo.versionCode.toLong()
            } else {
                packInfo.longVersionCode
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        repository.app_type = code.toString()
    }

    /**
     * Same flow as getPackWasteList but on the category-select endpoint, and it refreshes app_type
     * first; the returned Subscription lets the caller unsubscribe.
     */
    fun getCategoryList_2(): Subscription {
        loadingState.postValue(0)
        getAppVersion()
        return repository.getResourceCategorySelect(
                object : AbstractCustomSubscriber<ResourceCategoryResponse>() {
                    override fun onCustomError(e: MagicBoxResponseException) {
                        showToast(e.getResultMessage().prompt)
                    }

                    override fun onCustomNext(response: ResourceCategoryResponse) {
                        // A response with null data posts nothing, but onCustomCompleted still
                        // posts 1 to loadingState.
                        if (response.data != null) {
                            _categoryList.postValue(ResourceCategoryBO(response))
                        }
                    }

                    override fun onCustomCompleted() {
                        loadingState.postValue(1)
                    }
                }
        )
    }

    fun getDeviceAddress(): BluetoothDevice? {
        mDevice?.address
        return mDevice
    }

    fun setDeviceAddress(device: BluetoothDevice) {
        mDevice = device
    }

    fun setPrintDeviceAddress(device: BluetoothDevice) {
        mPrintDevice = device
    }


    /**
     * Set only through setDeviceAddress and setPrintDeviceAddress; both stay null until the caller
     * picks a device.
     */
    var mDevice: BluetoothDevice? = null
    var mPrintDevice: BluetoothDevice? = null

    fun getPackWasteList(): Subscription {
        loadingState.postValue(0)
        return repository.getPackWasteList(
                object : AbstractCustomSubscriber<ResourceCategoryResponse>() {
                    override fun onCustomError(e: MagicBoxResponseException) {
                        showToast(e.getResultMessage().prompt)
                    }

                    override fun onCustomNext(response: ResourceCategoryResponse) {
                        if (response.data != null) {
                            _categoryList.postValue(ResourceCategoryBO(response))
                        }
                    }

                    override fun onCustomCompleted() {
                        loadingState.postValue(1)
                    }
                }
        )
    }

    /**
     * The loadingState passed to AbstractCustomSubscriberKT is handed to that base class, and next
     * only forwards the response.
     */
    fun getLargeList(bulkId: String): Subscription {
        loadingState.postValue(0)
        return repository.largeList(object : AbstractCustomSubscriberKT<LargeListResponse>(loadingState) {
            override fun next(response: LargeListResponse) {
                _largeListResponse.postValue(response)
            }
        }, bulkId)
    }

    /**
     * Codes 200 and 0 both count as success; any other code shows the server msg and posts nothing
     * to result.
     */
    fun largeSubmit(serial: String, isElevator: String, storey: String, storeyFee: String, sfl: String, isFree: String, orderDetail: String): Subscription {
        return repository.largeSubmit(object : AbstractCustomSubscriberKT<DefaultResponse>(loadingState) {
            override fun next(response: DefaultResponse) {
                if (response.code != 200 && response.code != 0) {
                    showToast(response.msg)
                } else {
                    _result.postValue(response.data.serial)
                }
            }
        }, serial, isElevator, storey, storeyFee, sfl, isFree, orderDetail)
    }

    /**
     * Posts no loading state, and the completion callback does nothing, so the loading indicator
     * is not affected by this lookup.
     */
    fun bindDetail(address: String): Subscription {
        return repository.bindDetail(address, object : AbstractCustomSubscriber<DeviceResponse>() {
            override fun onCustomNext(response: DeviceResponse?) {
                if (response != null) {
                    _deviceResponse.postValue(response)
                }
            }

            override fun onCustomCompleted() {

            }

            override fun onCustomError(e: MagicBoxResponseException) {
                showToast(e.getResultMessage().prompt)
            }
        })
    }

    /**
     * popupWindow is closed only on success, so on an error code the popup stays open and shows
     * the message.
     */
    fun submitWaste(popupWindow: PopupWindow, bundle: Bundle): Subscription {
        loadingState.postValue(0)
        SpEditor.getInstance(MainApplication.mContext).loadStringInfo("RECYCLING_ROLE")
        getAppVersion()
        return repository.submitWaste(
                bundle,
                object : AbstractCustomSubscriber<DefaultResponse>() {
                    override fun onCustomError(e: MagicBoxResponseException) {
                        showToast(e.getResultMessage().prompt)
                    }

                    override fun onCustomNext(response: DefaultResponse) {
                        // When data is null and the code is a success code, nothing is shown.
                        if (response.data != null || (response.code != 200 && response.code != 0)) {
                            if (response.code != 200 && response.code != 0) {
                                showToast(response.msg)
                            } else {
                                showToast("添加成功")
                                // Appends with a comma separator only when orderId already has
                                // content: "" plus serial A1 gives "A1", then A2 gives "A1,A2".
                                // The waste detail list is then reloaded with the new value.
                                orderId += ("${if (orderId.isEmpty()) "" else ","}${response.data.serial}")
                                getWasteDetail()
                                popupWindow.dismiss()
                            }
                        }
                    }

                    override fun onCustomCompleted() {
                        loadingState.postValue(1)
                    }
                }
        )
    }


    /**
     * The response and its completion are both ignored, so the caller gets no result back apart
     * from the Subscription.
     */
    fun changeStation(bundle: Bundle): Subscription {
        return repository.changeStation(
                bundle,
                object : AbstractCustomSubscriberKT<DefaultResponse>() {
                    override fun next(response: DefaultResponse) {

                    }

                    override fun onCustomCompleted() {

                    }
                }
        )
    }

    /**
     * Returns true when no serial is left in orderId, in which case no reload was started, and
     * false when getWasteDetail was called again.
     */
    fun deleteItem(id: String): Boolean {
        return deleteSerialItem(id)
    }


    /**
     * orderId is cleared first and then rebuilt from the pieces that are kept. If there is a
     * single piece, including the empty string, which splits to one empty item, it returns true
     * without comparing it to delete_serial.
     */
    private fun deleteSerialItem(delete_serial: String): Boolean {
        val serialItems = orderId.split(",".toRegex()).toTypedArray()
        orderId = ""
        if (serialItems.size == 1) {
            return true
        }
        serialItems.forEach {
            if (it != delete_serial && it.isNotEmpty()) {
                // Each kept serial gets a comma after it whenever the split had more than one
                // piece: "A1,A2" minus A2 becomes "A1,", which is not empty, so the method reloads
                // and returns false.
                orderId += ("${if (it.isEmpty()) "" else "$it${if (serialItems.size > 1) "," else ""}"}")
            }
        }

        if (orderId.isEmpty()) return true
        getWasteDetail()
        return false
    }

    /**
     * Sends the current orderId, so it must run after orderId has been updated by submitWaste or
     * deleteSerialItem.
     */
    fun getWasteDetail() {
        loadingState.postValue(0)
        getAppVersion()
        repository.getWasteList(orderId,
                object : AbstractCustomSubscriber<DefaultResponse>() {
                    override fun onCustomError(e: MagicBoxResponseException) {
                        showToast(e.getResultMessage().prompt)
                    }

                    override fun onCustomNext(response: DefaultResponse) {
                        // Same filter as submitWaste: a success code with null data shows nothing
                        // and posts nothing.
                        if (response.data != null || (response.code != 200 && response.code != 0)) {
                            if (response.code != 200 && response.code != 0) {
                                showToast(response.msg)
                            } else {
                                _wasteList.postValue(ResourceDetailBO(response))
                            }
                        }
                    }

                    override fun onCustomCompleted() {
                        loadingState.postValue(1)
                    }
                }
        )
    }

    /**
     * packId is copied into the field only inside the success branch, so packResponse observers
     * see a value that matches the stored packId.
     */
    fun getPackageInfo(packId: String, secondId: String, deviceId: String) {
        loadingState.postValue(0)
        repository.getPackageInfo(packId, secondId,
                object : AbstractCustomSubscriber<PackResponse>() {
                    override fun onCustomError(e: MagicBoxResponseException) {
                        showToast(e.getResultMessage().prompt)
                    }

                    override fun onCustomNext(response: PackResponse) {
                        if (response.data != null || (response.code != 200 && response.code != 0)) {
                            if (response.code != 200 && response.code != 0) {
                                showToast(response.msg)
                            } else {
                                // 保存 packId 供后续使用
                                this@ResourceCategorySelectViewModel.packId = packId
                                _packInfoResponse.postValue(response)
                            }
                        }
                    }

                    override fun onCustomCompleted() {
                        loadingState.postValue(1)
                    }
                }
        )
    }

    /**
     * Every response is posted as it is, with none of the 200/0 code check used by the other
     * methods.
     */
    fun submitPackageInfo(weight: String, secondId: String, deviceId: String, recyclingId: String, ownCategoryId: String) {
        loadingState.postValue(0)
        repository.submitPackageInfo(weight, secondId, deviceId, recyclingId, ownCategoryId,
                object : AbstractCustomSubscriberKT<PackResponse>(loadingState) {
                    override fun next(response: PackResponse) {
                        _packResultResponse.postValue(response)
                    }
                }
        )
    }

    /**
     * Only response.data is posted to mapData, not the whole response.
     */
    fun mapFrontendCategory(ownCategoryId: String) {
        loadingState.postValue(0)
        repository.mapFrontendCategory(ownCategoryId,
                object : AbstractCustomSubscriberKT<CategorySubmitResponse>(loadingState) {
                    override fun next(response: CategorySubmitResponse) {
                        mapData.postValue(response.data)
                    }
                }
        )
    }
}
