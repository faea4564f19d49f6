package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

// 商品选规格请求
data class GoodsChildData(
        @SerializedName("list")
        var list: List<GoodsNormsChild>?
)
