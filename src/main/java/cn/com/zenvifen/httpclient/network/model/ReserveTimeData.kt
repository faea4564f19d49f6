/*
 * Bookable times grouped by date: each date entry holds a list of time entries, each with an id
 * and a period string.
 */
package cn.com.zenvifen.httpclient.network.model

data class ReserveTimeData(
        val list: List<DateBean>? = null
) {

    class DateBean(
            val date: String? = null,
            val time: List<TimeBean>? = null
    ) {

        class TimeBean(
                val id: String? = null,
                val period: String? = null
        )
    }
}
