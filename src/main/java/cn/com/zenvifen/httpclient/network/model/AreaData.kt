/*
 * A place: province, city, district and districtCode, with lat and lng kept as strings.
 */
package cn.com.zenvifen.httpclient.network.model

data class AreaData(
        val city: String? = null,
        val district: String? = null,
        val districtCode: String? = null,
        val lat: String? = null,
        val lng: String? = null,
        val province: String? = null
)
