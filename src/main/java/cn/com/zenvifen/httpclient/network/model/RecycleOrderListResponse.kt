/*
 * Response whose nullable data is a RecycleOrderListData.
 */
package cn.com.zenvifen.httpclient.network.model

class RecycleOrderListResponse(
        val data: RecycleOrderListData? = null
) : BaseResponse()
