// Stand-in for Baidu map SDK (not served by any registry): reverse geocode answers from NamedPlaces: the address
// of the nearest place, and the places nearest first; the result reaches the listener on the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.NamedPlaces;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option.location == null) return false;
        List<NamedPlaces.Place> near = NamedPlaces.byDistance(option.location);
        ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
        List<PoiInfo> pois = new ArrayList<>();
        for (NamedPlaces.Place p : near) pois.add(p.toPoiInfo());
        if (!near.isEmpty()) {
            detail.province = near.get(0).province;
            detail.city = near.get(0).city;
            detail.district = near.get(0).district;
        }
        ReverseGeoCodeResult result = new ReverseGeoCodeResult(option.location, detail, pois);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onGetReverseGeoCodeResult(result);
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
