/*
 * Lets the user search places by keyword, pick one from a list and return it to the caller. search
 * builds a keyword query in the app's current city and, when a position is known, limits it to
 * 5000 around that position; the query runs asynchronously. onPoiSearched replaces the list and
 * resets the selection, and confirm packs the selected item into the result intent. poiItems is
 * shared by the adapter and confirm, and selectPosition indexes it.
 */
package com.lib.jiabao_w.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.lib.jiabao_w.MainApplication;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;
import com.lib.jiabao_w.tool.ToastTools;
import com.lib.jiabao_w.ui.adapter.MapviewSearchAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the site's address by a map search near the current position and returns the chosen place
 * with result code 101: province, city, district, snippet (the street), latitude and longitude.
 */
public class ConfirmAddressActivity extends MutualBaseActivity implements PoiSearch.OnPoiSearchListener {

    /**
     * Sent as the result code, not a request code, so the caller has to compare resultCode with
     * 101.
     */
    private static final int RESULT_ADDRESS = 101;

    private EditText etSearch;
    private MapviewSearchAdapter adapter;
    /**
     * The adapter is handed this same list, so the screen updates by clearing or filling it and
     * then notifying the adapter.
     */
    private final List<PoiItem> poiItems = new ArrayList<>();
    /**
     * Index into poiItems of the chosen row; it starts at the first result.
     */
    private int selectPosition = 0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_confirm_address);
        etSearch = findViewById(R.id.et_search);
        RecyclerView rvAddress = findViewById(R.id.rv_address);
        adapter = new MapviewSearchAdapter(R.layout.locationpois_item, poiItems);
        rvAddress.setLayoutManager(new LinearLayoutManager(this));
        rvAddress.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            selectPosition = position;
            adapter.setPosition(position);
            adapter.notifyDataSetChanged();
        });
        findViewById(R.id.tv_search).setOnClickListener(v -> search(etSearch.getText().toString().trim()));
        findViewById(R.id.btn_confirm).setOnClickListener(v -> confirm());
    }

    private void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            ToastTools.showToast("请输入地址关键字");
            return;
        }
        MainApplication app = MainApplication.Companion.sharedInstance();
        // A null city becomes an empty string, so the query then carries no city filter.
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", app.getCity() == null ? "" : app.getCity());
        query.setPageSize(20);
        try {
            PoiSearch poiSearch = new PoiSearch(this, query);
            // Zero for both latitude and longitude is taken to mean no fix yet, and then the
            // search is not bounded; any non-zero coordinate restricts it to a 5000-metre circle
            // around the last fix.
            if (app.getMLatitude() != 0.0 || app.getMLongitude() != 0.0) {
                poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(app.getMLatitude(), app.getMLongitude()), 5000));
            }
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {
            ToastTools.showToast(e.getErrorMessage());
        }
    }

    private void confirm() {
        // Guards the get below, which would throw on an empty list.
        if (poiItems.isEmpty()) {
            ToastTools.showToast("请先搜索并选择地址");
            return;
        }
        PoiItem item = poiItems.get(selectPosition);
        Intent intent = new Intent();
        intent.putExtra("province", item.getProvinceName());
        intent.putExtra("city", item.getCityName());
        intent.putExtra("district", item.getAdName());
        intent.putExtra("snippet", item.getSnippet());
        // Coordinates go back as strings, not doubles, so the caller must read them with
        // getStringExtra.
        intent.putExtra("latitude", String.valueOf(item.getLatLonPoint().getLatitude()));
        intent.putExtra("longitude", String.valueOf(item.getLatLonPoint().getLongitude()));
        setResult(RESULT_ADDRESS, intent);
        finish();
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Cleared even when the search failed, so an error leaves an empty list instead of stale
        // results.
        poiItems.clear();
        if (rCode == AMapException.CODE_AMAP_SUCCESS && result != null && result.getPois() != null) {
            poiItems.addAll(result.getPois());
        }
        if (poiItems.isEmpty()) {
            ToastTools.showToast("未找到相关地址");
        }
        // Reset because the old index may lie past the new list: with 8 old results and row 6
        // chosen, a search returning 3 would otherwise make confirm read index 6.
        selectPosition = 0;
        adapter.setPosition(0);
        adapter.notifyDataSetChanged();
    }

    /**
     * Single-item lookups are never started here, so this callback has nothing to do.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {
    }
}
