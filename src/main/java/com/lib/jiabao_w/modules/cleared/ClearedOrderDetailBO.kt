package com.lib.jiabao_w.modules.cleared

import cn.com.zenvifen.httpclient.network.model.Package
import cn.com.zenvifen.httpclient.network.model.PackageResponse

/**
 * The stock of a point offered for clearance: type-1 rows are category headers, the others packs.
 */
class ClearedOrderDetailBO(val response: PackageResponse) {

    fun get(): List<Package> = response.data?.list.orEmpty()

    /**
     * The categories of the chosen packs, comma separated, as make-submit takes them.
     */
    fun selectedCateIds(): String =
        get().filter { it.isSelect && it.type != 1 }.mapNotNull { it.cateId }.distinct().joinToString(",")
}
