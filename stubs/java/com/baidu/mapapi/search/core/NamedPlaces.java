// Stand-in for Baidu map SDK (not served by any registry; not an SDK class): the small list of named places
// that GeoCoder and PoiSearch answer from. A test may add to PLACES.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class NamedPlaces {
    public static final class Place {
        public final String name, address, province, city, district;
        public final LatLng location;

        public Place(String name, String address, double latitude, double longitude, String province, String city, String district) {
            this.name = name;
            this.address = address;
            this.location = new LatLng(latitude, longitude);
            this.province = province;
            this.city = city;
            this.district = district;
        }

        public PoiInfo toPoiInfo() {
            PoiInfo info = new PoiInfo();
            info.name = name;
            info.address = address;
            info.location = location;
            return info;
        }
    }

    public static final List<Place> PLACES = new ArrayList<>();

    static {
        PLACES.add(new Place("黄龙体育中心", "浙江省杭州市西湖区黄龙路1号", 30.2690, 120.1480, "浙江省", "杭州市", "西湖区"));
        PLACES.add(new Place("武林广场", "浙江省杭州市拱墅区武林广场1号", 30.2747, 120.1630, "浙江省", "杭州市", "拱墅区"));
        PLACES.add(new Place("西湖文化广场", "浙江省杭州市拱墅区中山北路", 30.2799, 120.1705, "浙江省", "杭州市", "拱墅区"));
        PLACES.add(new Place("浙江大学紫金港校区", "浙江省杭州市西湖区余杭塘路866号", 30.3040, 120.0860, "浙江省", "杭州市", "西湖区"));
        PLACES.add(new Place("杭州东站", "浙江省杭州市上城区天城路1号", 30.2910, 120.2130, "浙江省", "杭州市", "上城区"));
        PLACES.add(new Place("滨江区人民政府", "浙江省杭州市滨江区江南大道", 30.2080, 120.2110, "浙江省", "杭州市", "滨江区"));
    }

    private NamedPlaces() {
    }

    public static List<Place> byDistance(LatLng from) {
        List<Place> sorted = new ArrayList<>(PLACES);
        sorted.sort(Comparator.comparingDouble(p -> squaredDistance(p.location, from)));
        return sorted;
    }

    private static double squaredDistance(LatLng a, LatLng b) {
        double dLat = a.latitude - b.latitude;
        double dLng = (a.longitude - b.longitude) * Math.cos(Math.toRadians(a.latitude));
        return dLat * dLat + dLng * dLng;
    }
}
