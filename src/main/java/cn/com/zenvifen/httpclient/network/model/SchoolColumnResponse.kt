/*
 * Models a response whose data wraps a list of entries, each holding text, media and timestamp
 * fields, on top of whatever BaseResponse carries.
 */
package cn.com.zenvifen.httpclient.network.model

class SchoolColumnResponse(val data: Data):BaseResponse(){
    data class Data(val list: List<ListBean>) {
        /**
         * Every field is a non-null String, even count, view and the timestamps, so callers must
         * convert any numeric or date use themselves.
         */
        data class ListBean(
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
                val video_img: String,
                val view: String,
                val video_time: String
        )
    }
}
