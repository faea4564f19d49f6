/*
 * Response reaching its PackInfo entries through PackStatusData.
 */
package cn.com.zenvifen.httpclient.network.model

class PackStatusDetailResponse(
        val data: PackStatusData? = null
) : BaseResponse()
