/*
 * A page of orders, with total_page giving the number of pages. Each entry carries a serial,
 * status, weights, price, pay amount, category names and visit day.
 */
package cn.com.zenvifen.httpclient.network.model

class SortOrderListResponse(
        val data: DataBean? = null
) : BaseResponse() {

    class DataBean(
            val list: List<ListBean>? = null,
            val total_page: Int = 0
    ) {

        class ListBean(
                val actual_weight: String? = null,
                val category_name: Any? = null,
                val created_at: String? = null,
                val parent_category_name: String? = null,
                val pay_amount: String? = null,
                val price: String? = null,
                val serial: String? = null,
                val sorting_name: String? = null,
                val status: String? = null,
                val total_weight: String? = null,
                var type: Int = 0,
                val visiting_day: String? = null
        )
    }
}
