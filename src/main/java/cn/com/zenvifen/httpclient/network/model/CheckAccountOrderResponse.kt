/*
 * Gson model for a paged account-order check reply; Data carries paging numbers and a date label,
 * and each ListBean is one order row.
 */
package cn.com.zenvifen.httpclient.network.model

data class CheckAccountOrderResponse(
    val data: Data
) : BaseResponse() {
    data class Data(
        val date_lebel: String,
        val list: List<ListBean>,
        val page: String,
        val total: Int,
        val totalPage: Int
    ) {
        data class ListBean(
            val amount: String,
            val block_id: String,
            val cate_name: String,
            val created_at: String,
            val date: String,
            val id: String,
            val piece: Int,
            val serial: String,
            val sorting_id: String,
            val sorting_name: String,
            val station_name: String,
            val type: Int,
            val type_label: String,
            val weight: String,
            val package_num: String,
            val is_appointment:String
        )
    }
}
