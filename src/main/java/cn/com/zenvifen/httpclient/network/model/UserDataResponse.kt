/*
 * A user's profile: phone, name and avatar, area, balance and several income figures, role and
 * score. It also holds flags such as status, tax agreement and receive open.
 */
package cn.com.zenvifen.httpclient.network.model

class UserDataResponse(
        val data: DataBean = DataBean()
) : BaseResponse() {

    /**
     * balance, city, district, face_authentication and phone default to empty strings rather than
     * null. data also defaults to an empty DataBean, so reading these fields when they were not
     * given yields empty text.
     */
    class DataBean(
            val accumulative_income: String? = null,
            val avatar: String? = null,
            val balance: String = "",
            val block: String? = null,
            val city: String = "",
            val district: String = "",
            val face_authentication: String = "",
            val invited_code: String? = null,
            val is_pop_tax_agreement: String? = null,
            val is_receive_open: String? = null,
            val join_tax: String? = null,
            val name: String? = null,
            val phone: String = "",
            val recycling_role: String? = null,
            val recycling_score: String? = null,
            val status: Int = 0,
            val today_income: String? = null,
            val waiting_income: String? = null
    )
}
