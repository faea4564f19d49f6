/*
 * Response for a paged list of appointments, each with contact, telephone, address, block name,
 * visiting day and period, count, an Int status and scrap entries.
 */
package cn.com.zenvifen.httpclient.network.model

/**
 * totalPage sits beside data rather than inside it, and defaults to 0.
 */
class AppointMentListResponse(
        val data: DataBean? = null,
        val totalPage: Int = 0
) : BaseResponse() {

    class DataBean(
            val list: List<ListBean>? = null
    ) {

        class ListBean(
                val address: String? = null,
                val block_name: String? = null,
                val contact: String? = null,
                val count: String? = null,
                val scrap: List<ScrapBean>? = null,
                val status: Int = 0,
                val telephone: String? = null,
                val visiting_day: String? = null,
                val visiting_period: String? = null
        ) {

            /**
             * A scrap entry holds only second_name.
             */
            class ScrapBean(
                    val second_name: String? = null
            )
        }
    }
}
