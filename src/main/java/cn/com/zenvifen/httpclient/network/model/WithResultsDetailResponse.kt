/*
 * Pairs one WithResultsData payload with the fields it inherits from BaseResponse.
 */
package cn.com.zenvifen.httpclient.network.model

data class WithResultsDetailResponse(
    val data: WithResultsData
): BaseResponse()
