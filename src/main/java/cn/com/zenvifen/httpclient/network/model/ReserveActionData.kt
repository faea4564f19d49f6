/*
 * A type string, with content and an open flag that are both mutable after parsing.
 */
package cn.com.zenvifen.httpclient.network.model

data class ReserveActionData(
        var content: String? = null,
        var open: Boolean = false,
        val type: String? = null
)
