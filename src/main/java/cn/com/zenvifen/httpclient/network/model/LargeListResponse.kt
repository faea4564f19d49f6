/*
 * Response whose nullable data wraps a nullable LargeItem list.
 */
package cn.com.zenvifen.httpclient.network.model

class LargeListResponse(
        val data: DataBean? = null
) : BaseResponse() {

    class DataBean(
            val list: List<LargeItem>? = null
    )
}
