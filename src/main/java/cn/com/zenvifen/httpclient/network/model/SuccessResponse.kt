/*
 * Wraps a successful reply whose data payload is an empty nested type.
 */
package cn.com.zenvifen.httpclient.network.model

/**
 * @description 成功的返回
 */
class SuccessResponse(val data: DataBean) : BaseResponse() {
    class DataBean
}
