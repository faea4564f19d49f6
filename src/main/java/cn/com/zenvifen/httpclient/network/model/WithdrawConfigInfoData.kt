/*
 * Holds the withdrawal settings a server returns as JSON; Gson maps each snake_case key named in a
 * SerializedName annotation onto the matching Kotlin property.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. Amounts are
 * kept as strings rather than parsed numbers, and withdrawBtn starts at -1.
 */
data class WithdrawConfigInfoData (
    /**
     * 审核过程中的金额
     */
    @SerializedName("auditing_num")
    var auditingNum:String = "",
    /**
     * 每日提现的金额
     */
    @SerializedName("per_day_withdraw")
    var perDayWithdraw:String = "",
    /**
     * 单笔提现金额
     */
    @SerializedName("single_withdraw")
    var singleWithdraw:String = "",
    /**
     * 提现按钮状态
     */
    @SerializedName("withdraw_btn")
    var withdrawBtn:Int = -1,
    /**
     * 提现提示消息
     */
    @SerializedName("withdraw_msg")
    var withdrawMsg:String = "",
    /**
     * 提现验证方式
     */
    @SerializedName("withdraw_verify_type")
    var withdrawVerifyType:String = "",
    /**
     * 可提现的金额
     */
    @SerializedName("can_withdraw_amount")
    var canWithdrawAmount:String = ""
)
