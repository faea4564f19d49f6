/*
 * Carries a withdrawal's result details, including a list of WithdrawalInfo entries.
 */
package cn.com.zenvifen.httpclient.network.model

data class WithResultsData(
    val content: String,
    val contentTitle: String,
    val cardholder: String,
    val withdrawId: String,
    val amount: String,
    val withdrawalType: String,
    val withdrawalInfo: List<WithdrawalInfo>
)
