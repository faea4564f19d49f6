/*
 * Response whose nullable data holds balance, nickname and phone, each a nullable string.
 */
package cn.com.zenvifen.httpclient.network.model

class RecyclingInfoResponse(
        val data: DataBean? = null
) : BaseResponse() {

    class DataBean(
            val balance: String? = null,
            val nickname: String? = null,
            val phone: String? = null
    )
}
