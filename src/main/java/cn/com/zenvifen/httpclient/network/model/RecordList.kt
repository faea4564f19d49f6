/*
 * Holds one top-level record group parsed by Gson, with its child rows read from "children".
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * children has no default, so callers must always pass it.
 */
data class RecordList(@SerializedName("children") var children: List<RecordChildren>,
                      @SerializedName("first_id") var firstId: String = "",
                      @SerializedName("first_name") var firstName: String = "",
                      @SerializedName("icon") var icon: String = "",
                      @SerializedName("id") var id: String = "") : Serializable
