/*
 * Describes one pack as Gson parses it; every field is a nullable String, so weights and amounts
 * stay as text.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

/**
 * Each annotation gives the exact JSON key: most keys are camelCase, but cancelReason reads
 * cancel_reason, so renaming a property is harmless while editing a key string changes what gets
 * parsed.
 */
data class PackInfo(
        @SerializedName("actualAmount") var actualAmount: String?,
        @SerializedName("cateId") var cateId: String?,
        @SerializedName("cateName") var cateName: String?,
        @SerializedName("cancel_reason") var cancelReason: String?,
        @SerializedName("centerWeight") var centerWeight: String?,
        @SerializedName("content") var content: String?,
        @SerializedName("driverStatus") var driverStatus: String?,
        @SerializedName("impurityWeight") var impurityWeight: String?,
        @SerializedName("packCode") var packCode: String?,
        @SerializedName("typeCode") var typeCode: String?,
        @SerializedName("serial") var serial: String?,
        @SerializedName("status") var status: String?,
        @SerializedName("statusName") var statusName: String?,
        @SerializedName("weight") var weight: String?)
