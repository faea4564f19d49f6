/*
 * An area entry whose ten fields are all non-null strings defaulting to empty, including both
 * lat/lng and latitude/longitude pairs.
 */
package cn.com.zenvifen.httpclient.network.model

data class AreaResponse(
        val districtCode: String = "",
        val lat: String = "",
        val lng: String = "",
        val name: String = "",
        val province: String = "",
        val city: String = "",
        val latitude: String = "",
        val longitude: String = "",
        val parentCode: String = "",
        val district: String = ""
)
