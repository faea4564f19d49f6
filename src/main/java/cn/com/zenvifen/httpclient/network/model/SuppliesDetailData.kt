/*
 * Models one supplies record's detail as decoded from JSON, with every field a nullable String or
 * string list so absent keys leave null.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

/**
 * Each annotation binds a property to the camelCase JSON key of the same name. Quantities such as
 * goodsNum and times such as createdAt, handleAt and updatedAt stay as text, so callers must parse
 * them before doing arithmetic or ordering.
 */
data class SuppliesDetailData(
    @SerializedName("block")
    var block: String?,
    @SerializedName("createdAt")
    var createdAt: String?,
    @SerializedName("examineAt")
    var examineAt: String?,
    @SerializedName("goodsName")
    var goodsName: String?,
    @SerializedName("goodsRepairTitle")
    var goodsRepairTitle: String?,
    @SerializedName("goodsSpecs")
    var goodsSpecs: String?,
    @SerializedName("goodsSubImg")
    var goodsSubImg: List<String>?,
    @SerializedName("goodsType")
    var goodsType: String?,
    @SerializedName("goodsTypeName")
    var goodsTypeName: String?,
    @SerializedName("goodsUnit")
    var goodsUnit: String?,
    @SerializedName("handleAt")
    var handleAt: String?,
    @SerializedName("id")
    var id: String?,
    @SerializedName("reasonContent")
    var reasonContent: String?,
    @SerializedName("recyclingId")
    var recyclingId: String?,
    @SerializedName("recyclingName")
    var recyclingName: String?,
    @SerializedName("remarks")
    var remarks: String?,
    @SerializedName("goodsNum")
    var goodsNum: String?,
    @SerializedName("serial")
    var serial: String?,
    @SerializedName("status")
    var status: String?,
    @SerializedName("statusName")
    var statusName: String?,
    @SerializedName("updatedAt")
    var updatedAt: String?,
    @SerializedName("usageTime")
    var usageTime: String?
)
