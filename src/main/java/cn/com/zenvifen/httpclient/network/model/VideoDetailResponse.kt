/*
 * Models a video detail reply as a BaseResponse subclass holding one Data record, whose video_list
 * carries Video entries with each clip's URL, thumbnail, duration and sort value.
 */
package cn.com.zenvifen.httpclient.network.model

class VideoDetailResponse(
    val `data`: Data
) : BaseResponse() {
    /**
     * Every field is non-nullable, and values such as count, view and the timestamps are kept as
     * strings, so callers parse them.
     */
    data class Data(
        val avatar: String,
        val content: String,
        val content_desc: String,
        val count: String,
        val created_at: String,
        val deleted_at: String,
        val id: String,
        val operator_id: String,
        val status: String,
        val title: String,
        val type: String,
        val updated_at: String,
        val username: String,
        val video_img: String,
        val video_list: List<Video>,
        val video_people: String,
        val view: String
    ) {
        /**
         * Only rate is typed Int; sort stays a String.
         */
        data class Video(
            val deleted_at: String,
            val id: String,
            val rate: Int,
            val recycling_school_id: String,
            val small_matter: String,
            val small_matter_title: String,
            val sort: String,
            val video_img: String,
            val video_time: String,
            val video_url: String
        )
    }
}
