/*
 * Carries one tax agreement record parsed by Gson, with each property bound to a snake_case JSON
 * key.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

/**
 * All properties are nullable, so a key absent from the JSON leaves its property null.
 */
data class TaxProtocolData(
    @SerializedName("created_at")
    var createdAt: String?,
    @SerializedName("desc")
    var desc: String?,
    @SerializedName("highlight_word")
    var highlightWord: String?,
    @SerializedName("id")
    var id: String?,
    @SerializedName("is_pop_tax_agreement")
    var isPopTaxAgreement: Int?,
    @SerializedName("join_tax")
    var joinTax: Int?,
    @SerializedName("title")
    var title: String?,
    @SerializedName("updated_at")
    var updatedAt: String?,
    /**
     * 协议h5地址
     */
    @SerializedName("url")
    var url: String?
)
