/*
 * Response whose nullable data is a ReserveOrderDetailData.
 */
package cn.com.zenvifen.httpclient.network.model

class ReserveOrderDetailResponse(
        val data: ReserveOrderDetailData? = null
) : BaseResponse()
