package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 *
 * 订单信息和流水信息字段
 * order_type  订单类型：0计重 1计件
 * payType  支付类型
 *
 **/
data class BillInfo(
    /** 租户名称 */
    @SerializedName("block")
    var block: String = "",
    @SerializedName("category_name")
    var categoryName: String = "",
    /** created_at 未格式化 */
    @SerializedName("created_at") var createdAt: String = "",
    /** 员工姓名 */
    @SerializedName("created_name") var createdName: String = "",
    /** deal_amount 成交总金额 */
    @SerializedName("deal_amount") var dealAmount: String = "",
    @SerializedName("total_amount") var totalAmount: String = "",
    /** impurity_weight 杂质重量kg/件数个 */
    @SerializedName("impurity_weight") var impurityWeight: String = "",
    /** pay_type 支付方式 */
    @SerializedName("pay_type") var payType: String = "",
    @SerializedName("nickname") var nickname: String = "",
    @SerializedName("username") var username: String = "",
    /** 对账流水号 */
    @SerializedName("cr_serial")var crSerial: String = "",
    @SerializedName("withdraw")  var withdraw: String = "",
    /** serial 单号 */
    @SerializedName("serial") var serial: String = "",
    /** 关联订单源码 */
    @SerializedName("main_serial") var mainSerial: String = "",
    /** 关联订单类型 */
    @SerializedName("main_order_type") var mainOrderType: String = "",
    /** type 运费0 报损1 */
    @SerializedName("type") var type: String = "",
    /** order_type 0:计重 1：计件 */
    @SerializedName("order_type") var order_type: String = "",
    @SerializedName("brokeName") var brokeName: String = "",
    /** package_code 套餐码 */
    @SerializedName("package_code") var packageCode: String = "",
    /** payment_num 收益金额(元) */
    @SerializedName("payment_num")  var paymentNum: String = "",
    @SerializedName("type_name") var typeName: String = "",
    /** updated_at 收益时间戳 */
    @SerializedName("updated_at") var updatedAt: String = "",
    /** weight 毛重 */
    @SerializedName("weight")var weight: String = "",
    /** price 销售均价 */
    @SerializedName("price") var price: String = ""
) : Serializable
