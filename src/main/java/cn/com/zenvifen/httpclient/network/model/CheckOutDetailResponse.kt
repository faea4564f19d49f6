/*
 * No field defaults to null: each string starts empty and the order list starts as an empty list,
 * so reads need no null checks.
 */
package cn.com.zenvifen.httpclient.network.model

/**
 * One hand-in record with the orders it covers.
 */
class CheckOutDetailResponse(
        val data: DataBean = DataBean()
) : BaseResponse() {

    class DataBean(
            val id: String = "",
            val checkout_date: String = "",
            val block_name: String = "",
            val weight: String = "",
            val amount: String = "",
            val list: List<OrderBean> = listOf()
    ) {
        /**
         * Each order carries its own serial, customer, category, weight and amount as strings,
         * beside the record-level weight and amount.
         */
        class OrderBean(
                val serial: String = "",
                val customer_name: String = "",
                val category_name: String = "",
                val weight: String = "",
                val amount: String = ""
        )
    }
}
