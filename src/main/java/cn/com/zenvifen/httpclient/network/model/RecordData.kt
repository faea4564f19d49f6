/*
 * Gson-mapped wrapper holding the nullable record groups from JSON "list".
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RecordData(@SerializedName("list") var list: List<RecordList>?) : Serializable
