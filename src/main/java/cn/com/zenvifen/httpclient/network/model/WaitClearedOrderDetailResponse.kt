/*
 * Holds nothing beyond BaseResponse, so this reply has no payload field of its own.
 */
package cn.com.zenvifen.httpclient.network.model

class WaitClearedOrderDetailResponse : BaseResponse()
