/*
 * Gson-mapped city with its name and area list; both are nullable.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

data class City(@SerializedName("area") var area: List<String>?, @SerializedName("name") var name: String?)
