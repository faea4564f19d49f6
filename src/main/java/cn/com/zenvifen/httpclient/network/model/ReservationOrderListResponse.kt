/*
 * Response whose nullable data wraps RecycleOrderInfo entries and a nullable totalPage.
 */
package cn.com.zenvifen.httpclient.network.model

class ReservationOrderListResponse(
        val data: DataBean? = null
) : BaseResponse() {

    class DataBean(
            val list: List<RecycleOrderInfo>? = null,
            val totalPage: Int? = null
    )
}
