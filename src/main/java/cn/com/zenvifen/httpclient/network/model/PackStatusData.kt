/*
 * Wraps a nullable PackInfo list and serves as PackStatusDetailResponse's data.
 */
package cn.com.zenvifen.httpclient.network.model

class PackStatusData(
        val list: List<PackInfo>? = null
)
