/*
 * Holds totals parsed from JSON by Gson, mapping each snake_case key through SerializedName, and
 * is Serializable so a whole instance can be written and restored with Java serialization.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every count, weight and amount is kept as a nullable String, so callers must parse it themselves
 * and handle null when the JSON leaves a key out.
 */
data class Total(@SerializedName("all_no_packaged")
                 var allNoPackaged: String?,//计数器值：小写合计未 包装所有零件的数量
                 @SerializedName("all_weight")
                 var allWeight: String?,
                 @SerializedName("packaged_all_count")
                 var packagedAllCount: String?,//计数器值：小写已包 装的合计所有零件 数量
                 @SerializedName("packaged_all_weight")
                 var packagedAllWeight: String?,
                 @SerializedName("all_estimate_amount")
                 var all_estimate_amount: String?//计数器值：小写重量下倍率总额
):Serializable
