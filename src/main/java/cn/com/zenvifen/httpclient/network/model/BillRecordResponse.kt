/*
 * Response pairing a nullable BillInfoDta with a nullable totalPage, which has no 0 default.
 */
package cn.com.zenvifen.httpclient.network.model

class BillRecordResponse(
        val data: BillInfoDta? = null,
        val totalPage: Int? = null
) : BaseResponse()
