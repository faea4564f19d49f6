/*
 * Hosts the location navigation graph and runs a Baidu location service whose callback writes
 * coordinates and region names into the shared MainApplication instance. initView seeds the graph
 * with a PARENT_ID argument. onStartLocation replaces any running LocationService, registers
 * mListener, then starts it. Each accepted fix updates the application fields. Once a fix carries
 * a district, an AreaResponse goes out on the LiveDataBus "location" channel and the service is
 * stopped. onDestroy stops and drops the service so no callback outlives the activity.
 */
package com.lib.jiabao_w.modules.recycler.location

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.navigation.fragment.NavHostFragment

import cn.com.zenvifen.httpclient.network.model.AreaResponse

import com.calnevik.modulebase.base.BaseCommonActivity
import com.calnevik.modulebase.bus.LiveDataBus
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.lib.jiabao_w.MainApplication
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.tool.event.LocationEvent
import com.lib.jiabao_w.service.LocationService

import org.greenrobot.eventbus.EventBus

class LocationActivity : BaseCommonActivity() {
    companion object {
        const val PARENT_ID = "parentId"
        /**
         * Launches with a bare intent and no extras, so the graph's PARENT_ID argument always
         * comes from initView, not from the caller.
         */
        fun actionStart(context: Context) {
            val intent = Intent(context, LocationActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_loaction
    }

    override fun initView() {
        val args = Bundle()
        args.putString(PARENT_ID, "")

        val navController =
            (supportFragmentManager.findFragmentById(R.id.nav_host_location_fragment) as NavHostFragment).navController
        // The cast throws ClassCastException if nav_host_location_fragment in the layout is not a
        // NavHostFragment. Passing args with setGraph hands PARENT_ID to the graph's start
        // destination.
        navController.setGraph(R.navigation.nav_location, args)
    }

    private var locationService: LocationService? = null
    private val mListener: BDAbstractLocationListener = object : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation?) {
            // Only null fixes and server-error fixes are dropped. Every other location type falls
            // through, including fixes with no district.
            if (location != null && location.locType != BDLocation.TypeServerError) {
                // A 0.0/0.0 pair is treated as "no coordinates yet", so LocationEvent is posted
                // only for the first accepted fix after that state. The later assignment below
                // then makes both values non-zero for following fixes.
                if (MainApplication.sharedInstance().mLatitude == 0.0 && MainApplication.sharedInstance().mLongitude == 0.0) {
                    MainApplication.sharedInstance().mLatitude = location.getLatitude()
                    MainApplication.sharedInstance().mLongitude = location.getLongitude()
                    EventBus.getDefault().post(
                        LocationEvent(
                            200,
                            "update location"
                        )
                    )
                }
                MainApplication.sharedInstance().province = location.province
                MainApplication.sharedInstance().city = location.city
                MainApplication.sharedInstance().district = location.district
                // With a blank district nothing is posted and the service keeps running, so a
                // later fix can still resolve the area.
                if (!location.district.isNullOrBlank()) {
                    // LocationFragment, the receiver of "location", reads lat, lng, name (the
                    // district), province and city.
                    LiveDataBus.get().with("location").postValue(
                        AreaResponse(
                            lat = location.latitude.toString(),
                            lng = location.longitude.toString(),
                            name = location.district,
                            province = location.province,
                            city = location.city
                        )
                    )
                    // Stop locating once a district has been resolved
                    if (locationService != null) {
                        locationService!!.stop()
                    }
                }
                Log.e(
                    "MainActivity",
                    location.province + location.city + location.district
                )
                // Coordinates are refreshed on every accepted fix, after the first-fix check, so
                // that check always sees the previous values.
                MainApplication.sharedInstance().mLatitude = location.latitude
                MainApplication.sharedInstance().mLongitude = location.longitude
            }
        }
    }
    private var notification: Notification? = null

    fun onStartLocation() {
        // Stopping first keeps a repeated call from leaving the earlier service running with no
        // reference to stop it.
        locationService?.stop()
        locationService = LocationService(this)
        // The listener is registered before start so the first fix reaches mListener.
        locationService!!.registerListener(mListener)
        locationService!!.start()
        locationService!!.enableLocInForeground(1, notification)
    }

    override fun onDestroy() {
        locationService?.stop()
        // With the field nulled, a late callback skips the stop branch in mListener.
        locationService = null
        super.onDestroy()
    }

}
