/*
 * Response with an aliPay string and a data wrapper holding paramsStr; data defaults to an empty
 * DataBean, not null.
 */
package cn.com.zenvifen.httpclient.network.model

class AliBindBean(
        val aliPay: String? = null,
        val data: DataBean = DataBean()
) : BaseResponse() {

    class DataBean(
            val paramsStr: String? = null
    )
}
