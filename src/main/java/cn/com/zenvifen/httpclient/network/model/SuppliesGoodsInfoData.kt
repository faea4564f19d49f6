/*
 * Wraps the "list" array of SuppliesGoodsInfo entries that SuppliesGoodsInfoResponse carries as
 * its data.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

data class SuppliesGoodsInfoData(

    @field:SerializedName("list")
    var list: List<SuppliesGoodsInfo>?
)
