/*
 * Response whose nullable data carries banner, money and sharelink, each a nullable string.
 */
package cn.com.zenvifen.httpclient.network.model

class InvitationResponse(
        val data: DataBean? = null
) : BaseResponse() {

    class DataBean(
            val banner: String? = null,
            val money: String? = null,
            val sharelink: String? = null
    )
}
