/*
 * Response whose nullable data is a RecycleAsstDetailData.
 */
package cn.com.zenvifen.httpclient.network.model

class RecycleAsstDetailResponse(
        val data: RecycleAsstDetailData? = null
) : BaseResponse()
