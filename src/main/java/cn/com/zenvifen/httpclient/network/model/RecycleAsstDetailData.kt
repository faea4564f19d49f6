/*
 * Holds one recycle record read from JSON, with Gson filling each property from the key in its
 * SerializedName annotation. Every value, amounts, weights and timestamps included, stays a
 * nullable string, so a missing key or JSON null leaves that property null. Being Serializable, an
 * instance can be passed whole through Java serialization, which also needs each
 * RecycleAsstCategoryInfo in orderList to be serializable.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RecycleAsstDetailData(
        @field:SerializedName("actualAmount") var actualAmount: String?,
        @field:SerializedName("actualWeight") var actualWeight: String?,
        @field:SerializedName("address") var address: String?,
        @field:SerializedName("block") var block: String?,
        @field:SerializedName("createdAt") var createdAt: String?,
        @field:SerializedName("customerName") var customerName: String?,
        @field:SerializedName("customerPhone") var customerPhone: String?,
        @field:SerializedName("orderList") var orderList: List<RecycleAsstCategoryInfo>?,
        @field:SerializedName("paySerial") var paySerial: String?,
        @field:SerializedName("recyclingName") var recyclingName: String?,
        @field:SerializedName("recyclingPhone") var recyclingPhone: String?,
        @field:SerializedName("serial") var serial: String?,
        @field:SerializedName("payType") var payType: String?,
        @field:SerializedName("status") var status: String?,
        @field:SerializedName("updatedAt") var updatedAt: String?,
        @field:SerializedName("number") var number: String?,
        @field:SerializedName("orderScan") var orderScan: String?,
        @field:SerializedName("cabinetNo") var cabinetNo: String?,
        @field:SerializedName("cabinetBinNo") var cabinetBinNo: String?) : Serializable
