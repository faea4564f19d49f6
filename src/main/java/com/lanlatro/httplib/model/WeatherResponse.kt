/*
 * Holds a response's data payload, message text and numeric status on top of BaseResponse.
 */
package com.lanlatro.httplib.model

import cn.com.zenvifen.httpclient.network.model.BaseResponse

data class WeatherResponse(
    val data: Data,
    val message: String,
    val status: Int
) : BaseResponse()
