/*
 * Holds one vehicle position decoded by Gson from snake_case JSON keys; every value, including
 * coordinates and distance, stays a nullable string.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

data class CarPositionData (
    @SerializedName("arrive_time") var arriveTime: String?,
    @SerializedName("block_latitude") var blockLatitude: String?,
    @SerializedName("block_longitude") var blockLongitude: String?,
    @SerializedName("distance") var distance: String?,
    @SerializedName("latitude") var latitude: String?,
    @SerializedName("longitude") var longitude: String?
)
