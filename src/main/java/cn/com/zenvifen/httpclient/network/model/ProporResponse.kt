/*
 * Response whose data is one nullable string rather than an object.
 */
package cn.com.zenvifen.httpclient.network.model

class ProporResponse(
        val data: String? = null
) : BaseResponse()
