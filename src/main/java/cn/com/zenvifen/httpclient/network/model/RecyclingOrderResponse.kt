/*
 * Response for a page of recycling orders; its page count is total_page inside data, defaulting to
 * 0, while several sibling responses keep totalPage beside data.
 */
package cn.com.zenvifen.httpclient.network.model

class RecyclingOrderResponse(
        val data: DataBean? = null
) : BaseResponse() {

    class DataBean(
            val list: List<ListBean>? = null,
            val total_page: Int = 0
    ) {

        /**
         * An order with customer, contact and recycler phones, address, block, visit slot, icon,
         * scrap names and count, actual amount and an Int status; scraps defaults to an empty
         * list, and type is the only var, so it alone can change after parsing.
         */
        class ListBean(
                val actual_amount: String? = null,
                val address: String? = null,
                val block_name: String? = null,
                val contact: String? = null,
                val created_at: String? = null,
                val customer_name: String? = null,
                val customer_phone: String? = null,
                val icon: String? = null,
                val recycling_phone: String? = null,
                val round: String? = null,
                val scraps: List<String> = listOf(),
                val scraps_count: String? = null,
                val second_name: String? = null,
                val serial: String? = null,
                val status: Int = 0,
                val telephone: String? = null,
                var type: Int = 0,
                val visiting_day: String? = null,
                val visiting_period: String? = null
        )
    }
}
