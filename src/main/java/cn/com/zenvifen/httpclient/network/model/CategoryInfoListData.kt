/*
 * Wraps the JSON "list" array of ApplyGoodsInfo; a missing array leaves list null.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

data class CategoryInfoListData(@SerializedName("list") var list: ArrayList<ApplyGoodsInfo>?)
