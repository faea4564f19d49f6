package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 営業所詳細 Bean クラス
 */
data class StationDetailData(
        @SerializedName("address")
        var address: Address?,

        @SerializedName("img")
        var img: List<Img>?,

        @SerializedName("service_day")
        var serviceDay: String?,


        @SerializedName("service_time")
        var serviceTime: ServiceTime?,

        @SerializedName("area_service_day")
        var areaServiceDay: String?,

        /**
         * 集積所注意
         */
        @SerializedName("block_notice")
        var blockNotice: String?,

        @SerializedName("area_service_time")
        var areaServiceTime: List<String>?
) : Serializable
