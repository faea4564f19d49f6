/*
 * Carries a home income summary, extending BaseResponse. Data's property names match the JSON keys
 * directly, without SerializedName.
 */
package cn.com.zenvifen.httpclient.network.model

class HomeIncomeResponse(
		val data: Data
) : BaseResponse() {

	data class Data(
			val created_days: Int,
			val this_month_income: String,
			val income_amount: String,
			val income_weight: String,
			val clean_amount: String,
			val clean_weight: String
	)
}
