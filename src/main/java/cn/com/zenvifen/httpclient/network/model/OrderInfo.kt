/*
 * One order summary in a list: block, car number, driver, pack counts (packNum, setPackNum,
 * payPackNum, losePackNum), weights and total amount, all nullable strings.
 */
package cn.com.zenvifen.httpclient.network.model

data class OrderInfo(
        val block: String? = null,
        val carNumber: String? = null,
        val createdAt: String? = null,
        val driverName: String? = null,
        val impNUm: String? = null,
        val impurityWeight: String? = null,
        val losePackNum: String? = null,
        val newTotal: String? = null,
        val packNum: String? = null,
        val payPackNum: String? = null,
        val payPackWeight: String? = null,
        val setPackNum: String? = null,
        val sortName: String? = null,
        val status: String? = null,
        val totalAmount: String? = null
)
