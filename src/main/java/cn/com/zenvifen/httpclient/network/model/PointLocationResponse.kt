/*
 * Response whose nullable data wraps a nullable PointLocation list.
 */
package cn.com.zenvifen.httpclient.network.model

class PointLocationResponse(
        val data: DataBean? = null
) : BaseResponse() {

    class DataBean(
            val list: List<PointLocation>? = null
    )
}
