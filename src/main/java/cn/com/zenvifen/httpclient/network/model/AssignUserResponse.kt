/*
 * Response whose nullable data wraps a nullable AssignUser list.
 */
package cn.com.zenvifen.httpclient.network.model

class AssignUserResponse(
        val data: DataBean? = null
) : BaseResponse() {

    class DataBean(
            val list: List<AssignUser>? = null
    )
}
