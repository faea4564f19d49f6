package cn.com.zenvifen.httpclient.network.model

/**
 * The hand-in records of a month: one a day on which recycling was paid out and handed in at the station.
 */
class CheckOutResponse(
        val data: DataBean = DataBean()
) : BaseResponse() {

    class DataBean(
            val list: List<ListBean> = listOf()
    ) {
        class ListBean(
                val id: String = "",
                val checkout_date: String = "",
                val block_name: String = "",
                val order_num: Int = 0,
                val weight: String = "",
                val amount: String = ""
        )
    }
}
