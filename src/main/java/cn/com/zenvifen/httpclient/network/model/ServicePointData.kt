/*
 * Holds the service point payload that Gson fills from JSON by matching each key named in
 * @SerializedName to a property, with the working-day schedule nested as a ServiceRange object
 * under service_range.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and has no default, so a key missing from the JSON leaves null; the
 * status and is_open codes stay raw Ints, and the order count is kept as a String that callers
 * must parse.
 */
data class ServicePointData(
        /**
         * 服务时间
         */
        @SerializedName("month_service_time")
        var monthServiceTime: String?,

        /**
         * 日期范围
         */
        @SerializedName("service_range")
        var serviceRange: ServiceRange?,

        /**
         * 服务时段状态 0未到时段 1服务时段未到时段 2服务时段 3服务时段过期
         */
        @SerializedName("service_status")
        var serviceStatus: Int?,

        /**
         * 当前时间
         */
        @SerializedName("receive_open_at")
        var receive_open_at: String?,

        /**
         * 今日订单
         */
        @SerializedName("today_order_count")
        var todayOrderCount: String?,

        /**
         * 站点地址
         */
        @SerializedName("block_name")
        var blockName: String?,

        /**
         * 回收员工称呼
         */
        @SerializedName("recycling_name")
        var name: String?,

        /**
         * 回收员工头像
         */
        @SerializedName("avatar")
        var avatar: String?,

        /**
         * 今日时间
         */
        @SerializedName("today_service_time")
        var todayServiceTime: String?,

        @SerializedName("block_id")
        var blockId: Int?,

        /**
         * 0不在服务时段，不可预约 1封小区了，可以预约
         */
        @SerializedName("is_open")
        var isOpen: Int?

) {
}
