/*
 * Splits a category response into the two lists a two-pane picker needs. titleList holds the
 * top-level categories with the first one marked selected. bodyList is a flat run of header rows,
 * each followed by its items. Building the lists sets flags and types on the response's own
 * objects.
 */
package com.lib.jiabao_w.modules.weigh

import cn.com.zenvifen.httpclient.network.model.Category
import cn.com.zenvifen.httpclient.network.model.Children
import cn.com.zenvifen.httpclient.network.model.ResourceCategoryResponse

class ResourceCategoryBO(val response: ResourceCategoryResponse) {

    /**
     * Declared before the lists because property initialisers run in order and bodyList's builder
     * fills this map.
     */
    val indexMap = mutableMapOf<String, Int>()
    val titleList = getCateTitleList().toMutableList()
    val bodyList = getCategoryList(indexMap).toMutableList()

    fun getCateTitleList(): List<Category> {
        val cateTitleList = arrayListOf<Category>()
        if (!response.data.list.isNullOrEmpty()) {
            cateTitleList.addAll(response.data.list)
            cateTitleList[0].select = true
        }
        return cateTitleList
    }


    fun getIsAllowSet(): String = response.data.isAllowSet()

    fun getCategoryList(indexMap: MutableMap<String, Int>): List<Children> {
        val categoryList = arrayListOf<Children>()
        if (!response.data.list.isNullOrEmpty()) {
            var categoryIndex = 0
            for (category in response.data.list) {
                categoryList.add(Children(if (category.name.isEmpty()) category.parentName else category.name))
                // The value counts categories, not bodyList rows. For category A with two items
                // followed by B, indexMap is {A=0, B=1} while B's header sits at row 3. Categories
                // with the same name, including empty ones, keep the last index.
                indexMap[category.name] = categoryIndex
                categoryIndex++
                var childIndex = 0
                for (categoryChild in category.children) {
                    // A child with children of its own becomes a second-level header followed by
                    // those children, each flagged isThree.
                    if (!categoryChild.children.isNullOrEmpty()) {
                        categoryList.add(
                            Children(
                                if (categoryChild.name.isEmpty()) categoryChild.parentName else categoryChild.name,
                                categoryChild.parentName,
                                Children.OPTIONS_TWO_TITLE
                            )
                        )
                        for (categoryChildChild in categoryChild.children) {
                            categoryChildChild.isThree = true
                            categoryList.add(categoryChildChild)
                        }
                    } else {
                        category.children[childIndex].type = Children.OPTIONS_ITEM
                        categoryList.add(category.children[childIndex])
                    }
                    childIndex++
                }
            }
        }
        return categoryList
    }

}
