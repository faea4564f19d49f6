/*
 * Response listing top-level categories, each with id, name and children, where a child carries
 * icon, price, guidance price, sorting default price and weight.
 */
package cn.com.zenvifen.httpclient.network.model

class CategoryWasteListResponse(
        val data: DataBean? = null
) : BaseResponse() {

    class DataBean(
            val list: List<ListBean>? = null
    ) {

        class ListBean(
                val children: List<ChildrenBean>? = null,
                val id: String? = null,
                val name: String? = null
        ) {

            /**
             * weight is the only var, so it alone can be changed after parsing; every other field
             * stays fixed.
             */
            class ChildrenBean(
                    val guidance_price: String? = null,
                    val icon: String? = null,
                    val id: String? = null,
                    val name: String? = null,
                    val price: String? = null,
                    val sorting_default_price: String? = null,
                    var weight: String? = null
            )
        }
    }
}
