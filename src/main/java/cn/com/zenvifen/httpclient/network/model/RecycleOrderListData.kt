/*
 * Wraps the JSON "list" key of RecycleOrderInfo entries, which may be null.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

data class RecycleOrderListData(
    @SerializedName("list")
    var list: List<RecycleOrderInfo>?
) {

}
