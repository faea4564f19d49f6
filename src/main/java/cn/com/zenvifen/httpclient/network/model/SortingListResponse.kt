/*
 * A list of places, each with a name, address, distance, price and numbered name. Each place also
 * lists its categories with icons and prices, and child categories that can be selected.
 */
package cn.com.zenvifen.httpclient.network.model

class SortingListResponse(
        val data: DataBean? = null
) : BaseResponse() {

    class DataBean(
            val list: List<ListBean>? = null
    ) {

        class ListBean(
                val address: String? = null,
                val category: List<CategoryBean>? = null,
                val children: List<ChildrenBean>? = null,
                val distance: String? = null,
                val name: String? = null,
                val num_name: String? = null,
                val price: String? = null
        ) {

            class CategoryBean(
                    val icon: String? = null,
                    val name: String? = null,
                    val price: String? = null
            )

            class ChildrenBean(
                    val category_id: String? = null,
                    var isSelected: Boolean = false,
                    val name: String? = null,
                    val price: String? = null
            )
        }
    }
}
