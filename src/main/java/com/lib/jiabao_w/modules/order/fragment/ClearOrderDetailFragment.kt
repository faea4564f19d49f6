/*
 * Shows the detail screen of one recycling order: it reads the order serials and drive status from
 * its arguments, asks OrderListViewModel for the order detail, and fills the status header,
 * accounting list, times, addresses and copy buttons when the observed response arrives. A Baidu
 * TextureMapView shows the block location and, for status "1", the vehicle position with its
 * distance and arrival time. A location client takes the first fix, and each map drag after the
 * first is reverse-geocoded into the target coordinate and province/city/district fields. initView
 * must run before initData, because it creates the map, locator and geocoder that the observers
 * and onDestroy use. Other screens make it reload through the LiveDataBus keys "confirmCate" and
 * "refreshOrder"/"cancelReserve".
 */
package com.lib.jiabao_w.modules.order.fragment

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.hardware.SensorManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ZoomControls
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.zenvifen.httpclient.network.model.AccountingInfo
import cn.com.zenvifen.httpclient.network.model.CarPositionData
import cn.com.zenvifen.httpclient.network.model.ClearedOrderDetailResponse
import com.calnevik.modulebase.base.BaseCommonFragment
import com.calnevik.modulebase.bus.LiveDataBus
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdate
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.TextureMapView
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.blankj.utilcode.util.ClipboardUtils
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.order.adapter.AccountingResultsAdapter
import com.lib.jiabao_w.modules.order.detail.SiteRecyclingMapActivity
import com.lib.jiabao_w.modules.order.detail.pack.PackStatusDetailActivity
import com.lib.jiabao_w.tool.CurrencyTool
import com.lib.jiabao_w.utils.SpannableStringBuilderUtils
import com.lib.jiabao_w.viewmodels.OrderListViewModel
import com.noober.background.view.BLTextView
import net.lucode.hackware.magicindicator.buildins.UIUtil
import unnamed.showToast

/**
 * @description:  回收单-订单详情页
 */
class ClearOrderDetailFragment : BaseCommonFragment() {
    /**
     * Scoped to this fragment; its clearedOrderDetail, carPositionDetail and cancelResult LiveData
     * drive every UI update here, and its query and cancel calls feed them.
     */
    val viewModel by viewModels<OrderListViewModel>()


    /**
     * Assigned in initMap, which initView calls; onDestroy reads it directly, so the fragment must
     * have passed initView before it is destroyed.
     */
    lateinit var mLocationClient: LocationClient
    lateinit var myLocationListener: MyLocationListener
    lateinit var mBaiduMap: BaiduMap
    lateinit var mSensorManager: SensorManager

    /**
     * Created in initMap before the location client starts; it serves both the first location fix
     * and later map drags, and onDestroy releases it.
     */
    private lateinit var geoCoder: GeoCoder

    /**
     * Starts empty; the detail observer replaces its contents with setNewData on every response.
     */
    var adapter: AccountingResultsAdapter? =
        AccountingResultsAdapter(mutableListOf())


    /**
     * Cleared on the first fix, so only that fix is reverse-geocoded even though the client keeps
     * reporting every 1000 ms.
     */
    var isFirstLoc: Boolean = true
    /**
     * Stays null until initOverlay first runs and is then kept, so the camera is animated to the
     * vehicle only once; later position updates leave the user's view alone.
     */
    private var builder: MapStatus.Builder? = null
    private var oldMarker: Marker? = null // 记录上一次点的Marker对象
    /**
     * Last vehicle position drawn by initOverlay; it becomes the camera target of that first
     * animation.
     */
    private var latLng: LatLng? = null
    /**
     * This field and the four below are written only by the reverse-geocode callback.
     */
    private var province: String = ""
    private var city: String = ""
    private var district: String = ""
    private var targetLatitude: Double = 0.0
    private var targetLongitude: Double = 0.0
    /**
     * Filled from the arguments in initView; serial and mainSerial together identify the detail
     * query, serial alone the vehicle position and full map.
     */
    private var mainSerial = ""
    private var serial = ""
    private var driveStatus = ""



    /**
     * 地图触摸监听
     */
    var listener: BaiduMap.OnMapTouchListener =
        BaiduMap.OnMapTouchListener { //恢复上一次选中 Marker 的图标
            if (oldMarker != null) {
                oldMarker?.setIcon(
                    BitmapDescriptorFactory
                        .fromBitmap(BitmapFactory.decodeResource(resources, R.mipmap.near_site_logo))
                )
            }
        }

    override fun getLayoutID(): Int {
        return R.layout.clear_order_detail_fragment
    }

    override fun initView() {
        // getString returns null for a missing key, and null.toString() yields the text "null", so
        // a missing argument never leaves these fields empty.
        arguments?.getString("main_serial").toString().apply {
            mainSerial = this
            serial = arguments?.getString("serial").toString()
            driveStatus = arguments?.getString("drive_status").toString()
        }
        // Set before any data arrives so the adapter already knows the drive status when the first
        // list is bound.
        adapter?.setDriveStatus(driveStatus)
        initMap()
        initRecycler()
        // Labels for the four accounting counters, each with a smaller unit suffix such as "(个)".
        fragmentView.findViewById<TextView>(R.id.bidePay).text =
            SpannableStringBuilderUtils.set14And9TotalSpan("待结算", requireContext(), "(个)")
        fragmentView.findViewById<TextView>(R.id.accountType).text =
            SpannableStringBuilderUtils.set14And9TotalSpan("已结算", requireContext(), "(个)")
        fragmentView.findViewById<TextView>(R.id.packageType).text =
            SpannableStringBuilderUtils.set14And9TotalSpan("丢失", requireContext(), "(个)")
        fragmentView.findViewById<TextView>(R.id.deductionType).text =
            SpannableStringBuilderUtils.set14And9TotalSpan("扣杂", requireContext(), "(个/公斤)")

        // Opens the full-screen map for this order's serial.
        fragmentView.findViewById<ImageView>(R.id.enlarge).setOnClickListener {
            SiteRecyclingMapActivity.actionStart(requireContext(), serial)
        }    }

    override fun initData() {
        super.initData()
        // The request is sent before the observers are attached; LiveData hands the latest value
        // to a new observer, so a fast response is still shown.
        requestData()
        viewModel.clearedOrderDetail.observe(this, clearedOrderDetailObserver)
        // 监听车辆位置
        viewModel.carPositionDetail.observe(this, carPositionDetailObserver)
        // Only the exact text "success" counts; it tells other screens to drop the reservation and
        // refresh their order lists, then reloads this detail so the status changes.
        viewModel.cancelResult.observe(this, Observer {
            if (it == "success") {
                LiveDataBus.get()
                    .with("cancelReserve")
                    .postValue(true)
                LiveDataBus.get()
                    .with("refreshOrder")
                    .postValue(true)
                requestData()
            }
        })


        // A category confirmation elsewhere reports "success" on this key, which reloads the
        // detail.
        LiveDataBus.get().with("confirmCate", String::class.java)
            .observe(this, Observer {
            if (it == "success") {
                requestData()
            }
        })
    }

    private fun requestData() {
        viewModel.queryClearedOrderDetail(serial, mainSerial)
    }

    override fun onResume() {
        super.onResume()
        // TextureMapView has to receive the fragment's resume, pause and destroy calls itself.
        fragmentView.findViewById<TextureMapView>(R.id.mapView).onResume()
    }

    override fun onPause() {
        super.onPause()
        fragmentView.findViewById<TextureMapView>(R.id.mapView).onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the 1000 ms location updates before the map view is destroyed, then frees the
        // geocoder.
        mLocationClient.stop()
        //关闭定位图层
        mBaiduMap.isMyLocationEnabled = false
        fragmentView.findViewById<TextureMapView>(R.id.mapView).onDestroy()
        geoCoder.destroy()
    }

    private fun initMap() {
        // Fires only if the view model already holds a status "1" detail; otherwise the observer's
        // status "1" branch requests the vehicle position once the detail arrives.
        if (viewModel.clearedOrderDetail.value?.data?.status == "1")
            viewModel.carPosition(serial)
        mBaiduMap = fragmentView.findViewById<TextureMapView>(R.id.mapView).map
        mSensorManager =
            requireContext().getSystemService(Context.SENSOR_SERVICE) as SensorManager


        // Hides the map view's second child when it is an image or zoom control, in addition to
        // turning the zoom controls off below.
        val child: View = fragmentView.findViewById<TextureMapView>(R.id.mapView).getChildAt(1)
        if (child is ImageView || child is ZoomControls) {
            child.visibility = View.INVISIBLE
        }
        fragmentView.findViewById<TextureMapView>(R.id.mapView).showZoomControls(false)

        fragmentView.findViewById<TextureMapView>(R.id.mapView).setMapCustomStyleEnable(true)

        //设置地图缩放级别
        val builder = MapStatus.Builder().zoom(13f)


        val update: MapStatusUpdate = MapStatusUpdateFactory.zoomTo(13f)
        mBaiduMap.animateMapStatus(update)
        /* 设置地图状态 */
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))

        // The first finished status change is skipped through firstGeoder; each later one
        // reverse-geocodes the new map centre, so dragging the map updates the target fields.
        mBaiduMap.setOnMapStatusChangeListener(object : BaiduMap.OnMapStatusChangeListener {
            override fun onMapStatusChangeStart(p0: MapStatus?, p1: Int) {
            }

            override fun onMapStatusChangeStart(p0: MapStatus?) {

            }

            override fun onMapStatusChange(p0: MapStatus?) {

            }

            override fun onMapStatusChangeFinish(it: MapStatus?) {

                // 拖动地图 ，以屏幕中心为基准点
                if (firstGeoder) {
                    firstGeoder = false
                } else {
                    it?.target?.let { it1 ->
                        geoCoder.reverseGeoCode(ReverseGeoCodeOption().location(it1))
                    }

                }
            }
        })
        mBaiduMap.isMyLocationEnabled = true
        // 定位初始化
        mLocationClient = LocationClient(requireContext())
        // GPS on, bd09ll coordinates, a fix every 1000 ms with address and device direction, in
        // high-accuracy mode.
        val option = LocationClientOption()
        option.isOpenGps = true // 打开gps
        option.setCoorType("bd09ll") // 设置坐标类型
        option.setScanSpan(1000)
        option.setIsNeedAddress(true)
        option.setNeedDeviceDirect(true)
        option.locationMode = LocationClientOption.LocationMode.Hight_Accuracy
        mLocationClient.locOption = option

        // 定位初始化
        myLocationListener = MyLocationListener()

        mLocationClient.registerLocationListener(myLocationListener)
        // Must exist before mLocationClient.start(), because the first fix calls reverseGeoCode on
        // it.
        geoCoder = GeoCoder.newInstance()

        geoCoder.setOnGetGeoCodeResultListener(object : OnGetGeoCoderResultListener {
            override fun onGetGeoCodeResult(result: GeoCodeResult?) {
            }

            override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult?) {
                // The !! calls throw when the result or its location is null; the catch then
                // leaves every field unchanged, since the throw happens before any assignment. A
                // null address detail turns the names into the text "null".
                try {
                    targetLatitude = result?.location?.latitude!!
                    targetLongitude = result?.location?.longitude!!
                    province = result?.addressDetail?.province.toString()
                    city = result?.addressDetail?.city.toString()
                    district = result?.addressDetail?.district.toString()
                } catch (e: NullPointerException) {

                }

            }

        })
        mLocationClient.start()
    }


    /**
     * Inner so that it can reach isFirstLoc, the map view and geoCoder of this fragment.
     */
    inner class MyLocationListener : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation) {
            if (fragmentView.findViewById<TextureMapView>(R.id.mapView) == null)
                return

            //mapView 销毁后不在处理新接收的位置
            if (isFirstLoc) {
                isFirstLoc = false
                // The first fix's coordinates go to the geocoder; the answer arrives in
                // onGetReverseGeoCodeResult.
                val ll = LatLng(location.latitude, location.longitude)

                val option: ReverseGeoCodeOption = ReverseGeoCodeOption().location(ll)
                geoCoder.reverseGeoCode(option)
            }
        }

    }


    /**
     * Called on every vehicle position update; the overlays from the previous call are removed
     * first so markers do not pile up.
     */
    private fun initOverlay(carPositionData: CarPositionData) {
        mBaiduMap.removeOverLays(markerList)
        markerList.clear()
        //addOverlay 添加 Marker 和 Window
        if (!TextUtils.isEmpty(carPositionData.blockLatitude) && !TextUtils.isEmpty(
                carPositionData.blockLongitude
            )
        ) {
            // The block marker is drawn and the map centred on it only when both of its coordinate
            // strings are non-empty.
            val blockLat =
                LatLng(carPositionData.blockLatitude!!.toDouble(), carPositionData.blockLongitude!!.toDouble()
                )
            val blockOption: MarkerOptions = MarkerOptions()
                .position(blockLat)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.near_site_logo))

            val blockMarker = mBaiduMap.addOverlay(blockOption)
            markerList.add(blockMarker)
            // 初始化地图状态参数
            val status = MapStatus.Builder().target(
                LatLng(carPositionData.blockLatitude!!.toDouble(), carPositionData.blockLongitude!!.toDouble()
                )
            ).build()
            // 定义一个以target为地图地图中点的地图状态更新对象
            val mapstatusupdate = MapStatusUpdateFactory.newMapStatus(status)
            // 更新地图的状态
            mBaiduMap.setMapStatus(mapstatusupdate)
        }
        // The vehicle marker is drawn and remembered in the latLng field when the latitude text is
        // non-empty; the info window above it shows the distance.
        if (carPositionData.latitude != null && carPositionData.latitude!!.isNotEmpty()) {
            val latLng = LatLng(carPositionData.latitude!!.toDouble(), carPositionData.longitude!!.toDouble())
            this.latLng = latLng
            val carOption = MarkerOptions() //位置 图标
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_driver))
            val carMarker = mBaiduMap.addOverlay(carOption)
            markerList.add(carMarker)
            val layout = LayoutInflater.from(requireContext()).inflate(R.layout.map_lltext, null)
            // The distance is shown as sent with "km" appended, e.g. "2.5" becomes "2.5km"; -150
            // is the window's vertical offset from the marker.
            layout.findViewById<TextView>(R.id.distance).text = "${carPositionData.distance}km"
            val mInfoWindow: InfoWindow = InfoWindow(layout, latLng, -150)
            mBaiduMap.showInfoWindow(mInfoWindow)
        }
        // On the first call only, the camera animates to the vehicle at zoom 13, or to a null
        // target when no vehicle position came.
        if (builder == null) {
            builder = MapStatus.Builder()
            builder!!.target(latLng).zoom(13f)
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder!!.build()))
        }

    }

    /**
     * Read and cleared by the map status listener set up in initMap.
     */
    private var firstGeoder: Boolean = true

    /**
     * Holds every overlay added by initOverlay so that its next call can remove them.
     */
    private val markerList = mutableListOf<Overlay>()

    private fun initRecycler() {
        fragmentView.findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(requireContext())
        fragmentView.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
    }

    /**
     * Fills the destination row; the icon and address are made visible only for non-empty text and
     * are not hidden again here. accountContainer toggles the accounting block and its divider
     * together and defaults to GONE.
     */
    fun setStatusView(orderStatus: String, addressText: String? = "", accountContainer: Int = View.GONE) {
        with(fragmentView) {
            findViewById<TextView>(R.id.tvToAddress).text = addressText
            if (!TextUtils.isEmpty(addressText)) {
                findViewById<TextView>(R.id.tvToAddress).text = addressText
                findViewById<ImageView>(R.id.ivToImg).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvToAddress).visibility = View.VISIBLE
            }
            findViewById<ConstraintLayout>(R.id.clAccountContainer).visibility = accountContainer
            findViewById<View>(R.id.ll_line2).visibility = accountContainer
        }
    }

    /**
     * Runs on each detail response and rebuilds the screen from it; nothing is done when data is
     * null.
     */
    private val clearedOrderDetailObserver = Observer<ClearedOrderDetailResponse> {
        with(fragmentView) {
            it.data?.let { data ->
                it.data.status?.let { status ->
                    when (status) {
                        "1" -> {
                            setStatusView("待取货", it.data.sortName)
                            with (findViewById<ConstraintLayout>(R.id.clLocationRecycle)) {visibility =
                                View.VISIBLE}
                            viewModel.carPosition(serial)
                        }
                        "2" -> {
                            setStatusView("预约中")
                        }
                        "8" -> {
                            setStatusView("待结算", it.data.sortName, View.VISIBLE)
                        }
                        "7" -> {
                            setStatusView("待确认", it.data.sortName, View.VISIBLE)
                        }
                        "6" -> {
                            setStatusView("已结算", it.data.sortName, View.VISIBLE)
                        }
                        else -> {
                            setStatusView("已取消")
                        }
                    }
                } ?: run {
                    setStatusView("已取消")
                }
                data.list?.let { list ->
                    if (list.size > 3) {
                        val subList = list.subList(0, 3)
                        adapter?.setNewData(subList)
                        findViewById<TextView>(R.id.tvExpand).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvExpand).let { textView ->
                            textView.setOnClickListener {
                                if (textView.text == "展开") {
                                    adapter?.setNewData(list)
                                    textView.text = "收起"
                                    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_open_up, 0)
                                } else {
                                    adapter?.setNewData(subList)
                                    textView.text = "展开"
                                    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_open_down, 0)
                                }
                            }
                        }
                    } else {
                        adapter?.setNewData(list)
                        findViewById<TextView>(R.id.tvExpand).visibility = View.GONE
                    }
                }

                // Status "6" gets the actual-earnings label, every other status the expected one;
                // the amount is formatted by CurrencyTool.changeF2y and followed by 元.
                findViewById<TextView>(R.id.totalNumber).text = SpannableStringBuilderUtils.setABCTotalSpan((if (data.status == "6") "实际收益:" else "预计收益:"), requireContext(),
                    CurrencyTool.changeF2y(data.totalAmount, true), "元")


                findViewById<TextView>(R.id.totalWeight).text = SpannableStringBuilderUtils.setTotalSpan("共", requireContext(), data.totalWeight!!, data.newTotalPiece!!)
                findViewById<TextView>(R.id.tvFromAddress).text = data.block
                // Runs after layout; a block name longer than 7 characters gets a fixed width of
                // 140dp, shorter names keep their current layout params.
                findViewById<TextView>(R.id.tvFromAddress).post {
                    val fromLayoutParams =
                        findViewById<TextView>(R.id.tvFromAddress).layoutParams as LinearLayout.LayoutParams
                    if (findViewById<TextView>(R.id.tvFromAddress).text.length > 7)
                        fromLayoutParams.width = UIUtil.dip2px(requireContext(), 140.toDouble())
                    findViewById<TextView>(R.id.tvFromAddress).layoutParams = fromLayoutParams
                }
                // Without a driver name the name and call button are hidden; otherwise the name is
                // followed by the car number in parentheses in a smaller style.
                if (data.driverName.isNullOrEmpty()) {
                    findViewById<TextView>(R.id.tvDriverName).visibility = View.GONE
                    findViewById<TextView>(R.id.tvCallPhone).visibility = View.GONE
                } else {
                    findViewById<TextView>(R.id.tvDriverName).text = SpannableStringBuilderUtils.setTotalSpan(
                        data.driverName ?: "", requireContext(),
                        "(${data.carNumber})", R.style.style_text_size16_333, R.style.style_text_size12_333
                    )
                    findViewById<TextView>(R.id.tvCallPhone).setOnClickListener {
                        // ACTION_DIAL only opens the dialer with the number filled in; any failure
                        // to start it is swallowed.
                        try {
                            val intent = Intent(Intent.ACTION_DIAL)
                            intent.data = Uri.parse("tel:${data.driverPhone}")
                            startActivity(intent)
                        } catch (e: Exception) {

                        }
                    }
                }
                // Reads the visibility setStatusView set earlier in this same callback, so the
                // counters are filled only for statuses "8", "7" and "6". The deduction shows
                // count/weight, e.g. "2/3.5".
                if (findViewById<ConstraintLayout>(R.id.clAccountContainer).visibility == View.VISIBLE) {
                    findViewById<TextView>(R.id.bidePayText).text = data.setPackNum
                    findViewById<TextView>(R.id.accountText).text = data.payPackNum
                    findViewById<TextView>(R.id.packageText).text = data.losePackNum
                    findViewById<TextView>(R.id.deductionText).text = "${data.impNUm}/${data.impurityWeight}"
                    findViewById<TextView>(R.id.countTotalNumber).text = SpannableStringBuilderUtils.setABCTotalSpan("已收款:", requireContext(),
                        CurrencyTool.changeF2y(data.payPackAmount, true), "元")
                }

                // updatedAt is passed as the finish time and serves as both cancel time and
                // settlement time in setTimeText.
                setTimeText(data.status, data.createdAt, data.pickTime, data.arriveTime, data.updatedAt)
                findViewById<TextView>(R.id.addressName).text = data.block
                findViewById<TextView>(R.id.address).text = data.address
                findViewById<TextView>(R.id.nameAndPhone).text = "${data.name} ${data.phone}"
                // Statuses "2" and "0" show packSerial, all others serial, with null shown as
                // empty; the copy button and the pack detail below use the same rule.
                findViewById<TextView>(R.id.orderSerial).text = if (data.status != "2" && data.status != "0") data.serial ?: "" else data.packSerial
                                ?: ""
                findViewById<TextView>(R.id.tvOrderSerialCopy).setOnClickListener {
                    showToast("复制成功")
                    ClipboardUtils.copyText(if (data.status != "2" && data.status != "0") data.serial ?: "" else data.packSerial
                                            ?: "")
                }
                // 子控件点击监听
                adapter?.setOnItemChildClickListener { adapter, view, position ->
                    when (view.id) {
                        R.id.cl_body -> {
                            val bean = adapter.data[position] as AccountingInfo
                            PackStatusDetailActivity.actionStart(
                                requireContext(),
                                if (data.status != "2" && data.status != "0") data.serial ?: "" else data.packSerial
                                    ?: "", bean.cateId, bean.status, bean.batch, bean.typeCode ?: "0"
                            )
                        }
                    }
                }
                // An empty car serial hides the waybill label, value and copy button; otherwise
                // the value is shown and can be copied.
                if (TextUtils.isEmpty(data.carSerial)) {
                    findViewById<TextView>(R.id.waybillSerial).visibility = View.GONE
                    findViewById<TextView>(R.id.waybillSerialText).visibility = View.GONE
                    findViewById<TextView>(R.id.tvWaybillSerialCopy).visibility = View.GONE
                } else {
                    findViewById<TextView>(R.id.waybillSerial).text = data.carSerial
                    findViewById<TextView>(R.id.tvWaybillSerialCopy).setOnClickListener {
                        showToast("复制成功")
                        ClipboardUtils.copyText(data.carSerial ?: "")
                    }
                }
                // The cancel area is visible only while the order is reserving (status "2").
                findViewById<ConstraintLayout>(R.id.constraintLayout7).visibility =
                    if (data.status == "2") View.VISIBLE else View.GONE
                // Confirming the dialog sends the cancel request with packSerial; its result comes
                // back through the cancelResult observer set in initData.
                findViewById<BLTextView>(R.id.btnOrders).setOnClickListener {
                    makeTipsDialog(R.layout.dialog_tips, "温馨提示", "您确定取消预约订单吗",
                        -1, "取消订单", "再想想", -1, -1,
                        { _, _ ->
                            viewModel.cancelReserveClearedOrder(data.packSerial!!)
                            false
                        }, { _, flag -> flag })
                }
            }
        }
    }

    /**
     * Each vehicle position redraws the map overlays and updates the estimated arrival time text.
     */
    private val carPositionDetailObserver = Observer<CarPositionData> {
        initOverlay(it)
        fragmentView.findViewById<TextView>(R.id.tvTime).text = "预估到达时间：${it.arriveTime}"
    }

    /**
     * Each time row is shown only when its value is non-empty. Status "0" relabels the second row
     * as cancel time and fills it from finishTimeT; status "1" hides the pickup and arrival rows
     * whatever their values; the settlement row appears only for status "6".
     */
    fun setTimeText(status: String?, createTimeT: String?, pickTimeT: String?, arriveTimeT: String?, finishTimeT: String?) {
        with(fragmentView) {
            setVisibility(findViewById<TextView>(R.id.createOrderTimeText), "创建时间", findViewById<TextView>(R.id.createOrderTime), createTimeT)
            setVisibility(findViewById<TextView>(R.id.pickUpTimeText), if (status == "0") "取消时间" else "取货时间", findViewById<TextView>(
                R.id.pickUpTime), if (status == "0") finishTimeT else pickTimeT)
            setVisibility(findViewById<TextView>(R.id.arriveTimeText), "到达时间", findViewById<TextView>(R.id.arriveTime), arriveTimeT)
            if (status == "1") {
                findViewById<TextView>(R.id.pickUpTimeText).visibility = View.GONE
                findViewById<TextView>(R.id.pickUpTime).visibility = View.GONE
                findViewById<TextView>(R.id.arriveTimeText).visibility = View.GONE
                findViewById<TextView>(R.id.arriveTime).visibility = View.GONE
            }
            setVisibility(findViewById<TextView>(R.id.finishText), "结算时间", findViewById<TextView>(R.id.finishTime), if (status != "6") null else finishTimeT)
        }
    }

    /**
     * An empty or null text hides both the label and the value; otherwise both are shown and
     * filled.
     */
    private fun setVisibility(textNameView: TextView, nameText: String, textView: TextView, text: String?) {
        if (TextUtils.isEmpty(text)) {
            textView.visibility = View.GONE
            textNameView.visibility = View.GONE
        } else {
            textView.visibility = View.VISIBLE
            textNameView.visibility = View.VISIBLE
            textView.text = text
            textNameView.text = nameText
        }
    }

    companion object {
        /**
         * The keys must match those read in initView; any argument left out is later read as the
         * text "null".
         */
        fun getInstance(serial: String, main_serial: String, drive_status: String): ClearOrderDetailFragment {
            return ClearOrderDetailFragment().apply {
                arguments = Bundle().apply {
                    putString("serial", serial)
                    putString("main_serial", main_serial)
                    putString("drive_status", drive_status)
                }
            }
        }
    }
}
