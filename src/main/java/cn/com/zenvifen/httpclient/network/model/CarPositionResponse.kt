/*
 * Extends BaseResponse with one CarPositionData read from the JSON "data" key.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

data class CarPositionResponse(@SerializedName("data") var carData: CarPositionData?) : BaseResponse()
