/*
 * Three nullable strings: expense, income and totalMoney.
 */
package cn.com.zenvifen.httpclient.network.model

data class RStatisticsData(
        val expense: String? = null,
        val income: String? = null,
        val totalMoney: String? = null
)
