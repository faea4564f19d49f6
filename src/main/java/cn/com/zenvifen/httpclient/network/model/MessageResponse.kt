/*
 * Describes a paged message response on top of BaseResponse: a data wrapper holding a list of
 * message records, plus a totalPage count.
 */
package cn.com.zenvifen.httpclient.network.model

class MessageResponse(
    var data: DataBean,
    var totalPage:Int
) : BaseResponse() {
   class DataBean(
        var list: List<ListBean>
    )
    {
        /**
         * Each message record has non-null String fields, flags such as read and is_top included,
         * with snake_case names and no serialization annotations.
         */
        class ListBean(

            var id: String,

            var recycling_id: String,

            var type: String,

            var content: String,

            var serial: String,

            var read: String,

            var created_at: String,

            var updated_at: String,

            var title: String,

            var subtitle: String,

            var status: String,

            var is_top: String,

            var msg_time: String

        )
    }
}
