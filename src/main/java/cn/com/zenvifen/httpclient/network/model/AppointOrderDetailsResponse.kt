/*
 * Response for one appointment order: serial, created_at, contact, telephone, address, visit slot,
 * comment, actual amount, scrap count and per-scrap lines.
 */
package cn.com.zenvifen.httpclient.network.model

class AppointOrderDetailsResponse(
        val data: DataBean? = null
) : BaseResponse() {

    /**
     * status is an Int defaulting to 0; every other field is a nullable string or list.
     */
    class DataBean(
            val status: Int = 0,
            val serial: String? = null,
            val created_at: String? = null,
            val contact: String? = null,
            val telephone: String? = null,
            val address: String? = null,
            val visiting_day: String? = null,
            val visiting_period: String? = null,
            val comment: String? = null,
            val actual_amount: String? = null,
            val scraps_count: String? = null,
            val scrap_info: List<ScrapInfoBean>? = null
    ) {

        /**
         * A scrap line with first and second names, icon, num and price, all strings, so any sum
         * needs parsing first.
         */
        class ScrapInfoBean(
                val first_name: String? = null,
                val icon: String? = null,
                val num: String? = null,
                val price: String? = null,
                val second_name: String? = null
        )
    }
}
