/*
 * One order whose eighteen fields are all nullable strings, so weights, prices and amounts need
 * parsing before any sum. Two near-duplicate pairs, cateName with categoryName and sortingName
 * with sortname, are separate fields and may not both be filled.
 */
package cn.com.zenvifen.httpclient.network.model

data class Order(
        val actualWeight: String? = null,
        val carNumber: String? = null,
        val cateName: String? = null,
        val categoryName: String? = null,
        val createdAt: String? = null,
        val impurityWeight: String? = null,
        val parentCategoryName: String? = null,
        val payAmount: String? = null,
        val payType: String? = null,
        val price: String? = null,
        val serial: String? = null,
        val sortingName: String? = null,
        val sortname: String? = null,
        val status: String? = null,
        val totalPrice: String? = null,
        val totalWeight: String? = null,
        val updatedAt: String? = null,
        val weight: String? = null
)
