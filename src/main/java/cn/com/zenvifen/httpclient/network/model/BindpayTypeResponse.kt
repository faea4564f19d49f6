/*
 * Response with is_bind_alipay and is_bind_wxpay as strings, both empty by default.
 */
package cn.com.zenvifen.httpclient.network.model

class BindpayTypeResponse(
        val data: DataBean = DataBean()
) : BaseResponse() {

    class DataBean(
            val is_bind_alipay: String = "",
            val is_bind_wxpay: String = ""
    )
}
