/*
 * A signed-in user's profile: account, name, phone, avatar and gender, address with coordinates,
 * role and linked recycling and sorting ids. It also holds status flags such as answer, operator,
 * tax agreement and face checks; data defaults to an empty DataBean.
 */
package cn.com.zenvifen.httpclient.network.model.register

import cn.com.zenvifen.httpclient.network.model.BaseResponse

class LoginResponse(
        val data: DataBean = DataBean()
) : BaseResponse() {

    class DataBean(
            val account: String? = null,
            val address: String? = null,
            val address_detail: String? = null,
            val avatar: String? = null,
            val city: String? = null,
            val district: String? = null,
            val face_authentication: String? = null,
            val face_recognition: String? = null,
            val gender: String? = null,
            val id: String? = null,
            @get:JvmName("getIs_answer") val is_answer: String? = null,
            @get:JvmName("getIs_operator") val is_operator: Int = 0,
            @get:JvmName("getIs_pop_tax_agreement") val is_pop_tax_agreement: String? = null,
            @get:JvmName("getIs_receive_open") val is_receive_open: String? = null,
            val join_tax: String? = null,
            val latitude: String? = null,
            val longitude: String? = null,
            val name: String? = null,
            val pay_password: String? = null,
            val phone: String? = null,
            val province: String? = null,
            val recycling_id: String? = null,
            val recycling_role: String? = null,
            val sorting_id: String? = null,
            val status: Int = 0,
            val street: String? = null
    )
}
