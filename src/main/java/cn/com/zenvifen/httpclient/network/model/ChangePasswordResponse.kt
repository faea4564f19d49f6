/*
 * Response with nothing beyond BaseResponse's code and msg.
 */
package cn.com.zenvifen.httpclient.network.model

class ChangePasswordResponse : BaseResponse()
