/*
 * Holds one decoded payload of category, broker name, check date range, and income, outcome and
 * loss figures.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

/**
 * Gson leaves a property null when its JSON key is absent, so every field is nullable; amounts,
 * weights and dates stay strings and need parsing before arithmetic or comparison.
 */
data class BzjDetailData(
    @SerializedName("broke_user_name") var brokeUserName: String?,
    @SerializedName("category_id") var categoryId: Int?,
    @SerializedName("category_name") var categoryName: String?,
    @SerializedName("check_end_date") var checkEndDate: String?,
    @SerializedName("check_start_date") var checkStartDate: String?,
    @SerializedName("income_amount") var incomeAmount: String?,
    @SerializedName("income_weight") var incomeWeight: String?,
    @SerializedName("loss_amount") var lossAmount: String?,
    @SerializedName("loss_weight") var lossWeight: String?,
    @SerializedName("outcome_amount") var outcomeAmount: String?,
    @SerializedName("outcome_weight") var outcomeWeight: String?
)
