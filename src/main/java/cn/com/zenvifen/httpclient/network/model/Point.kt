/*
 * Figures for a point: block weights, packaged counts and total, point name and number, scrap name
 * and number, and an Int scrapType defaulting to 0.
 */
package cn.com.zenvifen.httpclient.network.model

data class Point(
        val blockName: String? = null,
        val blockNotpackagedWeight: String? = null,
        val blockPackagedCount: String? = null,
        val blockPackagedWeight: String? = null,
        val blockWeightAll: String? = null,
        val pointName: String? = null,
        val pointNumber: String? = null,
        val scrapType: Int = 0,
        val scrapsName: String? = null,
        val scrapsNumber: String? = null
)
