/*
 * Models a paged topic list reply: a BaseResponse subclass holding total counts and a nested list
 * of topic entries, each with its images.
 */
package cn.com.zenvifen.httpclient.network.model

class TopicListResponse(
    val data: Data,
    val total: Int,
    val totalPage: Int
) : BaseResponse() {
    data class Data(
            val list: List<ListBean>

    ) {
        /**
         * Without SerializedName, JSON keys must match property names exactly, hence snake_case
         * names such as created_at and img_url.
         */
        data class ListBean(
                val avatar: String,
                val city: String,
                val content: String,
                val created_at: String,
                val deleted_at: String,
                val district: String,
                val id: String,
                val img: List<Img>,
                val is_show: String,
                val name: String,
                val province: String,
                val recycling_school_id: String,
                val recycling_user_id: String,
                val status: String,
                val street: String,
                val updated_at: String
        ){
            data class Img(
                val img_url: String
            )
        }
    }
}
