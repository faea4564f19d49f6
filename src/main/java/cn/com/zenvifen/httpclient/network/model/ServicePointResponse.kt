/*
 * Wraps a ServicePointData under the JSON data key and extends BaseResponse.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

data class ServicePointResponse(
        @SerializedName("data")
        var data: ServicePointData?
) : BaseResponse() {

}
