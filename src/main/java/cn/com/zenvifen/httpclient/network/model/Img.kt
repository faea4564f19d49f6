/*
 * An image path with a mutable select flag starting false.
 */
package cn.com.zenvifen.httpclient.network.model

data class Img(
        val imgPath: String? = null,
        var select: Boolean = false
)
