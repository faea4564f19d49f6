/*
 * A general response whose data gathers many optional fields such as error_no, state,
 * pay_password, serial, quick_pay and an order list; Int fields default to 0, all other fields to
 * null, and success sits beside data.
 */
package cn.com.zenvifen.httpclient.network.model

class DefaultResponse(
        val data: DataBean = DataBean(),
        val success: String? = null
) : BaseResponse() {

    class DataBean(
            val cid_push: String? = null,
            val error_no: Int = 0,
            val is_order_msg_notice: String? = null,
            val order_list: List<OrderListBean>? = null,
            val pay_password: Int = 0,
            val quick_pay: String? = null,
            val serial: String? = null,
            val state: Int = 0
    ) {

        /**
         * Each order pairs a serial and second_id with one ScrapInfoBean holding amount, price,
         * weight, ico, second_name and type_code as strings.
         */
        class OrderListBean(
                val scrap_info: ScrapInfoBean? = null,
                val second_id: String? = null,
                val serial: String? = null
        ) {

            class ScrapInfoBean(
                    val amount: String? = null,
                    val ico: String? = null,
                    val price: String? = null,
                    val second_name: String? = null,
                    val type_code: String? = null,
                    val weight: String? = null
            )
        }
    }
}
