/*
 * Lets the user pick an address on a Baidu map and returns the choice to the caller, either from
 * the points of interest near the map centre or from a keyword search in the current city.
 * initView first runs initMap, which sets up the map, the reverse geocoder and the nearby-POI list
 * and starts location updates, then initPoiSearch, which sets up the keyword search and its result
 * list; the listeners wired afterwards use objects those two create. The first location fix, every
 * finished map drag and a selectLocation event with coordinates each feed a reverse geocode, whose
 * result sets province, city and district and refills the nearby list. Tapping an entry in either
 * list finishes the activity with RESULT_OK and the extras zone_name, address, latitude and
 * longitude.
 */
package com.lib.jiabao_w.modules.recycler.address

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import android.widget.ZoomControls
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.zenvifen.httpclient.network.model.AreaResponse
import com.calnevik.modulebase.base.BaseCommonActivity
import com.calnevik.modulebase.bus.LiveDataBus
import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.PoiInfo
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
import com.baidu.mapapi.search.poi.PoiCitySearchOption
import com.baidu.mapapi.search.poi.PoiDetailResult
import com.baidu.mapapi.search.poi.PoiDetailSearchResult
import com.baidu.mapapi.search.poi.PoiIndoorResult
import com.baidu.mapapi.search.poi.PoiResult
import com.baidu.mapapi.search.poi.PoiSearch
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.lib.jiabao_w.MainApplication
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.recycler.location.LocationActivity
import com.lib.jiabao_w.tool.DensityUtil
import com.lib.jiabao_w.tool.stringToHighLight
import kotlinx.android.synthetic.main.activity_select_address_by_map.*

class SelectAddressByMapActivity : BaseCommonActivity() {

    // Map controller taken from the mMap view in initMap; every map move, location dot and
    // lifecycle-related call goes through it.
    private lateinit var mBaiduMap: BaiduMap
    private lateinit var mCurrentMode: LocationMode

    // True until the first location fix arrives; only that fix recentres the map and triggers a
    // reverse geocode, while later fixes just move the location dot.
    private var isFirstLoc = true
    private lateinit var mLocClient: LocationClient
    // Position of the first location fix; set once in MyLocationListenner and read by the
    // re-centre button, which checks isInitialized because a click can come before any fix.
    private lateinit var locationLatLng: LatLng
    // Latest map centre, written each time a map move finishes.
    private lateinit var statusLatLng: LatLng

    private lateinit var mContext: Context
    private lateinit var mPoiSearch: PoiSearch
    // Backing list for PoiAdapter; the geocoder callback clears and refills this same instance, so
    // the adapter sees the change without being handed a new list.
    private var mPoiInfoList: MutableList<PoiInfo> = mutableListOf()

    private lateinit var mPoiAdapter: PoiAdapter

    private lateinit var sugAdapter: SearchAdapter

    private lateinit var geoCoder: GeoCoder

    private var province = ""
    // City used for every keyword search; it starts empty and is overwritten by each reverse
    // geocode and each selectLocation event, so searches follow whichever came last.
    private var city = ""
    private var district = ""


    override fun getLayoutID() = R.layout.activity_select_address_by_map

    // initMap and initPoiSearch must run before the listeners below, because sugAdapter,
    // mPoiSearch and geoCoder are lateinit and are created there.
    override fun initView() {

        mContext = this
        initMap()
        initData()
        initPoiSearch()

        search_text.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(cs: CharSequence, start: Int, before: Int, count: Int) {
                // Empty text hides the cancel icon and sends no search; any other change sends a
                // city-limited search on each keystroke, and the results arrive in onGetPoiResult.
                if (cs.isEmpty()) {
                    iv_cancel.visibility = View.GONE
                } else {
                    iv_cancel.visibility = View.VISIBLE
                    mPoiSearch.searchInCity(PoiCitySearchOption().city(city).keyword(cs.toString()).cityLimit(true))
                }
            }
        })

        iv_cancel.setOnClickListener {
            hideKeyboard()
            // Clearing the text re-enters onTextChanged with an empty string, which hides this
            // icon; the next line then sends a search with an empty keyword.
            search_text.setText("")
            mPoiSearch.searchInCity(PoiCitySearchOption().city(city).keyword("").cityLimit(true))
        }

        //返回
        sugAdapter.setOnItemClickListener { adapter, view, position ->
            val latLng = adapter.data[position] as PoiInfo
            // Same four extras as the nearby list and onActivityResult, so callers read one result
            // shape whichever list was used.
            val intent = Intent()
            intent.putExtra("zone_name", latLng.name)
            intent.putExtra("address", latLng.address)
            intent.putExtra("longitude", latLng.location.longitude)
            intent.putExtra("latitude", latLng.location.latitude)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        title_bar_left.setOnClickListener {
            finish()
        }
        title_bar_center.text = "选择地址"

        rv_position.setOnClickListener {
            // 尚未定位成功时不处理
            if (!::locationLatLng.isInitialized) {
                return@setOnClickListener
            }
            // Always returns to the first fix, since later fixes do not update locationLatLng.
            val status = MapStatusUpdateFactory.newLatLng(locationLatLng)
            mBaiduMap.animateMapStatus(status)
        }
        tv_area.setOnClickListener {
            LocationActivity.actionStart(this)
        }
        // An area chosen in LocationActivity arrives on the selectLocation bus; the isFinishing
        // check drops events once the activity has begun closing.
        LiveDataBus.get().with("selectLocation", AreaResponse::class.java).observe(this,
            Observer<AreaResponse> { t ->
                if(isFinishing){
                    return@Observer
                }
                tv_area.text = t.name
                city = t.city
            })

        search_text.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {//当按了搜索之后关闭软键盘
                hideKeyboard()
                //进行搜索
                mPoiSearch.searchInCity(PoiCitySearchOption().city(city).keyword(search_text.text.toString()).cityLimit(true))
                // Returning true consumes the search action; other actions fall through to the
                // default handling.
                true
            } else {
                false
            }
        }
        // A second observer on the same key; it also sets the label and city, and when the event
        // carries both lat and lng it moves the map there at zoom 15 and reverse geocodes that
        // point, whose result sets city again.
        LiveDataBus.get().with("selectLocation", AreaResponse::class.java).observe(this,
            Observer<AreaResponse> { t ->
                if(isFinishing){
                    return@Observer
                }
                tv_area.text = t.name
                city = t.city
                if (!TextUtils.isEmpty(t.lat) && !TextUtils.isEmpty(t.lng)) {
                    // A local value; the statusLatLng field is left unchanged here.
                    val statusLatLng = LatLng(t.lat!!.toDouble(), t.lng!!.toDouble())
                    val status = MapStatusUpdateFactory.newMapStatus(
                        MapStatus.Builder().target(statusLatLng).zoom(15f).build()
                    )
                    mBaiduMap.setMapStatus(status)
                    val option = ReverseGeoCodeOption().location(statusLatLng)
                    geoCoder.reverseGeoCode(option)
                }
            })
    }

    private fun initPoiSearch() {
        mPoiSearch = PoiSearch.newInstance()

        sugAdapter = SearchAdapter(R.layout.address_search_item)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = sugAdapter

        mPoiSearch.setOnGetPoiSearchResultListener(object : OnGetPoiSearchResultListener {
            override fun onGetPoiResult(result: PoiResult?) {
                val infoList = result?.allPoi
                // The list is cleared before the null check, so a failed or empty search leaves no
                // stale rows and hides llSearch.
                sugAdapter.data.clear()
                if (infoList != null) {
                    for (info in infoList) {
                        sugAdapter.data.add(info)
                    }
                }
                if (sugAdapter.data.isNotEmpty()) {
                    llSearch.visibility = View.VISIBLE
                } else {
                    llSearch.visibility = View.GONE
                }
                // The highlight keyword is read when the result arrives, not when the search was
                // sent, so it matches what is in the box now.
                sugAdapter.setKeyWords(search_text.text.toString())
                sugAdapter.notifyDataSetChanged()
            }

            override fun onGetPoiDetailResult(result: PoiDetailResult?) {

            }

            override fun onGetPoiDetailResult(result: PoiDetailSearchResult?) {

            }

            override fun onGetPoiIndoorResult(result: PoiIndoorResult?) {

            }

        })
    }

    private fun initMap() {
        mBaiduMap = mMap.map

        // The map view's second child, if it is an image or zoom control, is kept visible and
        // lifted 20dp from the bottom.
        val child: View = mMap.getChildAt(1);
        if (child is ImageView || child is ZoomControls) {
            child.visibility = View.VISIBLE
            child.setPadding(0, 0, 0, DensityUtil.dip2px(this, 20f))
        }
        //隐藏缩放控件
        mMap.showZoomControls(false)

        //应用自定义地图
        val cxFileName: String = MainApplication.CUSTOM_FILE_NAME_CX
        val cxFilePath: String? = MainApplication.getCustomStyleFilePath(this, cxFileName)
        mMap.setMapCustomStylePath(cxFilePath)
        mMap.setMapCustomStyleEnable(true)

        // Initial zoom 15 with no target; the first location fix later animates to zoom 18.
        val status = MapStatusUpdateFactory.newMapStatus(MapStatus.Builder().zoom(15f).build())
        mBaiduMap.setMapStatus(status)

        //描点移动监听
        mBaiduMap.setOnMapStatusChangeListener(object : BaiduMap.OnMapStatusChangeListener {
            override fun onMapStatusChangeStart(p0: MapStatus?) {

            }

            override fun onMapStatusChange(p0: MapStatus?) {

            }

            override fun onMapStatusChangeStart(p0: MapStatus?, p1: Int) {

            }

            // Only the end of a move triggers geocoding, so intermediate changes during a drag
            // send no requests.
            override fun onMapStatusChangeFinish(p0: MapStatus?) {
                p0?.target?.let {
                    statusLatLng = it
                    geoCoder.reverseGeoCode(ReverseGeoCodeOption().location(it))
                }
            }

        })
        // 开启定位图层
        mBaiduMap.isMyLocationEnabled = true
        // 定位初始化
        //设置定位模式
        mCurrentMode = LocationMode.NORMAL
        //地图的定位图层开启
        mBaiduMap.setMyLocationConfigeration(
            MyLocationConfiguration(
                mCurrentMode,
                true,
                null
            )
        )
        mLocClient = LocationClient(this)

        geoCoder = GeoCoder.newInstance()
        geoCoder.setOnGetGeoCodeResultListener(object : OnGetGeoCoderResultListener {
            override fun onGetGeoCodeResult(p0: GeoCodeResult?) {

            }

            // Logs the whole result as JSON. A non-null addressDetail updates province, city and
            // district and shows the district in tv_area; a non-null poiList replaces the nearby
            // list contents.
            override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult?) {
                Log.e("wwwweeee", Gson().toJson(result))
                if (result?.addressDetail != null) {
                    province = result.addressDetail.province
                    city = result.addressDetail.city
                    district = result.addressDetail.district
                    tv_area.text = result.addressDetail.district
                }
                if (result?.poiList != null) {
                    mPoiInfoList.clear()
                    mPoiInfoList.addAll(result.poiList)
                    mPoiAdapter.notifyDataSetChanged()
                }
            }
        })
        // Created before location updates start, so geocode results from the first fix find
        // mPoiAdapter initialised.
        mPoiAdapter = PoiAdapter(mContext, mPoiInfoList)
        mLvResult.adapter = mPoiAdapter

        mLvResult.setOnItemClickListener { parent, view, position, id ->
            val poiInfo = mPoiInfoList[position]
            val intent = Intent()
            intent.putExtra("zone_name", poiInfo.name)
            intent.putExtra("address", poiInfo.address)
            intent.putExtra("latitude", poiInfo.location.latitude)
            intent.putExtra("longitude", poiInfo.location.longitude)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        //通过LocationClientOption设置LocationClient相关参数
        val option = LocationClientOption()
        option.isOpenGps = true // 打开gps
        // bd09ll asks for Baidu latitude/longitude coordinates, the system the map and geocoder
        // work in.
        option.setCoorType("bd09ll") // 设置坐标类型
        // Requests a fix every 1000 ms; all but the first only update the location dot.
        option.setScanSpan(1000)
        option.setIsNeedAddress(true)
        option.setIsNeedLocationDescribe(true)
        option.setIsNeedLocationPoiList(true)
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy) //高精度模式

        //设置locationClientOption
        mLocClient.setLocOption(option)

        //注册LocationListener监听器
        val myLocationListener: MyLocationListenner = MyLocationListenner()
        mLocClient.registerLocationListener(myLocationListener)
        //开启定位
        mLocClient.start()

    }

    override fun onPause() {
        super.onPause()
        //在activity执行onPause时执行mMapView. onPause (),实现地图生命周期管理
        mMap.onPause()
    }

    override fun onResume() {
        super.onResume()
        //在activity执行onResume时执行mMapView. onResume (), 实现地图生命周期管理
        mMap.onResume()
    }

    // Location updates stop and the location layer is disabled before the map view is destroyed;
    // the geocoder and POI search are released last.
    override fun onDestroy() {
        super.onDestroy()
        //停止定位
        mLocClient?.stop()
        //在activity执行onDestroy时执行mMapView.onDestroy(),实现地图生命周期管理
        mBaiduMap.isMyLocationEnabled = false
        mMap.onDestroy()
        geoCoder?.destroy()
        mPoiSearch.destroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result from a child screen started with request code 51 is passed back with the same
        // four extras; coordinates missing from data default to 0.0.
        if (requestCode == 51 && resultCode == Activity.RESULT_OK) {
            val intent = Intent()
            intent.putExtra("zone_name", data?.getStringExtra("zone_name"))
            intent.putExtra("address", data?.getStringExtra("address"))
            intent.putExtra("latitude", data?.getDoubleExtra("latitude", 0.0))
            intent.putExtra("longitude", data?.getDoubleExtra("longitude", 0.0))
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * 设置字体颜色
     */
    fun setTextForeColor(data: String, start: Int, end: Int, color: Int): SpannableString {

        // SPAN_EXCLUSIVE_EXCLUSIVE colours [start, end) and does not grow when text is inserted at
        // either edge; e.g. start 0 and end 4 on "[当前] X" colour only "[当前]".
        val spannableString = SpannableString(data)
        spannableString.setSpan(
            ForegroundColorSpan(color), start, end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    /**
     * 自定义PoiInfo的适配器
     */
    inner class PoiAdapter(
        private val context: Context,
        private val pois: List<PoiInfo>
    ) : BaseAdapter() {

        /**
         * Counts the shared mPoiInfoList, so after notifyDataSetChanged it reflects in-place
         * refills.
         */
        override fun getCount(): Int {
            return pois.size
        }

        override fun getItem(position: Int): Any {
            return pois[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(
            position: Int,
            convertView: View?,
            parent: ViewGroup
        ): View {
            // Rows are reused: a new row is inflated and its holder stored in tag, while a
            // recycled row gives back its holder from tag.
            var convertView = convertView
            val holder: ViewHolder
            if (convertView == null) {
                convertView =
                    LayoutInflater.from(context).inflate(R.layout.locationpois_item, null)
                holder = ViewHolder(convertView)
                convertView.tag = holder
            } else {
                holder = convertView.tag as ViewHolder
            }
            val poiInfo = pois[position]
            // Row 0 is prefixed with "[当前] " and its first 4 characters, the bracketed label
            // without the space, are coloured; every other row shows the plain name.
            if (position == 0) {
                holder.locationpoi_name.text = setTextForeColor(
                    "[当前] " + poiInfo.name,
                    0,
                    4,
                    Color.parseColor("#1478C8")
                )
            } else {
                holder.locationpoi_name.text = poiInfo.name
            }
            holder.locationpoi_address.text = poiInfo.address
            return convertView!!
        }

        /**
         * 封装控件，便于复用
         */
        inner class ViewHolder(view: View) {
            var locationpoi_name: TextView =
                view.findViewById(R.id.locationpois_name)
            var locationpoi_address: TextView =
                view.findViewById(R.id.locationpois_address)

        }
    }


    // Receives every location update from mLocClient.
    inner class MyLocationListenner : BDLocationListener {
        override fun onReceiveLocation(location: BDLocation?) {
            // A null fix is ignored; otherwise each fix updates the location dot with its accuracy
            // radius, direction and position.
            if (location == null || mBaiduMap == null) {
                return
            }
            // 构造定位数据
            val locData = MyLocationData.Builder()
                .accuracy(location.radius)
                // 设置方向信息
                .direction(location.direction).latitude(location.latitude)
                .longitude(location.longitude).build()
            // 设置定位数据
            mBaiduMap.setMyLocationData(locData)
            if (isFirstLoc) {
                isFirstLoc = false
                val ll = LatLng(
                    location.latitude,
                    location.longitude
                )
                val status = MapStatusUpdateFactory.newLatLngZoom(ll, 18f)
                mBaiduMap.animateMapStatus(status)

                // Stored for the re-centre button and reverse geocoded, so the nearby list starts
                // at the user's position.
                locationLatLng = LatLng(location.latitude, location.longitude)
                val option = ReverseGeoCodeOption()
                option.location(locationLatLng)
                geoCoder.reverseGeoCode(option)
            }
        }
    }

    inner class SearchAdapter(layoutResId: Int) :
        BaseQuickAdapter<PoiInfo, BaseViewHolder>(layoutResId) {
        /**
         * Text passed to stringToHighLight for every row; onGetPoiResult sets it before
         * notifyDataSetChanged.
         */
        private var keywords = ""

        fun setKeyWords(keyword: String) {
            keywords = keyword
        }

        /**
         * The row title is the POI name run through stringToHighLight with the current keywords;
         * the second line is its address.
         */
        override fun convert(helper: BaseViewHolder, address: PoiInfo) {
            val name = address.name
            helper.setText(
                R.id.tv_name,
                stringToHighLight(name, keywords)
            )
            helper.setText(R.id.tv_large_address, address.address)

        }

    }
}
