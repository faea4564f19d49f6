/*
 * A page of address records, each splitting a place into province, city, district, street,
 * community and block, with totalPage giving the page count.
 */
package cn.com.zenvifen.httpclient.network.model

class SearchVillageBean(
        val data: DataBean? = null,
        val totalPage: Int = 0
) : BaseResponse() {

    class DataBean(
            val list: List<ListBean>? = null
    ) {

        class ListBean(
                val block: String? = null,
                val city: String? = null,
                val community: String? = null,
                val district: String? = null,
                val id: String? = null,
                val province: String? = null,
                val street: String? = null
        )
    }
}
