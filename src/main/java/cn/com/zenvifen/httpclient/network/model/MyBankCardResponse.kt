/*
 * Response listing bank cards with bank icon, name, number and id; each card also has a mutable
 * isSelected flag, starting false, that can change after parsing.
 */
package cn.com.zenvifen.httpclient.network.model

class MyBankCardResponse(
        val data: DataBean? = null
) : BaseResponse() {

    class DataBean(
            val list: List<ListBean>? = null
    ) {

        class ListBean(
                val bank_icon: String? = null,
                val bank_name: String? = null,
                val bank_number: String? = null,
                val id: String? = null,
                var isSelected: Boolean = false
        )
    }
}
