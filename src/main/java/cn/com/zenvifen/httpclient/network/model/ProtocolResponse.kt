/*
 * Wraps a ProtocolData under the "data" key, alongside BaseResponse's fields.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

data class ProtocolResponse(
    @SerializedName("data")
    var `data`: ProtocolData?
): BaseResponse()
