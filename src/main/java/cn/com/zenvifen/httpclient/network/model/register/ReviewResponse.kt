/*
 * Holds a single status string; data is null when none was given.
 */
package cn.com.zenvifen.httpclient.network.model.register

import cn.com.zenvifen.httpclient.network.model.BaseResponse

class ReviewResponse(
        val data: DataBean? = null
) : BaseResponse() {

    class DataBean(
            val status: String? = null
    )
}
