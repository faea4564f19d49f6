/*
 * Response whose nullable data is a ReserveTimeData.
 */
package cn.com.zenvifen.httpclient.network.model

class ReserveTimeResponse(
        val data: ReserveTimeData? = null
) : BaseResponse()
