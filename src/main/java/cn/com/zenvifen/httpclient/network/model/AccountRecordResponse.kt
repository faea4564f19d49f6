/*
 * Response for a paged list of account records, each with balance, deal amount, type name and a
 * Long created_at, plus totalPage beside data, defaulting to 0.
 */
package cn.com.zenvifen.httpclient.network.model

class AccountRecordResponse(
        val data: DataBean? = null,
        val totalPage: Int = 0
) : BaseResponse() {

    class DataBean(
            val list: List<ListBean>? = null
    ) {

        class ListBean(
                val balance: String? = null,
                val created_at: Long = 0,
                val deal_amount: String? = null,
                val type_name: String? = null
        )
    }
}
