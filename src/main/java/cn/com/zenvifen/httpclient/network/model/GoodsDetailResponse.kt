/*
 * Response with a nullable GoodsDetail, which holds nothing, and a nullable message.
 */
package cn.com.zenvifen.httpclient.network.model

class GoodsDetailResponse(
        val data: GoodsDetail? = null,
        val message: String? = null
) : BaseResponse()
