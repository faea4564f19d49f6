/*
 * Models a paged customer list reply: its data holds one page of customer address entries and the
 * page counters, on top of BaseResponse's fields.
 */
package cn.com.zenvifen.httpclient.network.model

import java.io.Serializable

class CustomerListResponse(val data: Data) : BaseResponse() {

    /**
     * Page counts arrive as strings, so callers must parse them before doing any arithmetic.
     */
    data class Data (
            val list: ArrayList<ListBean>,
            val total_page: String,
            val total: String,
            val page: String
    ) :Serializable {

        /**
         * The coordinates are strings as well and need parsing before use.
         */
        data class ListBean(
                val id: String,
                val customer_id: String,
                val customer_name: String,
                val address_id: String,
                val address: String,
                val floor: String,
                val name: String,
                val phone: String,
                val zone_name: String,
                val broke_id: String,
                val latitude: String,
                val longitude: String
        ) :Serializable
    }
}
