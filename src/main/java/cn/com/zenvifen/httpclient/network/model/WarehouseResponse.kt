package cn.com.zenvifen.httpclient.network.model

class WarehouseResponse(
        val data: DataBean? = null
) : BaseResponse() {

    class DataBean(
            var list: List<ListBean>? = null
    ) {

        class ListBean(
                var isSelected: Boolean = false,
                val name: String? = null,
                val price: String? = null,
                val weight: String? = null
        )
    }
}
