/*
 * A place with id, block name and address, plus a mutable isSelect flag.
 */
package cn.com.zenvifen.httpclient.network.model

data class PointLocation(
        val address: String? = null,
        val blockName: String? = null,
        val id: String = "",
        var isSelect: Boolean = false
)
