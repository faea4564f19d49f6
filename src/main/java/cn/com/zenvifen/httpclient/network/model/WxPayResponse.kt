/*
 * Payment parameters given twice, at the top level and inside wx_data, plus a url. Each copy holds
 * an app id, partner and prepay ids, a nonce, a timestamp, a sign and the package value.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

class WxPayResponse(
        val data: DataBean = DataBean()
) : BaseResponse() {

    class DataBean(
            val appid: String? = null,
            val noncestr: String? = null,
            @SerializedName("package") val packageX: String? = null,
            val partnerid: String? = null,
            val prepayid: String? = null,
            val sign: String? = null,
            val timestamp: String? = null,
            val url: String? = null,
            val wx_data: WxDataBean = WxDataBean()
    ) {

        class WxDataBean(
                val appid: String? = null,
                val noncestr: String? = null,
                @SerializedName("package") val packageX: String? = null,
                val partnerid: String? = null,
                val prepayid: String? = null,
                val sign: String? = null,
                val timestamp: String? = null
        )
    }
}
