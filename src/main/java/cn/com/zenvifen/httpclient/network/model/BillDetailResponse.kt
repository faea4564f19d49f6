/*
 * Response whose data is a BillDetail, which has no properties, so it holds nothing beyond code
 * and msg.
 */
package cn.com.zenvifen.httpclient.network.model

class BillDetailResponse(
        val data: BillDetail? = null
) : BaseResponse()
