package cn.com.zenvifen.httpclient.network.model

/**
 * @description 返回的公共部分：code 为 0 时成功，msg 为提示
 */
open class BaseResponse {
    var code: Int = 0
    var msg: String = ""
}
