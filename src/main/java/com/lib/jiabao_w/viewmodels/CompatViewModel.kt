/*
 * A shared ViewModel that turns CompatRepository requests into LiveData updates and callbacks for
 * screens. Each public method hands the repository an anonymous subscriber. Its success handler
 * usually accepts only response codes 0 or 200 and posts the data to one of the LiveData fields
 * below. Its error handler shows the server prompt as a toast. Some methods post 0 to loadingState
 * before the request and 1 when it completes, while others pass getLoadingState() into
 * AbstractCustomSubscriberKT. Because postValue is used, observers get values on the main thread,
 * and if several posts arrive before delivery, only the last one is seen.
 */
package com.lib.jiabao_w.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cn.com.zenvifen.common.model.MagicBoxResponseException
import cn.com.zenvifen.httpclient.network.model.AddressResponse
import cn.com.zenvifen.httpclient.network.model.AreaData
import cn.com.zenvifen.httpclient.network.model.CameraResponse
import cn.com.zenvifen.httpclient.network.model.DefaultResponse
import cn.com.zenvifen.httpclient.network.model.H5Data
import cn.com.zenvifen.httpclient.network.model.H5Response
import cn.com.zenvifen.httpclient.network.model.ProtocolData
import cn.com.zenvifen.httpclient.network.model.ProtocolResponse
import cn.com.zenvifen.httpclient.network.model.ServiceAreaResponse
import cn.com.zenvifen.httpclient.network.model.ServicePointData
import cn.com.zenvifen.httpclient.network.model.ServicePointResponse
import cn.com.zenvifen.httpclient.network.model.StationResponse
import cn.com.zenvifen.httpclient.network.model.TaxProtocolData
import cn.com.zenvifen.httpclient.network.model.TaxProtocolResponse
import cn.com.zenvifen.httpclient.network.model.UserDataResponse
import cn.com.zenvifen.httpclient.network.model.WxPayResponse
import cn.com.zenvifen.httpclient.network.model.register.UploadImageResponse
import cn.com.zenvifen.repository.Injection

import com.calnevik.modulebase.base.BaseCommonViewModel
import com.lanlatro.httplib.model.WeatherResponse
import com.lib.jiabao_w.MainApplication
import com.lib.jiabao_w.tool.AbstractCustomSubscriber
import com.lib.jiabao_w.tool.AbstractCustomSubscriberKT
import com.lib.jiabao_w.tool.ToastTools
import com.lib.jiabao_w.viewmodels.model.UserInfoBO
import com.lib.jiabao_w.viewmodels.repository.CompatRepository
import com.obrinia.common.util.SpEditor

import java.io.File

import unnamed.showToast

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Declared open so that screen-specific ViewModels can inherit these requests and the LiveData
 * they fill.
 */
open class CompatViewModel : BaseCommonViewModel(){

    /**
     * Every request in this class goes through this one repository object, which is read from
     * CompatRepository.instance when the ViewModel is built.
     */
    private val repository: CompatRepository = CompatRepository.instance


    /**
     * Although this is lazy, the initializer of userInfo on the next line reads it during
     * construction, so it is created as soon as the ViewModel is.
     */
    private val _userInfo: MutableLiveData<UserInfoBO> by lazy { MutableLiveData<UserInfoBO>()  }

    /**
     * Read-only view of the same object, so observers cannot post user info themselves.
     */
    val userInfo: LiveData<UserInfoBO> = _userInfo


    /**
     * The same applies here: serviceData reads this delegate at construction, so the lazy wrapper
     * never defers creation.
     */
    private val _serviceData: MutableLiveData<List<AreaData>> by lazy { MutableLiveData<List<AreaData>>()  }

    val serviceData: LiveData<List<AreaData>> =_serviceData


    /**
     * This is a var that shares its name with the uploadCameraImage(file, customerId) method. If a
     * caller replaces the instance, observers of the old instance stop getting upload results.
     */
    var uploadCameraImage: MutableLiveData<CameraResponse> =  MutableLiveData<CameraResponse>()
    /**
     * Receives only the URL string from uploadImg, not the whole response.
     */
    var uploadData: MutableLiveData<String> =  MutableLiveData<String>()
    var stationUploadData: MutableLiveData<DefaultResponse> =  MutableLiveData<DefaultResponse>()
    /**
     * Created on first access. It holds the event page URL taken from getEventH5, or null when the
     * response has no data.
     */
    val h5data: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    val protocolData: MutableLiveData<ProtocolData> by lazy { MutableLiveData<ProtocolData>() }

    val h5CodeData: MutableLiveData<H5Data> by lazy { MutableLiveData<H5Data>() }
    val servicePointData: MutableLiveData<ServicePointData> by lazy { MutableLiveData<ServicePointData>() }

    val stationData: MutableLiveData<StationResponse> by lazy { MutableLiveData<StationResponse>() }

    val weatherData: MutableLiveData<WeatherResponse> by lazy { MutableLiveData<WeatherResponse>() }

    /**
     * Both backUpCameraImage and getModifyToken post here, so an observer cannot tell from the
     * value alone which request produced it.
     */
    var data: MutableLiveData<DefaultResponse> =  MutableLiveData<DefaultResponse>()

    var taxProtocolData: MutableLiveData<TaxProtocolData> =  MutableLiveData<TaxProtocolData>()

    var addressData: MutableLiveData<AddressResponse> = MutableLiveData<AddressResponse>()

    /**
     * getPayPassword sets this to true after a successful request, and screens can also set it
     * directly through setDialog.
     */
    private val _dialog: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    fun getDialog(): LiveData<Boolean> =_dialog

    /**
     * Uses postValue, so it may be called from a background thread.
     */
    fun setDialog(isShow:Boolean) {
        _dialog.postValue(isShow)
    }


    /**
     * Filled only by getPayPassword(amount), and only after _dialog has been set to true.
     */
    private val _payPassword: MutableLiveData<DefaultResponse> = MutableLiveData<DefaultResponse>()

    fun getPayPassword(): LiveData<DefaultResponse> =_payPassword

    /**
     * Wraps the response in UserInfoBO only for codes 0 or 200. Any other code is dropped
     * silently, with no toast and no post.
     */
    fun getUserInfo_2() {
        repository.getUserInfo(object : AbstractCustomSubscriber<UserDataResponse>() {
            override fun onCustomNext(response: UserDataResponse) {
                if (response.code == 0 || response.code == 200) {
                    _userInfo.postValue(UserInfoBO(response))
                }
            }

            override fun onCustomError(e: MagicBoxResponseException) {
                showToast(e.resultMessage.prompt)
            }

            override fun onCustomCompleted() {

            }
        })
    }

    /**
     * Posts only response.data, so observers never see the code or message.
     */
    fun getTaxProtocol(){
        repository.getTaxProtocol(object : AbstractCustomSubscriber<TaxProtocolResponse>() {
            override fun onCustomNext(response: TaxProtocolResponse) {
                if (response.code == 0 || response.code == 200) {
                    taxProtocolData.postValue(response.data)
                }
            }

            override fun onCustomError(e: MagicBoxResponseException) {
                showToast(e.resultMessage.prompt)
            }

            override fun onCustomCompleted() {

            }
        })
    }

    /**
     * Sends isAgree unchanged. A success toast appears for codes 0 or 200 whatever value was sent,
     * so the toast does not confirm which choice was stored.
     */
    fun setAgreeTaxMode(isAgree:String){
        repository.setAgreeTaxMode(isAgree,object : AbstractCustomSubscriber<DefaultResponse>() {
            override fun onCustomNext(response: DefaultResponse) {
                if (response.code == 0 || response.code == 200) {
                    showToast("同意协议")
                }
            }

            override fun onCustomError(e: MagicBoxResponseException) {
                showToast(e.resultMessage.prompt)
            }

            override fun onCustomCompleted() {

            }
        })
    }


    /**
     * The district list reaches observers through the read-only serviceData.
     */
    fun allServiceDistrict() {
        repository.allServiceDistrict(object : AbstractCustomSubscriber<ServiceAreaResponse>() {
            override fun onCustomNext(response: ServiceAreaResponse) {
                if (response.code == 0 || response.code == 200) {
                    _serviceData.postValue(response.data)
                }
            }

            override fun onCustomError(e: MagicBoxResponseException) {

                showToast(e.resultMessage.prompt)
            }

            override fun onCustomCompleted() {}
        })
    }

    /**
     * Does not check the response code. A null response posts null to protocolData, so observers
     * must handle null.
     */
    fun protocol() {
        repository.protocol(object : AbstractCustomSubscriber<ProtocolResponse>() {
            override fun onCustomNext(response: ProtocolResponse?) {
                protocolData.postValue(response?.data)
            }

            override fun onCustomError(e: MagicBoxResponseException) {
                // A null prompt is skipped here, so no empty toast is shown.
                if (e.resultMessage.prompt != null) {
                    showToast(e.resultMessage.prompt)
                }
            }

            override fun onCustomCompleted() {}
        })
    }


    /**
     * On success, protocol() is called again so that protocolData shows the state after agreeing.
     * This makes two requests in sequence, and the second runs only if the first reaches next.
     */
    fun agreeProtocol() {
        repository.agreeProtocol(object : AbstractCustomSubscriberKT<DefaultResponse>() {
            override fun next(response: DefaultResponse) {
                protocol()
            }

            override fun onCustomCompleted() {}
        })
    }


    /**
     * The error and completion handling come from AbstractCustomSubscriberKT, since only next is
     * overridden.
     */
    fun getEventH5() {
        repository.getEventH5(object : AbstractCustomSubscriberKT<H5Response>() {
            override fun next(response: H5Response) {
                h5data.postValue(response.data?.url)
            }
        })
    }

    /**
     * Posts the whole H5Data object, while getEventH5 posts only its url.
     */
    fun getEventCode() {
        repository.getEventCode(object : AbstractCustomSubscriberKT<H5Response>() {
            override fun next(response: H5Response) {
                h5CodeData.postValue(response.data)
            }
        })
    }

    /**
     * Posts nothing. The result is kept only in shared preferences, under the key "configInfo", as
     * the value of is_order_msg_notice. Other code must read it from SpEditor.
     */
    fun getConfigInfo(){


        repository.getConfigInfo(object : AbstractCustomSubscriber<DefaultResponse>() {
            override fun onCustomNext(response: DefaultResponse) {
                if (response.code == 0 || response.code == 200) {
                    SpEditor.getInstance(MainApplication.mContext).saveStringInfo("configInfo",
                            response.data.is_order_msg_notice
                    )

                }
            }

            override fun onCustomError(e: MagicBoxResponseException) {
                showToast(e.resultMessage.prompt)
            }

            override fun onCustomCompleted() {}
        })
    }

    /**
     * The block argument may be left out by callers. The loading indicator is driven by the state
     * passed into the subscriber.
     */
    fun getServiceInfo(block:String="") {
        repository.getServiceInfo(block,object : AbstractCustomSubscriberKT<ServicePointResponse>(getLoadingState()) {
            override fun next(response: ServicePointResponse) {
                servicePointData.postValue(response.data)

            }
        })
    }

    /**
     * The post happens in the onCustomNext override, so stationData gets the whole response with
     * its code. The next override is left empty.
     */
    fun getStationInfo(longitude: String, latitude: String) {
        repository.getStationInfo(longitude, latitude,object : AbstractCustomSubscriberKT<StationResponse>(getLoadingState()) {

            override fun next(response: StationResponse) {

            }
            override fun onCustomNext(response: StationResponse) {
                stationData.postValue(response)
            }
        })
    }

    /**
     * Follows the same pattern as getStationInfo: the full WeatherResponse is posted from
     * onCustomNext, and next does nothing.
     */
    fun weather(province: String, city: String, county: String) {
        repository.weather(province, city, county,object : AbstractCustomSubscriberKT<WeatherResponse>(getLoadingState()) {
            override fun next(response: WeatherResponse) {
            }
            override fun onCustomNext(response: WeatherResponse) {
                weatherData.postValue(response)
            }
        })
    }


   /**
    * Both code branches are empty, so success stores nothing. The only visible effect is a toast
    * on error.
    */
   fun orderNotice() {
       repository.orderNotice(object : AbstractCustomSubscriber<DefaultResponse>() {
           override fun onCustomNext(response: DefaultResponse) {
               when(response.code){
                   0 -> {

                   }
                   200 -> {


                   }

               }
           }

           override fun onCustomError(e: MagicBoxResponseException) {
               showToast(e.resultMessage.prompt)
           }

           override fun onCustomCompleted() {

           }
       })
    }

    /**
     * Shows loading (0) before the request and hides it (1) in onCustomCompleted. For example,
     * code 200 calls jump(true), while code 500 calls jump(false) and then toasts response.msg. On
     * the error path jump is never called, so callers must not wait for it there.
     */
    fun greenPay(orderId: String,psw: String="",jump:(Boolean)->Unit) {
        loadingState.postValue(0)
        repository.greenPay(orderId , psw ,object : AbstractCustomSubscriber<DefaultResponse>() {
            override fun onCustomNext(response: DefaultResponse) {
                when(response.code){
                    0 ,200 ->{
                        jump(true)
                    }
                    else->{
                        jump(false)
                        ToastTools.showToast(response.msg)
                    }
                }
            }

            override fun onCustomError(e: MagicBoxResponseException) {
                // The prompt is null-checked here, unlike in most other error handlers.
                e.resultMessage.prompt?.let { showToast(it) }
            }

            override fun onCustomCompleted() {
                loadingState.postValue(1)
            }
        })
    }


    /**
     * The caller's success lambda runs only for codes 0 or 200. Any other code shows response.msg
     * instead, and the lambda is not called.
     */
    fun aliPay(orderId: String,success:(WxPayResponse)->Unit){
        repository.aliPay(orderId   ,object : AbstractCustomSubscriber<WxPayResponse>() {
            override fun onCustomNext(response: WxPayResponse) {
                if (response.code == 0 || response.code == 200) {
                    success(response)
                }else{
                    showToast(response.msg)
                }
            }

            override fun onCustomError(e: MagicBoxResponseException) {
                showToast(e.resultMessage.prompt)
            }

            override fun onCustomCompleted() {

            }
        })
    }


    /**
     * Handles results the same way as aliPay, but goes through the repository's wxPay request.
     */
    fun wxPay(orderId: String,success:(WxPayResponse)->Unit){
        repository.wxPay(orderId,object : AbstractCustomSubscriber<WxPayResponse>() {
            override fun onCustomNext(response: WxPayResponse) {
                if (response.code == 0 || response.code == 200) {
                    success(response)
                }else{
                    showToast(response.msg)
                }
            }

            override fun onCustomError(e: MagicBoxResponseException) {
                showToast(e.resultMessage.prompt)
            }

            override fun onCustomCompleted() {

            }
        })
    }

    /**
     * This overloads the name of the no-argument getter above. On success it posts true to _dialog
     * before it posts the response, so a dialog observer may react before the payPassword observer
     * does.
     */
    fun getPayPassword(amount: String) {
        loadingState.postValue(0)
        repository.getPayPassword(amount ,object : AbstractCustomSubscriber<DefaultResponse>() {
            override fun onCustomNext(response: DefaultResponse) {
                if (response.code == 0 || response.code == 200) {
                   _dialog.postValue(true)
                   _payPassword.postValue(response)
                }
            }

            override fun onCustomError(e: MagicBoxResponseException) {
                showToast(e.resultMessage.prompt)
            }

            override fun onCustomCompleted() {
                loadingState.postValue(1)
            }
        })
    }

    /**
     * Here the subscriber is the first argument, followed by the file and customerId. The result
     * goes to the uploadCameraImage field, with no code check.
     */
    fun uploadCameraImage(file: File, customerId: String) {
        loadingState.postValue(0)
        repository.uploadCameraImage(object : AbstractCustomSubscriber<CameraResponse>() {
            override fun onCustomNext(response: CameraResponse) {
               uploadCameraImage.postValue(response)
            }

            override fun onCustomError(e: MagicBoxResponseException) {
                showToast(e.resultMessage.prompt)
            }

            override fun onCustomCompleted() {
               loadingState.postValue(1)
            }
        }, file, customerId)
    }

    /**
     * Skips CompatRepository and uses the user repository from Injection. Work is subscribed on
     * the io scheduler and observed on the main thread. The returned Subscription lets the caller
     * unsubscribe, for example when a screen closes. A null response posts nothing, and otherwise
     * only data.url is posted.
     */
    fun uploadImg(path: String): Subscription {
      return  Injection.provideUserRepository(
                MainApplication.app).uploadImageFile(File(path)
        ).subscribeOn(
                Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(object : AbstractCustomSubscriberKT<UploadImageResponse?>(getLoadingState()){
                            override fun next(response: UploadImageResponse?) {
                                response?.let {
                                    uploadData.postValue(it.data.url)
                                }

                            }
                        }
                )
    }
    /**
     * The subscriber comes before the two image values, block_id and coordinates, in the order the
     * repository expects. The full response is posted to stationUploadData.
     */
    fun clockStation(img1: String,img2: String,block_id: String,longitude: String,latitude: String) {
        repository.clockStation(object : AbstractCustomSubscriberKT<DefaultResponse>(getLoadingState()) {

            override fun next(response: DefaultResponse) {
                  stationUploadData.postValue(response)
            }
        },img1,img2,block_id,longitude,latitude)
    }

    /**
     * Posts to the shared data field, the same one that getModifyToken uses. The loading state is
     * reset to 1 in onCustomCompleted.
     */
    fun backUpCameraImage(file: File, customerId: String,categoryName:String) {
        loadingState.postValue(0)
        repository.backUpCameraImage(object : AbstractCustomSubscriber<DefaultResponse>() {
            override fun onCustomNext(response: DefaultResponse) {
                data.postValue(response)
            }

            override fun onCustomError(e: MagicBoxResponseException) {
                showToast(e.resultMessage.prompt)
            }

            override fun onCustomCompleted() {

                loadingState.postValue(1)

            }
        }, file, customerId, categoryName)
    }

    /**
     * The token response is posted to data without any code check, so observers must check the
     * code themselves.
     */
    fun getModifyToken() {
        loadingState.postValue(0)
        repository.getModifyToken(object : AbstractCustomSubscriber<DefaultResponse>() {
            override fun onCustomNext(response: DefaultResponse) {
                data.postValue(response)
            }

            override fun onCustomError(e: MagicBoxResponseException) {
                showToast(e.resultMessage.prompt)
            }

            override fun onCustomCompleted() {

                loadingState.postValue(1)

            }
        })
    }


    /**
     * Posts the whole AddressResponse to addressData with no code check. It shows and hides
     * loading in the same way as the other upload and payment calls.
     */
    fun getServiceArea() {
        loadingState.postValue(0)
        repository.getServiceArea(object : AbstractCustomSubscriber<AddressResponse>() {
            override fun onCustomNext(response: AddressResponse) {
                addressData.postValue(response)
            }

            override fun onCustomError(e: MagicBoxResponseException) {
                showToast(e.resultMessage.prompt)
            }

            override fun onCustomCompleted() {

                loadingState.postValue(1)

            }
        })
    }
}
