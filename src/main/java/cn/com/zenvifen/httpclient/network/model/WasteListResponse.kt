/*
 * A list of records, each with a serial, block, customer nickname and phone, category icon and
 * second name, weight and actual amount.
 */
package cn.com.zenvifen.httpclient.network.model

class WasteListResponse(
        val data: DataBean? = null
) : BaseResponse() {

    class DataBean(
            val list: List<ListBean>? = null
    ) {

        class ListBean(
                val actual_amount: String? = null,
                val block: String? = null,
                val created_at: Long = 0,
                val customer_nickname: String? = null,
                val customer_phone: String? = null,
                val icon: String? = null,
                val second_name: String? = null,
                val serial: String? = null,
                val weight: String? = null
        )
    }
}
