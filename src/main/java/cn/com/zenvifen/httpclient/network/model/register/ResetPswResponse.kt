/*
 * Adds nothing to BaseResponse, so the reply is read through the base alone.
 */
package cn.com.zenvifen.httpclient.network.model.register

import cn.com.zenvifen.httpclient.network.model.BaseResponse

class ResetPswResponse : BaseResponse()
