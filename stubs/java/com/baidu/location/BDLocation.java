// Stand-in for Baidu location SDK (not served by any registry): one position fix with its address.
package com.baidu.location;

public class BDLocation {
    public static final int TypeServerError = 167;
    static final int TypeNetWorkLocation = 161;

    private final double latitude;
    private final double longitude;
    private final String province;
    private final String city;
    private final String district;

    public BDLocation(double latitude, double longitude, String province, String city, String district) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
        this.district = district;
    }

    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    /**
     * Fixed in this stub: radius 10, direction 0 and the network type for every fix; the Baidu SDK
     * reports these from each actual fix.
     */
    public float getRadius() { return 10f; }
    public float getDirection() { return 0f; }
    public int getLocType() { return TypeNetWorkLocation; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getDistrict() { return district; }
}
