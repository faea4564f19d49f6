/*
 * Holds an account check reply: a date label plus two record lists, completed and waiting, on top
 * of BaseResponse.
 */
package cn.com.zenvifen.httpclient.network.model

class AccountCheckResponse(
    val data: Data
): BaseResponse() {

    /**
     * Data and its nested types are data classes, so equality and copy cover every field.
     */
    data class Data(
        val completed: List<Completed>,
        val date_label: String,
        val waiting: List<Waiting>
    ) {
        /**
         * Amount and weight are strings, so callers must parse them before arithmetic; only piece
         * and type are Int.
         */
        data class Completed(
            val amount: String,
            val block_id: String,
            val cate_name: String,
            val created_at: String,
            val date: String,
            val id: String,
            val piece: Int,
            val serial: String,
            val sorting_id: String,
            val sorting_name: String,
            val station_name: String,
            val type: Int,
            val type_label: String,
            val weight: String,
            val package_num: String,
            val is_appointment: String
        )
        /**
         * Waiting repeats Completed's sixteen fields but is a distinct type, so moving a record
         * between lists means copying each field.
         */
        data class Waiting(
            val amount: String,
            val block_id: String,
            val cate_name: String,
            val created_at: String,
            val date: String,
            val id: String,
            val piece: Int,
            val serial: String,
            val sorting_id: String,
            val sorting_name: String,
            val station_name: String,
            val type: Int,
            val type_label: String,
            val weight: String,
            val package_num: String,
            val is_appointment: String
        )
    }
}
