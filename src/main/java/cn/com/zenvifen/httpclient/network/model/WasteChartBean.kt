/*
 * Paged chart data: each entry pairs a parent_name with a weight, next to the count, actual_num
 * and total_page.
 */
package cn.com.zenvifen.httpclient.network.model

class WasteChartBean(
        val data: DataBean? = null
) : BaseResponse() {

    class DataBean(
            val actual_num: String? = null,
            val count: String? = null,
            val list: List<ListBean>? = null,
            val total_page: Int = 0
    ) {

        /**
         * Both fields are var, so an entry's name and weight can be replaced after it is built.
         */
        class ListBean(
                var parent_name: String? = null,
                var weight: String? = null
        )
    }
}
