/*
 * Totals for a block: weight packaged and not packaged, overall weight and package count. It also
 * holds a list of GoodsChild entries, and every value may be null.
 */
package cn.com.zenvifen.httpclient.network.model

class WarehouseStatisticsDetailResponse(
        val data: DataBean? = null
) : BaseResponse() {

    class DataBean(
            val blockNotpackagedWeight: String? = null,
            val blockPackagedCount: String? = null,
            val blockPackagedWeight: String? = null,
            val blockWeightAll: String? = null,
            val list: List<GoodsChild>? = null
    )
}
