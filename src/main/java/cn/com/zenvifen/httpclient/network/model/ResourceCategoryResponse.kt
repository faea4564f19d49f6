/*
 * Response whose data holds a Category list and an allowSet string that Gson reads from the key
 * isAllowSet.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

class ResourceCategoryResponse(
        val data: DataBean = DataBean()
) : BaseResponse() {

    class DataBean(
            @SerializedName("isAllowSet") private val allowSet: String = "",
            val list: List<Category>? = null
    ) {
        /**
         * allowSet is private, so this is its reader; it returns the raw string, not a Boolean.
         */
        fun isAllowSet(): String = allowSet
    }
}
