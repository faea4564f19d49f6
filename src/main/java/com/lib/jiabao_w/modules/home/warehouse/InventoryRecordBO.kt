/*
 * Wraps an inventory record response and exposes its data, its category list, and a flattened row
 * list for InventoryRecordAdapter. getGoodsList builds a new list on each call.
 */
package com.lib.jiabao_w.modules.home.warehouse

import cn.com.zenvifen.httpclient.network.model.InventoryRecordResponse
import cn.com.zenvifen.httpclient.network.model.RecordChildren
import cn.com.zenvifen.httpclient.network.model.RecordData
import cn.com.zenvifen.httpclient.network.model.RecordList

class InventoryRecordBO(var response: InventoryRecordResponse) {

    fun get(): RecordData? {
        return response.data
    }

    fun categoryList(): List<RecordList>? {
        return response.data?.list
    }

    // Flattens each category into a head item followed by its children
    fun getGoodsList(): MutableList<RecordChildren> {
        var list: MutableList<RecordChildren> = mutableListOf()
        // If data or its list is null, or the list is empty, the result is an empty list.
        response.data?.list?.let {
            if (it.isNotEmpty())
                it.forEach { record ->
                    list.add(RecordChildren(record.firstName ?: "", record.icon))
                    // This throws if any category has null children. An empty children list yields
                    // a lone header; for example, categories with 2 and 0 children produce 4
                    // items.
                    record.children!!.forEach { itemList ->
                        list.add(itemList)
                    }
                }
        }
        return list
    }

}
