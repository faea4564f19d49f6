/*
 * Response for a paged message list; each message has title, content and created_at strings, and
 * totalPage sits beside data, defaulting to 0.
 */
package cn.com.zenvifen.httpclient.network.model

class MessageCenterResponse(
        val data: DataBean? = null,
        val totalPage: Int = 0
) : BaseResponse() {

    class DataBean(
            val list: List<ListBean>? = null
    ) {

        class ListBean(
                val content: String? = null,
                val created_at: String? = null,
                val title: String? = null
        )
    }
}
