/*
 * Response whose nullable data is an RStatisticsData.
 */
package cn.com.zenvifen.httpclient.network.model

class RecoveryStatisticsResponse(
        val data: RStatisticsData? = null
) : BaseResponse()
