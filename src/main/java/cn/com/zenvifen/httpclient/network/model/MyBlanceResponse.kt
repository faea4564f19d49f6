/*
 * Response with balance figures: balance defaults to empty, while expense, income, today_income,
 * waiting_income, is_bank and open_withdrawal are nullable strings.
 */
package cn.com.zenvifen.httpclient.network.model

class MyBlanceResponse(
        val data: DataBean = DataBean()
) : BaseResponse() {

    class DataBean(
            val balance: String = "",
            val expense: String? = null,
            val income: String? = null,
            val is_bank: String? = null,
            val open_withdrawal: String? = null,
            val today_income: String? = null,
            val waiting_income: String? = null
    )
}
