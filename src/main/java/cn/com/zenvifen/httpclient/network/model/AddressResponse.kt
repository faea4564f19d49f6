/*
 * Wraps the JSON "data" array of address entries on top of BaseResponse.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

data class AddressResponse(@SerializedName("data")
                           var addressData: List<AddressData>?) : BaseResponse()
