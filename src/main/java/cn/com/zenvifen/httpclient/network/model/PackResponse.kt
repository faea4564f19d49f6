/*
 * Response whose nullable data is a single PackInfo.
 */
package cn.com.zenvifen.httpclient.network.model

class PackResponse(
        val data: PackInfo? = null
) : BaseResponse()
