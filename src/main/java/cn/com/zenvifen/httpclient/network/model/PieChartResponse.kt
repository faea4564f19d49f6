/*
 * Models a pie chart reply under a data object: income and outcome slices per category, with
 * totals, monthly profit, title and trade count.
 */
package cn.com.zenvifen.httpclient.network.model

/**
 * Without SerializedName, Gson matches JSON keys to the property names themselves, so snake_case
 * names such as month_profit must stay as written.
 */
data class PieChartResponse(val data: Data) : BaseResponse() {
    data class Data(val income: List<Income>,
                    val month_profit: String,
                    val outcome: List<Outcome>,
                    val title: String,
                    val total_income_amount: Float,
                    val total_out_amount: Double,
                    val trade_num: Int) {
        data class Income(val amount: Float,
                          val cate_name: String,
                          val category_id: String,
                          val color: String,
                          val rate: Double)

        data class Outcome(val amount: Float,
                           val cate_name: String,
                           val category_id: String,
                           val color: String,
                           val rate: Double)
    }
}
