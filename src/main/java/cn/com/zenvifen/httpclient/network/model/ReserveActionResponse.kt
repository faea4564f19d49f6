/*
 * Response whose nullable data is a ReserveActionData.
 */
package cn.com.zenvifen.httpclient.network.model

class ReserveActionResponse(
        val data: ReserveActionData? = null
) : BaseResponse()
