/*
 * A category line with name, price, weight, amount and status and a mutable select flag; it is
 * Serializable, so it can be put whole into an Intent or Bundle.
 */
package cn.com.zenvifen.httpclient.network.model

import java.io.Serializable

data class RecycleAsstCategoryInfo(
        val amount: String? = null,
        val price: String? = null,
        val secondName: String? = null,
        var select: Boolean = false,
        val status: String? = null,
        val weight: String? = null
) : Serializable
