/*
 * Extends BaseResponse with error_no, which Gson reads from the JSON key of the same name.
 */
package cn.com.zenvifen.httpclient.network.model

data class SmsCodeResponse(
        var error_no: String = ""
) : BaseResponse()
