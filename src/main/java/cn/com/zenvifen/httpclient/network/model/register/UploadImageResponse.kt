/*
 * Holds one url string, which is empty when absent; data defaults to an empty DataBean, not null.
 */
package cn.com.zenvifen.httpclient.network.model.register

import cn.com.zenvifen.httpclient.network.model.BaseResponse

class UploadImageResponse(
        val data: DataBean = DataBean()
) : BaseResponse() {

    class DataBean(
            val url: String = ""
    )
}
