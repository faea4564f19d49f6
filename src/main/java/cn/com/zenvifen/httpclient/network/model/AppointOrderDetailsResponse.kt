package cn.com.zenvifen.httpclient.network.model

class AppointOrderDetailsResponse(
        val data: DataBean? = null
) : BaseResponse() {

    class DataBean(
            val scrap_info: List<ScrapInfoBean>? = null
    ) {

        class ScrapInfoBean(
                val first_name: String? = null,
                val icon: String? = null,
                val num: String? = null,
                val price: String? = null,
                val second_name: String? = null
        )
    }
}
