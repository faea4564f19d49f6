/*
 * Describes an app version: its code and name, release notes and a download url. The force flag is
 * a string, so it is compared as text, not as a boolean.
 */
package cn.com.zenvifen.httpclient.network.model

class UpdateResponse(
        val data: Data? = null
) : BaseResponse() {

    class Data(
            val content: String? = null,
            val downloadUrl: String? = null,
            val isForce: String? = null,
            val versionCode: Int? = null,
            val versionName: String? = null
    )
}
