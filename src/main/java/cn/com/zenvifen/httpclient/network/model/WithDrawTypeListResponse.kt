/*
 * Holds text content and a list of options, each with an id, name and platform. data and list
 * default to empty values rather than null.
 */
package cn.com.zenvifen.httpclient.network.model

class WithDrawTypeListResponse(
        val data: DataBean = DataBean()
) : BaseResponse() {

    class DataBean(
            val content: String? = null,
            val list: List<ListBean> = listOf()
    ) {

        class ListBean(
                val id: String? = null,
                val name: String? = null,
                val platform: String? = null
        )
    }
}
