// Stand-in for AMap search SDK (its server can't be reached here): a keyword search answers from PLACES, a small
// list of named places near the seeded stations (杭州 滨江区) that a run or a test may extend: the places whose name
// holds the keyword, in the query's city when it names one, within the bound when one is set, at most a page of them.
// The result reaches the listener on the main thread.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    public static final List<PoiItem> PLACES = new ArrayList<>();

    static {
        add("滨江花园", "江南大道100号", 30.2090, 120.2110);
        add("星光小区", "星光大道50号", 30.2300, 120.2400);
        add("滨江区人民政府", "江南大道", 30.2080, 120.2110);
        add("江陵路地铁站", "江陵路", 30.2130, 120.2150);
        add("长河街道办事处", "长河路", 30.1960, 120.2000);
    }

    private static void add(String title, String street, double latitude, double longitude) {
        PLACES.add(new PoiItem(title, street, new LatLonPoint(latitude, longitude), "浙江省", "杭州市", "滨江区"));
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        final String keyword, city;
        int pageSize = 20;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword == null ? "" : keyword;
            this.city = city == null ? "" : city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException {
        if (query == null) throw new AMapException("无效的参数");
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        List<PoiItem> found = new ArrayList<>();
        for (PoiItem p : PLACES) {
            boolean inCity = query.city.isEmpty() || p.getCityName().startsWith(query.city) || query.city.startsWith(p.getCityName());
            boolean near = bound == null || meters(bound.center, p.getLatLonPoint()) <= bound.radius;
            if (!query.keyword.isEmpty() && p.getTitle().contains(query.keyword) && inCity && near && found.size() < query.pageSize) found.add(p);
        }
        PoiResult result = new PoiResult(found);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
        });
    }

    private static double meters(LatLonPoint a, LatLonPoint b) {
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude()) * Math.cos(Math.toRadians(a.getLatitude()));
        return 6371000 * Math.sqrt(dLat * dLat + dLng * dLng);
    }
}
