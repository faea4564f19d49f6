/*
 * Drives a weighing screen's network calls and exposes their results as LiveData. bindDetail looks
 * up device details by the Bluetooth device's address. addClearingOrder submits a weighed clearing
 * order, and addWarehouseSubOrder submits a weighed warehouse sub-order. Each call goes through a
 * repository singleton with an anonymous subscriber, posts 0 to loadingState before it starts and
 * posts 1 when its subscriber completes, while errors surface only as toasts. Results come back
 * through _success, _status, _deviceResponse, the fictitiousNum field and the serial list, which
 * the screen reads after the calls return.
 */
package com.lib.jiabao_w.viewmodels

import android.bluetooth.BluetoothDevice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cn.com.zenvifen.common.model.MagicBoxResponseException
import cn.com.zenvifen.httpclient.network.model.ClearingOrderResponse.ConfirmOperationResponse
import cn.com.zenvifen.httpclient.network.model.DeviceResponse

import com.calnevik.modulebase.base.BaseCommonViewModel
import com.calnevik.modulebase.bus.LiveDataBus
import com.lib.jiabao_w.bluetooth.BlueToothInterface
import com.lib.jiabao_w.tool.AbstractCustomSubscriber
import com.lib.jiabao_w.viewmodels.repository.ClearRepository
import com.lib.jiabao_w.viewmodels.repository.WarehouseRepository

import rx.Subscription

import unnamed.showLongToast
import unnamed.showToast

class SortingGoodsWeightViewModel : BaseCommonViewModel() {

    /**
     * Overwritten with the fictitious number from every non-null clearing-order response, so it
     * holds the last one returned.
     */
    var fictitiousNum: String = ""

    /**
     * Gains one serial per successful warehouse sub-order, in arrival order; nothing in this class
     * removes entries.
     */
    val serial = mutableListOf<String>()

    private val _success = MutableLiveData<Boolean>()

    private val _status = MutableLiveData<String>()

    private val _weight = MutableLiveData<String>()

    private val _connected = MutableLiveData<Boolean>()

    val connectState = MutableLiveData<Int>()

    val success: LiveData<Boolean>
        get() = _success

    val status: LiveData<String>
        get() = _status

    val weight: LiveData<String>
        get() = _weight

    val connected: LiveData<Boolean>
        get() = _connected

    /**
     * Resets the success flag to false with setValue rather than postValue, so it must be called
     * on the main thread.
     */
    fun changeResult() {
        _success.value = false
    }

    private val repository = ClearRepository.getInstance()

    private val warehouseRepository = WarehouseRepository.getInstance()

    // Returns the device itself; its address is read but not returned
    val deviceAddress: BluetoothDevice?
        get() = mDevice?.also { it.address }

    private val _deviceResponse = MutableLiveData<DeviceResponse>()

    val deviceResponse: LiveData<DeviceResponse>
        get() = _deviceResponse

    private var mDevice: BluetoothDevice? = null

    private var bluetoothHelper: BlueToothInterface? = null

    /**
     * Releases the Bluetooth helper, if one was set, when the ViewModel is destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        bluetoothHelper?.close()
    }

    fun openBlueTooth() {

    }

    /**
     * Requires mDevice to be non-null, because the !! below throws otherwise; a non-null response
     * is posted to _deviceResponse and a null one is dropped.
     */
    fun bindDetail(): Subscription {
        loadingState.postValue(0)
        return repository.bindDetail(mDevice!!.address,
            object : AbstractCustomSubscriber<DeviceResponse?>() {
                override fun onCustomError(e: MagicBoxResponseException) {
                    e.resultMessage.prompt.showToast()
                }

                override fun onCustomNext(response: DeviceResponse?) {
                    response?.let { _deviceResponse.postValue(response) }
                }

                override fun onCustomCompleted() {
                    loadingState.postValue(1)
                }
            })
    }

    fun addClearingOrder(
        recycling_id: String,
        fictitious_num: String = "",
        order_weight: String,
        own_id: String,
        device_num: String
    ): Subscription {
        loadingState.postValue(0)
        return repository.addClearingOrder(
            recycling_id,
            fictitious_num,
            order_weight,
            own_id,
            device_num,
            object :
                AbstractCustomSubscriber<ConfirmOperationResponse?>() {
                override fun onCustomError(e: MagicBoxResponseException) {
                    e.resultMessage.prompt.showToast()
                }

                override fun onCustomNext(response: ConfirmOperationResponse?) {
                    if (response != null) {
                        // Codes 200 and 0 both count as success; any other code only shows the
                        // server message.
                        if (response.code == 200 || response.code == 0) {
                            _status.postValue(response.data.status)
                            // Status "1" shows the server message and leaves success unset; any
                            // other status counts as done. For example, code 200 with status "2"
                            // and an empty fictitious_num posts true to the refresh_list bus and
                            // then to _success.
                            when (response.data.status) {
                                "1" -> {
                                    response.data.message.showLongToast()
                                }
                                else -> {
                                    if (fictitious_num.isEmpty()) {
                                        // Sent only when no fictitious number was passed in;
                                        // setValue, unlike the postValue calls around it, must run
                                        // on the main thread.
                                        LiveDataBus.get().with("refresh_list").value = true
                                    }
                                    _success.postValue(true)
                                }
                            }
                        } else {
                            response.data.message.showLongToast()
                        }
                        // Runs for every non-null response, whether its code counted as success or
                        // not.
                        fictitiousNum = response.data.fictitiousNum

                    }
                }

                override fun onCustomCompleted() {
                    loadingState.postValue(1)
                }
            })
    }


    fun addWarehouseSubOrder(
        weigh: String,
        second_id: String,
        device_num: String
    ): Subscription {
        loadingState.postValue(0)
        return warehouseRepository.addWarehouseSubOrder(
            weigh,
            second_id,
            device_num,
            object :
                AbstractCustomSubscriber<ConfirmOperationResponse?>() {
                override fun onCustomError(e: MagicBoxResponseException) {
                    e.resultMessage.prompt.showToast()
                }

                override fun onCustomNext(response: ConfirmOperationResponse?) {
                    if (response != null) {
                        if (response.code == 200 || response.code == 0) {
                            // The serial is appended before success is posted, so an observer
                            // reacting to success already finds the new entry in the list.
                            serial.add(response.data.serial)
                            _success.postValue(true)
                        } else {
                            response.data.message.showLongToast()
                        }

                    }
                }

                override fun onCustomCompleted() {
                    loadingState.postValue(1)
                }
            })
    }

}
