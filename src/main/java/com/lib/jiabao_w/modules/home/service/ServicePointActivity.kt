/*
 * Shows one service point's figures and lets the worker open the photo step to go online or
 * offline. The block id comes from the launch intent, or from a station lookup made with the
 * location that arrives on the "locationService" bus channel. A successful lookup stores the block
 * id and requests service info. The observed service data then fills the views through getData.
 * onResume refreshes the service info whenever a block id is already known.
 */
package com.lib.jiabao_w.modules.home.service

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import cn.com.zenvifen.httpclient.network.model.ServicePointData
import cn.com.zenvifen.httpclient.network.model.StationResponse
import com.calnevik.modulebase.base.BaseCommonActivity
import com.calnevik.modulebase.bus.LiveDataBus
import com.calnevik.modulebase.util.GpsUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lib.jiabao.util.CustomToast
import com.lib.jiabao_w.R
import com.lib.jiabao_w.tool.ToastTools
import com.lib.jiabao_w.ui.main.MainActivityV2
import com.lib.jiabao_w.viewmodels.CompatViewModel
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_point_service.*

class ServicePointActivity : BaseCommonActivity() {
    // Also passed to loadingAnimation, so the view model's requests drive the loading indicator.
    private val viewModel: CompatViewModel by viewModels()
    // Last location received from the bus; null until the first event. Read by getLocation and by
    // the submit button.
    private var location: MainActivityV2.Location? = null
    // Set by the first bus location and never reset, so later bus locations only update location.
    // A new station lookup then comes only from tapping tvLocation.
    private var isRequestLocation = false
    // 0 means no block known. Filled from the intent extra, then replaced by the station response.
    private var blockId = 0

    override fun getLayoutID() = R.layout.activity_point_service

    override fun initView() {
        setBarTransparent()
        loadingAnimation(viewModel)
        // If the extra is absent this is 0, which onResume treats as no block yet.
        blockId = intent.getIntExtra("blockId", 0)
    }

    override fun onResume() {
        super.onResume()
        // A launch without the extra skips this call; the first service request then follows the
        // station response.
        if (blockId != 0) {
            viewModel.getServiceInfo(blockId.toString())
        }
    }

    override fun initData() {
        super.initData()


        // On start, only the denied case is handled. When permission is granted, nothing is
        // fetched here, because the location arrives through the bus.
        RxPermissions(this)
            .request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
            .subscribe(object : Consumer<Boolean> {
                override fun accept(aBoolean: Boolean) {
                    //先判断是否已经开启了GPS
                    if (GpsUtil.isOPen(this@ServicePointActivity)) {
                        // Turns tvLocation into a bold, primary-colored retry prompt, which its
                        // click handler acts on.
                        if (!aBoolean) {
                            CustomToast.show("请开启定位权限")
                            tvLocation.text = "重新获取定位"
                            tvLocation.setTextColor(ContextCompat.getColor(this@ServicePointActivity, R.color.colorPrimary))
                            tvLocation.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                        }
                    } else {
                        CustomToast.show("请开启定位开关")
                    }
                }
            })

        //获取服务点信息
        viewModel.servicePointData.observe(this, object : Observer<ServicePointData> {

            override fun onChanged(t: ServicePointData) {
                getData(t)
            }
        })

        //获取服务站信息
        viewModel.stationData.observe(this, object : Observer<StationResponse> {

            override fun onChanged(data: StationResponse?) {
                // Both 200 and 0 count as success.
                if (data?.code == 200 || data?.code == 0) {
                    tvLocation.text = data.data?.blockName
                    tvLocation.setTextColor(ContextCompat.getColor(this@ServicePointActivity, R.color.color_333333))
                    tvLocation.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                    // The station's block replaces any block id from the intent.
                    blockId = data.data?.blockId!!.toInt()
                    // Submit is allowed only when the station maps to a nonzero block.
                    btnSubmit.isEnabled = blockId != 0
                    viewModel.getServiceInfo(blockId.toString())
                } else {
                    // On failure, service info is still requested for the current blockId (the
                    // intent value, or 0), but submitting is disabled.
                    viewModel.getServiceInfo(blockId.toString())
                    btnSubmit.isEnabled = false
                    ToastTools.showToast(data?.msg)
                }
            }
        })

        LiveDataBus.get().with("locationService", MainActivityV2.Location::class.java).observe(this, object : Observer<MainActivityV2.Location> {
            override fun onChanged(data: MainActivityV2.Location?) {
                if (data == null) return
                location = data
                // Only the first location triggers a station lookup.
                if (isRequestLocation) {
                    return
                }
                isRequestLocation = true
                viewModel.getStationInfo(data.longitude, data.latitude)
            }
        })
    }

    override fun onViewClick() {
        super.onViewClick()
        title_bar_left.setOnClickListener {
            finish()
        }

        // Retry path: it re-requests permission, and when permission is granted and GPS is on, it
        // reuses the last bus location through getLocation.
        tvLocation.setOnClickListener {
            RxPermissions(this@ServicePointActivity)
                .request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(object : Consumer<Boolean> {
                    override fun accept(aBoolean: Boolean) {
                        //先判断是否已经开启了GPS
                        if (GpsUtil.isOPen(this@ServicePointActivity)) {
                            if (aBoolean) {
                                getLocation()
                            } else {
                                CustomToast.show("请开启定位权限")
                                tvLocation.text = "重新获取定位"
                                tvLocation.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                                tvLocation.setTextColor(ContextCompat.getColor(this@ServicePointActivity, R.color.colorPrimary))
                            }
                        } else {
                            //没有开启GPS
                            CustomToast.show("请开启定位开关")
                        }
                    }
                })
        }

        btnSubmit.setOnClickListener {
            // Hands the current block id and the last received coordinates to the photo screen.
            ServicePhotoActivity.actionStart(this@ServicePointActivity, blockId, location!!.longitude, location!!.latitude)
        }
    }

    // Copies the fields straight into the views. A serviceStatus of 1 selects the offline label
    // for the submit button, and any other value selects the online one.
    fun getData(bean: ServicePointData) {
        //本月服务时长
        tvServiceMoonTime.text = bean.monthServiceTime
        //今日服务时长
        tvToDayTime.text = bean.todayServiceTime
        //今日上门数
        tvToDayOrderNum.text = bean.todayOrderCount
        //联系人
        tvRecyclerName.text = bean.name
        //作业时间
        tvServiceDate.text = "${bean.serviceRange?.workDayStr}\n${bean.serviceRange?.workTimeAmStr} ${bean.serviceRange?.workTimePmStr}"
        //服务状态
        btnSubmit.text = if (bean.serviceStatus == 1) "下线拍照" else "上线拍照"
        // The default head image shows while loading and when the avatar fails to load.
        Glide.with(this)
            .load(bean.avatar)
            .apply(RequestOptions().error(R.mipmap.ic_recycling_normal_user_head).placeholder(R.mipmap.ic_recycling_normal_user_head))
            .into(img_recovery_pic)
    }

    companion object {

        /**
         * The blockId extra set here is read back in initView.
         */
        fun actionStart(context: Context, blockId: Int) {
            context.startActivity(Intent(context, ServicePointActivity::class.java).putExtra("blockId", blockId))
        }

    }

    // Does nothing until a bus location has arrived. It calls the station lookup directly,
    // bypassing the isRequestLocation guard.
    internal fun getLocation() {
        if (location != null) {
            viewModel.getStationInfo(location?.longitude!!, location?.latitude!!)
        }
    }
}
