/*
 * One goods application record: name, image, count, unit, specs, type name, repair title, serial,
 * status and timestamps, each a nullable string defaulting to null.
 */
package cn.com.zenvifen.httpclient.network.model

data class ApplyGoodsInfo(
        val createdAt: String? = null,
        val goodsImg: String? = null,
        val goodsName: String? = null,
        val goodsNum: String? = null,
        val goodsRepairTitle: String? = null,
        val goodsSpecs: String? = null,
        val goodsTypeName: String? = null,
        val goodsUnit: String? = null,
        val serial: String? = null,
        val status: String? = null,
        val updatedAt: String? = null
)
