/*
 * Wraps the tax agreement record as the nullable data field of a BaseResponse subclass.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

data class TaxProtocolResponse(
    @SerializedName("data")
    var data: TaxProtocolData?
) : BaseResponse()
