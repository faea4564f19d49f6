/*
 * Mutable holder for one withdrawal's amount, platform, pay password and id.
 */
package com.lib.jiabao_w.utils

data class WithdrawInfo(
    var amount: String = "",
    var platform: String = "",
    var payPsw: String = "",
    var id: String = ""
)
