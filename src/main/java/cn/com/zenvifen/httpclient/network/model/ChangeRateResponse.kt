/*
 * Response whose nullable data holds one number string, empty by default.
 */
package cn.com.zenvifen.httpclient.network.model

class ChangeRateResponse(
        val data: DataBean? = null
) : BaseResponse() {

    class DataBean(
            val number: String = ""
    )
}
