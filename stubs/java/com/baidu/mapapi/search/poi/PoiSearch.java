// Stand-in for Baidu map SDK (not served by any registry): a city search answers from NamedPlaces, the places
// whose names hold the keyword (and lie in the city, when limited to it); the result reaches the listener on the main thread.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.NamedPlaces;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        List<PoiInfo> found = new ArrayList<>();
        String keyword = option.keyword == null ? "" : option.keyword;
        boolean inCity = option.cityLimit && option.city != null && !option.city.isEmpty();
        for (NamedPlaces.Place p : NamedPlaces.PLACES) {
            if (!keyword.isEmpty() && p.name.contains(keyword) && (!inCity || p.city.startsWith(option.city) || option.city.startsWith(p.city))) {
                found.add(p.toPoiInfo());
            }
        }
        PoiResult result = new PoiResult(found);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onGetPoiResult(result);
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
