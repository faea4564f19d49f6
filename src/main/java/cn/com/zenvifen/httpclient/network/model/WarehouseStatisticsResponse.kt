/*
 * A list of Point entries, empty rather than null by default, and an optional Total.
 */
package cn.com.zenvifen.httpclient.network.model

class WarehouseStatisticsResponse(
        val data: DataBean? = null
) : BaseResponse() {

    class DataBean(
            val list: List<Point> = listOf(),
            val total: Total? = null
    )
}
