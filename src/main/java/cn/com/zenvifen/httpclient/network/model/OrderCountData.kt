/*
 * Carries the order counters of one reply, filled by Gson from the data field of
 * OrderCountResponse.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

/**
 * No parameter has a default, so Gson allocates the object without a constructor; any key missing
 * from the JSON leaves its field null, which the Int? types allow.
 */
data class OrderCountData(
    @SerializedName("confirmCount")
    var confirmCount: Int?,//今日确认订单数
    @SerializedName("doorCount")
    var doorCount: Int?,//今日上门量
    @SerializedName("pendCount")
    var pendCount: Int?,//被挂账数
    @SerializedName("reviewCount")
    var reviewCount: Int?,//要复核的家居数
    @SerializedName("assignCount")
    var assignCount: Int?,//分配单
    @SerializedName("totalNum")
    var totalNum: Int?,//所有进行中的总单量
    @SerializedName("setNum")
    var setNum: Int?,//预约数量
   ) {
    override fun toString(): String {
        return "OrderCountData(confirmCount=$confirmCount, doorCount=$doorCount, pendCount=$pendCount, reviewCount=$reviewCount, assignCount=$assignCount, totalNum=$totalNum, setNum=$setNum)"
    }
}
