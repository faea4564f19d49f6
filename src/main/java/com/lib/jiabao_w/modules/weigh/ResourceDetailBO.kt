package com.lib.jiabao_w.modules.weigh

import cn.com.zenvifen.httpclient.network.model.DefaultResponse

import java.math.BigDecimal

/**
 * The lines of the order being weighed and their totals: amount in fen, kilograms of weighed
 * lines and pieces of counted lines (type_code "0").
 */
class ResourceDetailBO(val response: DefaultResponse) {

    val detailList: List<DefaultResponse.DataBean.OrderListBean> = response.data.order_list.orEmpty()

    val totalPrice: Long
        get() = detailList.sumOf { it.scrap_info?.amount.toBigDecimalOrZero().toLong() }

    val totalWeight: String
        get() = detailList.filter { it.scrap_info?.type_code != "0" }
            .fold(BigDecimal.ZERO) { sum, line -> sum + line.scrap_info?.weight.toBigDecimalOrZero() }
            .stripTrailingZeros().toPlainString()

    val totalNumber: String
        get() = detailList.filter { it.scrap_info?.type_code == "0" }
            .fold(BigDecimal.ZERO) { sum, line -> sum + line.scrap_info?.weight.toBigDecimalOrZero() }
            .stripTrailingZeros().toPlainString()

    private fun String?.toBigDecimalOrZero(): BigDecimal = this?.toBigDecimalOrNull() ?: BigDecimal.ZERO
}
