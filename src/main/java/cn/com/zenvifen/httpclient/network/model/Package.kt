/*
 * A package category: cateImage and cateName are empty by default; type is an Int; typeCode,
 * price, weight, packNum and totalAmount are nullable; isSelect is a mutable flag.
 */
package cn.com.zenvifen.httpclient.network.model

data class Package(
        val cateId: String? = null,
        val cateImage: String = "",
        val cateName: String = "",
        var isSelect: Boolean = false,
        val packNum: String? = null,
        val price: String? = null,
        val totalAmount: String? = null,
        val type: Int = 0,
        val typeCode: String? = null,
        val weight: String? = null
)
