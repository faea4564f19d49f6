/*
 * Response with no fields beyond BaseResponse's code and msg.
 */
package cn.com.zenvifen.httpclient.network.model

class FaceVerifyResponse : BaseResponse()
