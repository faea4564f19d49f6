/*
 * Gson model for a statistics payload. It holds per-category amount and weight pie slices, trade
 * totals and a trend series, with the overall totals and date kept as strings.
 */
package cn.com.zenvifen.httpclient.network.model

/**
 * These are non-null Kotlin types, but Gson fills them by reflection, so a missing JSON key can
 * still leave them null at runtime.
 */
data class StatisticsResponse(val data: Data): BaseResponse() {

    data class Data(
        val amountPie: List<AmountBean>,
        val weightPie: List<WeightBean>,
        val trade: TradeBean,
        val trend: TrendBean,
        val date: String,
        val totalWeight: String,
        val totalAmount: String,
    ) {

        data class AmountBean(
            val amount: Float,
            val cate_name: String,
            val category_id: String,
            val color: String,
            val rate: Double
        )

        data class WeightBean(
            val weight: Float,
            val cate_name: String,
            val category_id: String,
            val color: String,
            val rate: Double
        )

        data class TradeBean(
            val tradeCount: String,
            val tradeWeight: String
        )

        data class TrendBean(
            val xTitle: List<String>,
            val yValue: List<Double>
        )
    }
}
