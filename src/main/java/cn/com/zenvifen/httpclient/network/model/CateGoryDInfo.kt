/*
 * Carries one goods line of an inspection category as decoded by Gson, tied to block, category,
 * warehouse and goods ids; every field is a nullable string.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

data class CateGoryDInfo(
    @SerializedName("block_id") var blockId: String?, @SerializedName("category_id") var categoryId: String?,
    @SerializedName("category_name") var categoryName: String?,
    @SerializedName("goods_name") var goodsName: String?, @SerializedName("goods_no") var goodsNo: String?,
    @SerializedName("goods_norms") var goodsNorms: String?, @SerializedName("goods_specifications") var goodsSpecifications: String?,
    @SerializedName("hold_num") var holdNum: String?, @SerializedName("id") var id: String?,
    @SerializedName("goodsImg") var goodsImg: String?, @SerializedName("inspection_goods_id") var inspectionGoodsId: String?,
    @SerializedName("inspection_warehouse_id") var inspectionWarehouseId: String?, @SerializedName("status") var status: String?,
    @SerializedName("statusName") var statusName: String?
)
