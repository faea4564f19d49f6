/*
 * Wraps a StationData under the JSON data key and extends BaseResponse.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

data class StationResponse(
        @SerializedName("data")
        var data: StationData?
) : BaseResponse() {

}
