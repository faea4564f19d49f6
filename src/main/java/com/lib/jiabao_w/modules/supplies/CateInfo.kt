/*
 * Holds one goods entry that the user fills in: its text fields, a quantity, the picked images and
 * their uploaded links. When Gson handles it, fields with @SerializedName use those keys. The
 * fields without it use their own names.
 */
package com.lib.jiabao_w.modules.supplies

import cn.com.zenvifen.httpclient.network.model.GoodsNormsChild
import com.google.gson.annotations.SerializedName
import com.luck.picture.lib.entity.LocalMedia

/**
 * Every property has a default, so CateInfo() gives an empty entry with goodsNum 1 and empty
 * mutable lists. As a data class, equals and copy cover all of these, the image lists included.
 */
data class CateInfo(
    var goodsRepairTitle: String = "",
    var subImg: String = "", //上传图片链接
    var imglist: MutableList<LocalMedia> = mutableListOf(), //  图片集合
    var imgUpdatelist: MutableList<String> = mutableListOf(), //  上传后的图片集合
    @SerializedName("goodsCategory")
    var goodsCategory: String = "", //物品分类（如：报纸）
    @SerializedName("goodsName")
    var goodsName: String = "", // 物品名称（如：青岛晚报）
    @SerializedName("goodsNum")
    var goodsNum: Int = 1 ,// 物品数量
    @SerializedName("goodsSpecs")
    var goodsSpecs: String = "", // 物品规格（如：个性化需求）
    @SerializedName("goodsTime")
    var goodsTime: String = "", //预计送达时间
    var timestamp: Long = 0L, // 时间戳
    @SerializedName("goodsType")
    var goodsType: String = "", //物品类型（如：高档纸品）
    var goodsSpecsList: ArrayList<GoodsNormsChild>? = arrayListOf(), // 物品规格传递的集合
    @SerializedName("goodsUnit")
    var goodsUnit: String = "", //物品单位（如：斤）
    @SerializedName("remarks")
    var remarks: String = "" // 输入的备注
)
