/*
 * A class with no members of its own that groups two nested responses: a confirm result carrying
 * fictitiousNum, message, serial and status, and a detail response adding nothing to code and msg.
 */
package cn.com.zenvifen.httpclient.network.model

class ClearingOrderResponse {

    class ConfirmOperationResponse(
            val data: DataBean = DataBean()
    ) : BaseResponse() {

        class DataBean(
                val fictitiousNum: String = "",
                val message: String = "",
                val serial: String = "",
                val status: String? = null
        )
    }

    class ClearingDetailResponse : BaseResponse()
}
