/*
 * Searches Baidu points of interest inside one city and returns the chosen place to the caller.
 * The caller passes province, city, area and coordinates as extras, and city limits every search.
 * Each non-empty edit, the keyboard search action and the clear button send searchInCity. Results
 * come back asynchronously to one listener, which replaces the adapter data, switches between the
 * list and the empty view, and sets the highlight keyword. Tapping a row returns RESULT_OK with
 * zone_name, address, longitude and latitude. The area label opens LocationActivity, and the
 * choice comes back over LiveDataBus as a new city.
 */
package com.lib.jiabao_w.modules.recycler.address

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.zenvifen.httpclient.network.model.AreaResponse

import com.calnevik.modulebase.base.BaseCommonActivity
import com.calnevik.modulebase.bus.LiveDataBus
import com.baidu.mapapi.search.core.PoiInfo
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
import com.baidu.mapapi.search.poi.PoiCitySearchOption
import com.baidu.mapapi.search.poi.PoiDetailResult
import com.baidu.mapapi.search.poi.PoiDetailSearchResult
import com.baidu.mapapi.search.poi.PoiIndoorResult
import com.baidu.mapapi.search.poi.PoiResult
import com.baidu.mapapi.search.poi.PoiSearch
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.recycler.location.LocationActivity
import com.lib.jiabao_w.tool.stringToHighLight

import kotlinx.android.synthetic.main.activity_address_search.*

class AddressSearchActivity : BaseCommonActivity() {

    override fun getLayoutID(): Int {
        return R.layout.activity_address_search
    }

    // Created in initPoiSearch; any use before that call throws
    // UninitializedPropertyAccessException.
    private lateinit var mPoiSearch: PoiSearch
    private lateinit var sugAdapter: SearchAdapter
    private var province = ""
    private var city = ""
    private var area = ""
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0


    override fun initView() {

        // A missing extra gives null, and Kotlin's toString() on null yields the text "null". That
        // text would then reach the label and the searches.
        province = intent.getStringExtra("province").toString()
        city = intent.getStringExtra("city").toString()
        area = intent.getStringExtra("area").toString()

        // Missing coordinates fall back to 0.0.
        latitude = intent.getDoubleExtra("latitude", 0.0)
        longitude = intent.getDoubleExtra("longitude", 0.0)
        tv_area.text = area

        edit_search.requestFocus()
        // Must run before sugAdapter.setOnItemClickListener below, because that line needs the
        // lateinit adapter.
        initPoiSearch()
        edit_search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Every change with text fires a new search. Because each result replaces the list,
            // whichever response arrives last is what shows. Emptying the field only hides the
            // clear icon; it neither searches nor clears the list.
            override fun onTextChanged(cs: CharSequence, start: Int, before: Int, count: Int) {
                if (cs.isEmpty()) {
                    iv_cancel.visibility = View.GONE
                } else {
                    iv_cancel.visibility = View.VISIBLE
                    val citySearchOption =
                        PoiCitySearchOption().city(city).keyword(cs.toString()).cityLimit(true)
                    mPoiSearch.searchInCity(citySearchOption)
                }
            }
        })

        // setText("") hides the clear icon through the watcher. The explicit empty-keyword search
        // that follows is what refreshes the list.
        iv_cancel.setOnClickListener {
            hideKeyboard()
            edit_search.setText("")
            val citySearchOption =
                PoiCitySearchOption().city(city).keyword("").cityLimit(true)
            mPoiSearch.searchInCity(citySearchOption)
        }

        backIv.setOnClickListener { finish() }


        sugAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as PoiInfo
            val intent = Intent()
            intent.putExtra("zone_name", item.name)
            intent.putExtra("address", item.address)
            intent.putExtra("longitude", item.location.longitude)
            intent.putExtra("latitude", item.location.latitude)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        tv_area.setOnClickListener {
            LocationActivity.actionStart(this)
        }
        LiveDataBus.get()
            .with("selectLocation", AreaResponse::class.java)
            .observe(this, Observer {
                // observe(this) ties delivery to this activity's lifecycle. Only the label and
                // city change; area keeps its old value, and the current list is not searched
                // again.
                if (!isFinishing) {
                    tv_area.text = it.name
                    city = it.city
                }
            })


        // Returning true consumes the search action. Every other action returns false so default
        // handling continues.
        edit_search.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard()

                mPoiSearch.searchInCity(
                    PoiCitySearchOption().city(city)
                        .keyword(edit_search.text.toString())
                        .cityLimit(true)
                )

                return@OnEditorActionListener true
            }
            false
        })
    }


    private fun initPoiSearch() {
        mPoiSearch = PoiSearch.newInstance()

        //设置适配器
        sugAdapter = SearchAdapter(R.layout.address_search_item)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = sugAdapter

        mPoiSearch.setOnGetPoiSearchResultListener(object : OnGetPoiSearchResultListener {
            override fun onGetPoiResult(poiResult: PoiResult?) {

                // A null result or a null allPoi leaves the cleared data empty, which shows
                // rv_empty.
                val list = poiResult?.allPoi

                // data is mutated in place, so notifyDataSetChanged at the end is needed to
                // redraw.
                sugAdapter.data.clear()

                list?.forEach {
                    sugAdapter.data.add(it)
                }

                if (sugAdapter.data.isEmpty()) {
                    recyclerView.visibility = View.GONE
                    rv_empty.visibility = View.VISIBLE

                } else {
                    recyclerView.visibility = View.VISIBLE
                    rv_empty.visibility = View.GONE
                }
                // Uses the field's text when the result arrives, which may already differ from the
                // query that produced this result.
                sugAdapter.setKeyWords(edit_search.text.toString())
                sugAdapter.notifyDataSetChanged()
            }

            override fun onGetPoiDetailResult(poiDetailResult: PoiDetailResult?) {

            }

            override fun onGetPoiDetailResult(p0: PoiDetailSearchResult?) {
            }

            override fun onGetPoiIndoorResult(p0: PoiIndoorResult?) {
            }

        })
    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases the PoiSearch instance created in initPoiSearch.
        mPoiSearch.destroy()
    }


    inner class SearchAdapter(layoutResId: Int) :
        BaseQuickAdapter<PoiInfo, BaseViewHolder>(layoutResId) {

        /**
         * Empty until the first result arrives. It is set before each notifyDataSetChanged so
         * rebinding highlights the current text.
         */
        private var keywords = ""

        override fun convert(helper: BaseViewHolder, item: PoiInfo) {

            item.apply {
                helper.setText(R.id.tv_name, stringToHighLight(name, keywords))

                helper.setText(R.id.tv_large_address, address)
            }
        }

        fun setKeyWords(keyword: String) {
            keywords = keyword
        }
    }


}
