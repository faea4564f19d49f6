/*
 * Bill summary: allAmount, totalAmount, income and expense strings, and a mutable BillInfo list
 * that starts empty, not null.
 */
package cn.com.zenvifen.httpclient.network.model

data class BillInfoDta(
        val allAmount: String = "",
        val expense: String? = null,
        val income: String? = null,
        val list: MutableList<BillInfo> = mutableListOf(),
        val totalAmount: String? = null
)
