/*
 * Response listing banks, each an icon, id and name, all nullable strings, inside a nullable data
 * wrapper.
 */
package cn.com.zenvifen.httpclient.network.model

class BankResponse(
        val data: DataBean? = null
) : BaseResponse() {

    class DataBean(
            val list: List<ListBean>? = null
    ) {

        class ListBean(
                val icon: String? = null,
                val id: String? = null,
                val name: String? = null
        )
    }
}
