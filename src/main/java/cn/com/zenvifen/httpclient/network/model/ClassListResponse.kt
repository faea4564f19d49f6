/*
 * Holds one class entry's title, cover, num and time as strings.
 */
package cn.com.zenvifen.httpclient.network.model

class ClassListResponse(
        var title: String,
        var cover: String,
        var num: String,
        var time: String
)
