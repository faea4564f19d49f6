/*
 * Response for one cleared order; besides BaseResponse's code and msg it has its own nullable
 * message, and data defaults to an empty DataBean rather than null.
 */
package cn.com.zenvifen.httpclient.network.model

class ClearedOrderDetailResponse(
        val data: DataBean = DataBean(),
        val message: String? = null
) : BaseResponse() {

    /**
     * Every field except list is a nullable string, counts and weights included, so arithmetic
     * needs parsing; list holds AccountingInfo lines. Pack counts come split as setPackNum,
     * payPackNum and losePackNum, with payPackAmount, newTotalPiece and impNUm beside them.
     */
    class DataBean(
            val address: String? = null,
            val arriveTime: String? = null,
            val block: String? = null,
            val carNumber: String? = null,
            val carSerial: String? = null,
            val createdAt: String? = null,
            val driverName: String? = null,
            val driverPhone: String? = null,
            val impNUm: String? = null,
            val impurityWeight: String? = null,
            val list: List<AccountingInfo>? = null,
            val losePackNum: String? = null,
            val name: String? = null,
            val newTotalPiece: String? = null,
            val packSerial: String? = null,
            val payPackAmount: String? = null,
            val payPackNum: String? = null,
            val phone: String? = null,
            val pickTime: String? = null,
            val serial: String? = null,
            val setPackNum: String? = null,
            val sortName: String? = null,
            val status: String? = null,
            val totalAmount: String? = null,
            val totalWeight: String? = null,
            val updatedAt: String? = null
    )
}
