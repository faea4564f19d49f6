/*
 * Pairs a block id with a name from JSON; here the id is a String, while ServicePointData uses an
 * Int.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

data class StationData(
        @SerializedName("block_id")
        var blockId: String?,

        @SerializedName("block_name")
        var blockName: String?
)
