/*
 * Describes a transport order reply: an order with serial, status and type, each status and type
 * paired with a label, plus a list of entries.
 */
package cn.com.zenvifen.httpclient.network.model

data class TransportOrderResponse(
    val `data`: DataBean
) : BaseResponse() {
    data class DataBean(
        val status: String,
        val status_label: String,
        val type: String,
        val serial: String,
        val type_label: String,
        val list: List<ListBean>
    ) {
        /**
         * Each list entry carries its own serial, status, label and type beside a title.
         */
        data class ListBean(
            val serial: String,
            val status: String,
            val status_label: String,
            val type: String,
            val title: String
        )
    }
}
