/*
 * Response whose nullable data wraps a nullable Package list.
 */
package cn.com.zenvifen.httpclient.network.model

class PackageResponse(
        val data: DataBean? = null
) : BaseResponse() {

    class DataBean(
            val list: List<Package>? = null
    )
}
