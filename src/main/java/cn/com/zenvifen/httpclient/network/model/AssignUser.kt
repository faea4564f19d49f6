/*
 * An id and name; name defaults to empty, id to null.
 */
package cn.com.zenvifen.httpclient.network.model

data class AssignUser(
        val id: String? = null,
        val name: String = ""
)
