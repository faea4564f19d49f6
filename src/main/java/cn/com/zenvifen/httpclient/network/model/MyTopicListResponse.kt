/*
 * Nests the topic list payload: data, then months, then each month's entries and images. With no
 * renaming annotations, each property name must match its JSON key exactly, hence the snake_case
 * names.
 */
package cn.com.zenvifen.httpclient.network.model

class MyTopicListResponse(
    val data: Data
) : BaseResponse(){
    data class Data(
        val list: List<MonthListBean>
    ) {
        data class MonthListBean(
            val month: Int,
            val month_list: List<Month>
        ) {
            /**
             * Ids, flags and timestamps are all kept as strings, so callers parse them themselves.
             */
            data class Month(
                val city: String,
                val content: String,
                val created_at: String,
                val deleted_at: String,
                val district: String,
                val id: String,
                val img: List<Img>,
                val is_show: String,
                val province: String,
                val recycling_school_id: String,
                val recycling_user_id: String,
                val status: String,
                val street: String,
                val updated_at: String
            ) {
                data class Img(
                    val id: String,
                    val img_url: String
                )
            }
        }
    }
}
