/*
 * Shows an order's site and driver on a Baidu map, with a distance bubble over the driver, and
 * reverse-geocodes the device's first location fix and later map centres. initMap reads the
 * serial, asks the view model for the car position, and sets up the map, the location client and
 * the geocoder. initData observes the view model's car position, and each value is drawn by
 * initOverlay. initOverlay uses mBaiduMap, which initMap assigns, so initMap must run before the
 * first position arrives. The lifecycle methods pass resume, pause and destroy on to mapView, the
 * sensor listener, the location client and the geocoder.
 */
package com.lib.jiabao_w.modules.order.detail

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.ZoomControls

import androidx.activity.viewModels

import cn.com.zenvifen.httpclient.network.model.CarPositionData

import com.calnevik.modulebase.base.BaseCommonActivity
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lib.jiabao_w.R
import com.lib.jiabao_w.viewmodels.OrderListViewModel
import kotlinx.android.synthetic.main.activity_site_recycling.*

class SiteRecyclingMapActivity : BaseCommonActivity(), SensorEventListener{
    var behavior: BottomSheetBehavior<View>? = null
    lateinit var mBaiduMap: BaiduMap

    // UI相关
    private var lastX = 0.0
    // Set from the site block coordinates of the latest car position, not from the device
    // location.
    private var mCurrentLat = 0.0
    private var mCurrentLon = 0.0
    private var mCurrentAccracy = 0f
    // Written only by a successful reverse geocode.
    private var target_latitude = 0.0
    private var target_longitude = 0.0
    private lateinit var geoCoder: GeoCoder
    lateinit var myLocationListener: MyLocationListener
    lateinit var mSensorManager: SensorManager;
    val viewModel by viewModels<OrderListViewModel>()

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    override fun onSensorChanged(event: SensorEvent?) {
    }

    override fun initView(){
        initMap()
        title_bar_left.setOnClickListener {
            finish()
        };
        title_bar_center.text = "订单轨迹"
    }

    // mSensorManager is assigned in initMap, so initMap must have run before the first resume.
    // Registering here and unregistering in onPause keeps the orientation listener active only
    // while the screen is visible.
    override fun onResume() {
        super.onResume()
        mapView.onResume()
        mSensorManager.registerListener(
            this,
            mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
            SensorManager.SENSOR_DELAY_UI
        )
    }

    override fun onPause() {
        mSensorManager.unregisterListener(this)
        mapView.onPause()
        super.onPause()
    }

    // mLocationClient and geoCoder are lateinit fields set in initMap; they are released before
    // the map view is destroyed.
    override fun onDestroy() {
        mLocationClient.stop()
        geoCoder.destroy()
        mapView.onDestroy()
        super.onDestroy()
    }

    // Lets only the first location fix start a reverse geocode; later fixes are ignored by
    // MyLocationListener.
    var isFirstLoc = true
    private var locData: MyLocationData? = null
    private var latLng: LatLng? = null
    private var builder: MapStatus.Builder? = null

    // Filled by onGetReverseGeoCodeResult; a missing address part becomes the text "null" because
    // of toString on a null value.
    private var province = ""
    private var city = ""
    private var district = ""
    private fun initMap() {
        // The !! throws if the extra is absent; actionStart always puts it, with "" as its
        // default.
        val sn = intent.getStringExtra("serial")!!
        viewModel.carPosition(sn)
        mBaiduMap = mapView.map
        mSensorManager = this.getSystemService(Context.SENSOR_SERVICE) as SensorManager

        //去掉默认的缩放比例尺和LOGO
        val child: View = mapView.getChildAt(1)
        // Only hides child 1 when it is one of these two view types; any other child at that index
        // stays visible.
        if (child is ImageView || child is ZoomControls) {
            child.visibility = View.INVISIBLE
        }

        //隐藏缩放控件，启用自定义地图样式
        mapView.showZoomControls(false)
        mapView.setMapCustomStyleEnable(true)
        //设置地图缩放级别
        val builder = MapStatus.Builder()
        // Zoom 13 is applied twice, once animated and once set directly, so the map starts at that
        // level either way.
        builder.zoom(13f)
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(13F))
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))

        mBaiduMap.setOnMapStatusChangeListener(object : BaiduMap.OnMapStatusChangeListener {
            override fun onMapStatusChangeStart(mapStatus: MapStatus?) {
            }

            override fun onMapStatusChangeStart(mapStatus: MapStatus?, reason: Int) {
            }

            override fun onMapStatusChange(mapStatus: MapStatus?) {
            }

            override fun onMapStatusChangeFinish(mapStatus: MapStatus?) {
                // Skips the first status-change finish; every later pan or zoom reverse-geocodes
                // the new centre.
                if (firstGeoder) {
                    firstGeoder = false
                } else {
                    val center: LatLng? = mapStatus?.target
                    if (center != null) {
                        val option: ReverseGeoCodeOption = ReverseGeoCodeOption().location(center)
                        geoCoder.reverseGeoCode(option)
                    }
                }
            }
        })
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true)
        // 定位初始化
        mLocationClient = LocationClient(this)
        val option = LocationClientOption()
        option.setOpenGps(true)
        //可选，设置坐标类型
        option.coorType = "bd09ll"
        //可选，设置定位请求间隔
        option.setScanSpan(10000)
         //可选，设置是否需要地址信息，默认不需要
        option.setIsNeedAddress(true)
        //可选，设置是否需要设备方向
        option.setNeedDeviceDirect(true)

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); //可选，设置定位模式，默认高精度

        mLocationClient.setLocOption(option)

        myLocationListener = MyLocationListener()
        mLocationClient.registerLocationListener(myLocationListener)
        geoCoder = GeoCoder.newInstance()
        // 设置地理编码检索监听者
        geoCoder.setOnGetGeoCodeResultListener(object : OnGetGeoCoderResultListener {
            override fun onGetGeoCodeResult(result: GeoCodeResult?) {
            }

            override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult?) {
                Log.e("wwwweeee","执行")
                // When the result or its location is null, a failed reverse geocode returns here
                // before any field is updated.
                val location = result?.location ?: return
                // Stores the geocoded point even when it came from a map pan rather than a device
                // fix.
                target_latitude = location.latitude
                target_longitude = location.longitude
                province = result?.addressDetail?.province.toString()
                city = result?.addressDetail?.city.toString()
                district = result?.addressDetail?.district.toString()

            }

        })

        mLocationClient.start();
    }

    override fun initData(){
        super.initData()
        // Observed with this activity as lifecycle owner, so each new car position redraws the
        // overlays while the screen is active.
        viewModel.carPositionDetail.observe(this) {
            initOverlay(it);
        }
    }

    private var markerList: MutableList<Overlay> = mutableListOf();

    // Earlier markers are removed first, so repeated emissions replace the site and driver markers
    // instead of stacking them.
    private fun initOverlay(it: CarPositionData) {
        mBaiduMap.removeOverLays(markerList);
        markerList.clear();
        if (it != null) {
            mCurrentLat = it.blockLatitude!!.toDouble()
            mCurrentLon = it.blockLongitude!!.toDouble()

            val cuPos = LatLng(it.blockLatitude!!.toDouble(), it.blockLongitude!!.toDouble())
            val mq = BitmapDescriptorFactory.fromResource(R.mipmap.near_site_logo)
            //构建MarkerOption，用于在地图上添加Marker
            val option: OverlayOptions = MarkerOptions()
                .position(cuPos)
                .icon(mq)
            markerList.add(mBaiduMap.addOverlay(option))

            // Recentres only for a positive latitude. For example, "30.25" gives 30.25, so the
            // camera moves to the site. A value of 0.0 or below leaves the camera where it is.
            if(mCurrentLat > 0){
                latLng = LatLng(mCurrentLat, mCurrentLon)
                val mapStatus: MapStatus = MapStatus.Builder()
                    .target(latLng)
                    .build()

                //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus))


            }


            // The driver marker is drawn only when a non-empty latitude is present; longitude is
            // then expected to be non-null as well.
            if(it.latitude != null && it.latitude!!.isNotEmpty()){
                var cuPos1 = LatLng(it.latitude!!.toDouble(), it.longitude!!.toDouble())
                var mq1 = BitmapDescriptorFactory.fromResource(R.mipmap.map_driver)
                //// 构建MarkerOption，用于在地图上添加Marker
                var option1: OverlayOptions = MarkerOptions()
                    .position(cuPos1)
                    .icon(mq1)
                markerList.add(mBaiduMap.addOverlay(option1))

                var view = LayoutInflater.from(this).inflate(R.layout.map_lltext, null)
                var distance = view.findViewById<TextView>(R.id.distance)
                //在司机位置上方显示距离信息窗
                distance.text = "${it.distance}km"

                // The y offset of -150 places the bubble above the driver marker.
                val infoWindow: InfoWindow = InfoWindow(view, cuPos1, -150)
                mBaiduMap.showInfoWindow(infoWindow)


            }

            // The builder field is null only on the first drawn position, so the animated move to
            // latLng at zoom 13 runs once per activity instance.
            if (builder == null) {
                builder = MapStatus.Builder()
                builder!!.target(latLng).zoom(13f)
                mBaiduMap!!.animateMapStatus(
                    MapStatusUpdateFactory.newMapStatus(
                        builder!!.build()
                    )
                )
            }
        }
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_site_recycling
    }

    companion object{
        /**
         * Starts the map screen for one order; the serial is what initMap sends to the view model.
         */
        fun actionStart(context: Context, serial: String = "") {
            val intent = Intent(context, SiteRecyclingMapActivity::class.java)
            intent.putExtra("serial",serial)
            context.startActivity(intent)
        }
    }

    lateinit var mLocationClient: LocationClient

    private var mCurrentDirection = 0 // 当前方向
    // Checked in onMapStatusChangeFinish to skip the first status change.
    private var firstGeoder = true
    inner class MyLocationListener(): BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation) {
            // Returns without work when the map view is null.
            if (mapView == null) {
                return
            }
            // Reverse-geocodes only the first fix; later fixes every 10 seconds arrive here but
            // change nothing.
            if (isFirstLoc) {
                isFirstLoc = false
                val ll: LatLng = LatLng(location.latitude, location.longitude)
                val optionFirst: ReverseGeoCodeOption = ReverseGeoCodeOption().location(ll)
                geoCoder.reverseGeoCode(optionFirst)
            }
        }
    }
}
