/*
 * An item with name, icon and guidance price, and a mutable num starting at 0.
 */
package cn.com.zenvifen.httpclient.network.model

data class LargeItem(
        val guidancePrice: String? = null,
        val icon: String? = null,
        val name: String? = null,
        var num: Int = 0
)
