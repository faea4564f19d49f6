/*
 * Details of one order: its serial, status, flow, visit day, creation time, total weight and
 * actual amount. It also holds the driver's name and phone, the sorting contact, and one line per
 * scrap class.
 */
package cn.com.zenvifen.httpclient.network.model

class SortOrderDetailsResponse(
        val data: DataBean? = null
) : BaseResponse() {

    /**
     * Every field is nullable text, amounts and weights included, so any sum needs a null check
     * and parsing first.
     */
    class DataBean(
            val actual_amount: String? = null,
            val all_weight: String? = null,
            val created_at: String? = null,
            val driver_info: DriverInfoBean? = null,
            val flow: String? = null,
            val scrap_info: List<ScrapInfoBean>? = null,
            val serial: String? = null,
            val sorting_info: SortingInfoBean? = null,
            val status: String? = null,
            val visiting_day: String? = null
    ) {

        class DriverInfoBean(
                val name: String? = null,
                val phone: String? = null
        )

        class SortingInfoBean(
                val contacts: String? = null,
                val name: String? = null,
                val phone: String? = null
        )

        /**
         * One entry of scrap_info: a large_class with its icon, its weight amount and the total
         * paid for it.
         */
        class ScrapInfoBean(
                val ico: String? = null,
                val large_class: String? = null,
                val total_pay: String? = null,
                val weight_amount: String? = null
        )
    }
}
