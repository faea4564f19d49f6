/*
 * Wraps one StationDetailData in data, which is null when none was given.
 */
package cn.com.zenvifen.httpclient.network.model

class StationDetailResponse(
        val data: StationDetailData? = null
) : BaseResponse()
