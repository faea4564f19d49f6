/*
 * Describes one goods entry with id, cateCode and name, and a nested list of Child entries. Every
 * value is nullable, so readers must null-check each one.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

data class SuppliesGoodsInfo(

    @field:SerializedName("child")
    var child: List<Child>?,

    @field:SerializedName("id")
    var id: String?,

    @field:SerializedName("cateCode")
    var cateCode: String?,

    @field:SerializedName("name")
    var name: String?
)
