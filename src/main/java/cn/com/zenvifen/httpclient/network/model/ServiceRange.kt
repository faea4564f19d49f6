/*
 * Holds the schedule nested under service_range in ServicePointData: working days, morning hours
 * and afternoon hours, each kept as a text string rather than parsed.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

/**
 * Each field is nullable, so a missing key leaves null.
 */
data class ServiceRange(
        /**
         * 工作日字符串
         */
        @SerializedName("work_day_str")
        var workDayStr: String?,

        /**
         * 工作日早上时间
         */
        @SerializedName("work_time_am_str")
        var workTimeAmStr: String?,

        /**
         * 工作日下午时间
         */
        @SerializedName("work_time_pm_str")
        var workTimePmStr: String?
) {

}
