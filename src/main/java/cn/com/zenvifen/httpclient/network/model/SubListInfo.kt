/*
 * Holds one sub-list entry parsed from JSON, pairing a raw status with its display label alongside
 * car, serial, driver and block text.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

data class SubListInfo(
    @SerializedName("status")
    var status: String?,
    @SerializedName("car_number")
    var car_number: String?,
    @SerializedName("serial")
    var serial: String?,
    @SerializedName("driver_name")
    var driver_name: String?,
    @SerializedName("block_name")
    var block_name: String?,
    @SerializedName("status_label")
    var status_label: String?
)
