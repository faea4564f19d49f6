/*
 * Response whose data, an empty DataBean by default, holds a nullable Order list and totalPage
 * defaulting to 0.
 */
package cn.com.zenvifen.httpclient.network.model

class OrderListResponse(
        val data: DataBean = DataBean()
) : BaseResponse() {

    class DataBean(
            val list: List<Order>? = null,
            val totalPage: Int = 0
    )
}
