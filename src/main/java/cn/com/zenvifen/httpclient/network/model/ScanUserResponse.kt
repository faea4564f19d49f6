/*
 * Holds one user's account, id, nickname, phone and status; data defaults to an empty DataBean
 * rather than null.
 */
package cn.com.zenvifen.httpclient.network.model

import java.io.Serializable

class ScanUserResponse(
        val data: DataBean = DataBean()
) : BaseResponse() {

    /**
     * Serializable, so the user record can be passed on by itself, without the response around it.
     */
    class DataBean(
            val account: String? = null,
            val id: String? = null,
            val nickname: String? = null,
            val phone: String? = null,
            val status: Int = 0
    ) : Serializable
}
