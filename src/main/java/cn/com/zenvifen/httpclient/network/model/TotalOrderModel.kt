/*
 * Groups the parameters of an order query into one mutable data class.
 */
package cn.com.zenvifen.httpclient.network.model

/**
 * Strings default to empty and both page fields to -1, so callers set only the fields a query
 * needs.
 */
data class TotalOrderModel(
        var type: String = "",
        var orderType: String = "",
        var typeStatus: String = "",
        var searchFor: String = "",
        var startTime: String = "",
        var endTime: String = "",
        var dateTime: String = "",
        var page: Int = -1,
        var pageNumber: Int = -1,
        var latitude: String = "",
        var longitude: String = "",
        var listType: String = ""
)
