/*
 * Carries an openid and a unionid, each an empty string when not given.
 */
package cn.com.zenvifen.httpclient.network.model

class WxResponse(
        val openid: String = "",
        val unionid: String = ""
) : BaseResponse()
