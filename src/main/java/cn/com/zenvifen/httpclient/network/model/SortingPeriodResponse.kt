/*
 * A list of days, each paired with the list of period strings given for it.
 */
package cn.com.zenvifen.httpclient.network.model

class SortingPeriodResponse(
        val data: List<DataBean>? = null
) : BaseResponse() {

    class DataBean(
            val day: String? = null,
            val periods: List<String>? = null
    )
}
