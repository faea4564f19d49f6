/*
 * Response whose nullable data wraps OrderInfo entries and a nullable totalPage in one wrapper.
 */
package cn.com.zenvifen.httpclient.network.model

class ClearedOrderListResponse(
        val data: DataBean? = null
) : BaseResponse() {

    class DataBean(
            val list: List<OrderInfo>? = null,
            val totalPage: Int? = null
    )
}
