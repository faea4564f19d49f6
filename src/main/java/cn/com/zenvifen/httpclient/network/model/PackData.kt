/*
 * One pack: id, category name, packageCode with a separate showPackCode, weight, name, phone and
 * creation time, all nullable strings.
 */
package cn.com.zenvifen.httpclient.network.model

data class PackData(
        val id: String? = null,
        val cateName: String? = null,
        val packageCode: String? = null,
        val showPackCode: String? = null,
        val weight: String? = null,
        val name: String? = null,
        val createdAt: String? = null,
        val phone: String? = null
)
