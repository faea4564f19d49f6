/*
 * Response adding nothing to BaseResponse's code and msg.
 */
package cn.com.zenvifen.httpclient.network.model

class NormalResponse : BaseResponse()
