/*
 * Response with totalPage and a data wrapper holding two separate lists: list entries with id,
 * name, block, address, distance and click, and serial entries with waste name, icon, weight,
 * amount, sorting company and time.
 */
package cn.com.zenvifen.httpclient.network.model

class BrokeListResponse(
        val data: DataBean = DataBean(),
        val totalPage: Int = 0
) : BaseResponse() {

    class DataBean(
            val list: List<ListBean>? = null,
            val serial: List<SerialBean>? = null
    ) {

        /**
         * id, name and block default to empty strings; address, click and distance default to
         * null.
         */
        class ListBean(
                val address: String? = null,
                val block: String = "",
                val click: String? = null,
                val distance: String? = null,
                val id: String = "",
                val name: String = ""
        )

        class SerialBean(
                val actual_weight: String? = null,
                val amount: String? = null,
                val icon: String? = null,
                val serial: String? = null,
                val sorting_company: String? = null,
                val time: String? = null,
                val waste_name: String? = null
        )
    }
}
