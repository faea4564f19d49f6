/*
 * One category line: name, count, price, weight and actual amount, all nullable strings.
 */
package cn.com.zenvifen.httpclient.network.model

data class CategoryList(
        val actualAmount: String? = null,
        val categoryName: String? = null,
        val num: String? = null,
        val price: String? = null,
        val weight: String? = null
)
