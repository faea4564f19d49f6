/*
 * Holds a status code and a message, which default to 0 and an empty string when not given.
 */
package cn.com.zenvifen.httpclient.network.model

data class ResponseData<T>(
        val code: Int = 0,
        val msg: String = ""
)
