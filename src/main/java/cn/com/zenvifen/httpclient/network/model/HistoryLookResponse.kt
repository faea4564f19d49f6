/*
 * Models a response whose data holds a list of video entries, each described entirely by strings,
 * nested as data.list under BaseResponse.
 */
package cn.com.zenvifen.httpclient.network.model

data class HistoryLookResponse(

        val data: Data
) : BaseResponse(){
    data class Data(

            val list: List<ListBean>
    ) {

        /**
         * Every field, including ids, timestamps, sort and rate, is kept as a raw String with no
         * parsing.
         */
        data class ListBean(

                val created_at: String,

                val id: String,

                val rate: String,

                val recycling_id: String,

                val recycling_school_id: String,

                val recycling_school_video_id: String,

                val small_matter: String,

                val small_matter_title: String,

                val sort: String,

                val updated_at: String,

                val video_img: String,

                val video_url: String,

                val video_time: String
        )
    }
}
