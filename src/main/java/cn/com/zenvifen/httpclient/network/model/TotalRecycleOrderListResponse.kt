/*
 * Maps a paged recycle order list reply, read through Gson's serialized names, onto properties
 * beside those of BaseResponse.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so readers must null-check each one; currPage is a string while total
 * and totalPage are integers.
 */
data class TotalRecycleOrderListResponse(
            @SerializedName("currPage")   //当前页数
            var currPage:String?,
            @SerializedName("data")  //数据
            var data:RecycleOrderListData?,
            @SerializedName("total")    //总数
            var total:Int?,
            @SerializedName("totalPage")  //总页数
            var totalPage:Int?
): BaseResponse()
