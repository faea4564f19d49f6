/*
 * Shows the details of one bill handed over by another screen. actionStart puts a BillInfo into
 * the Intent under "info", initView reads it back and sets up the title bar, and initData then
 * writes the amount and builds a list of label/value rows whose set and order depend on the bill's
 * type code. Each row is a separately inflated include_key_and_value view, made by
 * setKeyAndValueLayout and appended to clAddress, while setTotalSpan applies the large text style
 * to the amount. initData relies on billInfo having been set by initView and fills in nothing
 * while it is still null.
 */
package com.lib.jiabao_w.modules.order.detail

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.activity.viewModels
import androidx.core.content.ContextCompat

import cn.com.zenvifen.httpclient.network.model.BillInfo

import com.calnevik.modulebase.base.BaseCommonActivity
import com.lib.jiabao_w.R
import com.lib.jiabao_w.viewmodels.BillViewModel

import kotlinx.android.synthetic.main.activity_receipt.*

class ReceiptActivity : BaseCommonActivity() {

    // Used here only to hand to loadingAnimation in initView.
    private val viewModel: BillViewModel by viewModels()
    // Stays null until initView reads the Intent extra; initData checks it once and then
    // dereferences it with !! throughout.
    private var billInfo: BillInfo? = null

    override fun getLayoutID(): Int {
        return R.layout.activity_receipt
    }

    override fun initView() {
        loadingAnimation(viewModel)

        // The cast is to a non-null type, so the Intent must carry a BillInfo under "info", as
        // actionStart supplies; a missing extra makes this line throw instead of leaving billInfo
        // null.
        billInfo = intent.getSerializableExtra("info") as BillInfo
        title_back.setOnClickListener { finish() }
        title_name.text = "账单详情"
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        super.initData()

        if(billInfo != null){
            // The amount is shown exactly as received; the empty-type branch below overwrites it
            // with a "+" prefix in one case.
            money.text = setTotalSpan(billInfo!!.dealAmount)

            // Type codes are compared as strings, and any code not listed here, other than the
            // empty string, falls through to the else branch.
            when(billInfo!!.type){
                "1"->{

                    objectName.text = "付款给-" + billInfo?.nickname
                    clAddress.addView(setKeyAndValueLayout("支付方式", billInfo!!.payType,R.color.color_333333))
                    clAddress.addView(setKeyAndValueLayout("品类", billInfo!!.categoryName,R.color.color_333333))
                    // The unit is appended only to a non-empty weight, so "12.5" becomes "12.5公斤"
                    // while "" stays "". The trailing true shows this row's divider line, which
                    // visually separates the goods rows from the time and number rows added next.
                    clAddress.addView(setKeyAndValueLayout("重量", if(billInfo!!.weight.isEmpty()) "" else billInfo!!.weight+"公斤",R.color.color_333333,true))
                    clAddress.addView(setKeyAndValueLayout("回收商户", billInfo!!.brokeName))
                    clAddress.addView(setKeyAndValueLayout("回收时间", billInfo!!.createdAt))
                    clAddress.addView(setKeyAndValueLayout("支付时间", billInfo!!.updatedAt))
                    clAddress.addView(setKeyAndValueLayout("交易单号", billInfo!!.paymentNum))

                    // This row is assembled by hand in the same way setKeyAndValueLayout does it:
                    // the divider is hidden and the value text is coloured colorPrimary instead of
                    // the default grey.
                    val inflate = LayoutInflater.from(this@ReceiptActivity)
                            .inflate(R.layout.include_key_and_value, null)

                    inflate.findViewById<TextView>(R.id.name).text = "订单号"
                    inflate.findViewById<TextView>(R.id.value).text = billInfo!!.serial
                    inflate.findViewById<View>(R.id.line).visibility = View.GONE
                    inflate.findViewById<TextView>(R.id.value).setTextColor(ContextCompat.getColor(this@ReceiptActivity, R.color.colorPrimary))

                    clAddress.addView(inflate)
                }
                "3"->{
                    objectName.text = "${billInfo!!.username}"
                    clAddress.addView(setKeyAndValueLayout("分拣中心", billInfo!!.createdName,R.color.color_333333))
                    clAddress.addView(setKeyAndValueLayout("品类", billInfo!!.categoryName,R.color.color_333333))
                    clAddress.addView(setKeyAndValueLayout("重量", if(billInfo!!.weight.isEmpty()) "" else billInfo!!.weight+"公斤",R.color.color_333333))
                    clAddress.addView(setKeyAndValueLayout("单价", if(billInfo!!.price.isEmpty()) "" else billInfo!!.price+"元/公斤",R.color.color_333333))
                    // Unlike weight and price, the impurity weight always gets the unit appended,
                    // even when the value is empty.
                    clAddress.addView(setKeyAndValueLayout("扣杂",billInfo!!.impurityWeight + "公斤",R.color.color_333333,true))
                    clAddress.addView(setKeyAndValueLayout("预约时间", billInfo!!.createdAt))
                    clAddress.addView(setKeyAndValueLayout("支付时间", billInfo!!.updatedAt))
                    clAddress.addView(setKeyAndValueLayout("交易单号", billInfo!!.paymentNum))
                    clAddress.addView(setKeyAndValueLayout("订单号", billInfo!!.serial))

                    // The link to the cleared-order detail screen is shown only when crSerial is
                    // non-empty. The listener below is attached regardless, but it can only be
                    // tapped while clDetail is visible.
                    clDetail.visibility = if(billInfo!!.crSerial.isNotEmpty()) View.VISIBLE else View.GONE

                    tvOrderDetail.setOnClickListener { ClearedOrderDetailStatusActivity.actionStart(this@ReceiptActivity,billInfo!!.crSerial) }

                }
                "6"->{
                    objectName.text = "${billInfo!!.typeName}"
                    clAddress.addView(setKeyAndValueLayout("提现账户", billInfo!!.withdraw))
                    clAddress.addView(setKeyAndValueLayout("提现时间", billInfo!!.createdAt))
                    clAddress.addView(setKeyAndValueLayout("交易单号", billInfo!!.paymentNum))
                }
                "23"->{
                    objectName.text = "${billInfo!!.typeName}"
                    clAddress.addView(setKeyAndValueLayout("支付方式", billInfo!!.payType))
                    clAddress.addView(setKeyAndValueLayout("支付时间", billInfo!!.createdAt))
                    clAddress.addView(setKeyAndValueLayout("交易单号", billInfo!!.paymentNum))
                }
                "30"->{
                    objectName.text = "${billInfo!!.typeName}"
                    clAddress.addView(setKeyAndValueLayout("调整时间", billInfo!!.createdAt))
                    clAddress.addView(setKeyAndValueLayout("订单号", billInfo!!.serial))
                }
                "32"->{
                    objectName.text = "${billInfo!!.typeName}"
                    clAddress.addView(setKeyAndValueLayout("拨付时间", billInfo!!.createdAt))
                    clAddress.addView(setKeyAndValueLayout("订单号", billInfo!!.serial))
                }
                "70"->{
                    // This branch never sets objectName, so that view keeps whatever text the
                    // layout provides.
                    clAddress.addView(setKeyAndValueLayout("商品名称", billInfo!!.categoryName,R.color.color_333333))
                    clAddress.addView(setKeyAndValueLayout("商品金额", if(billInfo!!.price.isEmpty()) "" else billInfo!!.price,R.color.color_333333))
                    clAddress.addView(setKeyAndValueLayout("下单时间", billInfo!!.createdAt))
                    clAddress.addView(setKeyAndValueLayout("支付时间", billInfo!!.updatedAt))
                    clAddress.addView(setKeyAndValueLayout("订单号", billInfo!!.serial))
                }
                "" -> {
                    // With no type code, order_type chooses between the pending-earnings layout
                    // (order_type "3") and the unpaid-goods layout (every other value).
                    if(billInfo!!.order_type == "3"){
                        objectName.text  = "未到账收益"
                        // Replaces the amount written earlier with a signed version, so "8.00"
                        // becomes "+8.00". The style span still covers the whole text, because
                        // setTotalSpan measures the length of the string it is given.
                        money.text = setTotalSpan("+"+billInfo!!.dealAmount)

                        clAddress.addView(setKeyAndValueLayout("商品名称",billInfo!!.categoryName,R.color.color_333333))
                        clAddress.addView(setKeyAndValueLayout("商品金额",if(billInfo!!.totalAmount.isEmpty()) "" else billInfo!!.totalAmount,R.color.color_333333,true))
                        clAddress.addView(setKeyAndValueLayout("下单时间",billInfo!!.createdAt))
                        clAddress.addView(setKeyAndValueLayout("订单号",billInfo!!.serial))
                    }else{
                        objectName.text  = "未付货款"

                        clAddress.addView(setKeyAndValueLayout("分拣中心", billInfo!!.createdName,R.color.color_333333))
                        clAddress.addView(setKeyAndValueLayout("品类", billInfo!!.categoryName,R.color.color_333333))
                        clAddress.addView(setKeyAndValueLayout("重量", if(billInfo!!.weight.isEmpty()) "" else billInfo!!.weight+"公斤",R.color.color_333333,true))
                        clAddress.addView(setKeyAndValueLayout("预约时间", billInfo!!.createdAt))
                        clAddress.addView(setKeyAndValueLayout("包裹码", billInfo!!.packageCode))
                        clAddress.addView(setKeyAndValueLayout("订单号", billInfo!!.serial))

                        tvOrderDetail.setOnClickListener { ClearedOrderDetailStatusActivity.actionStart(this@ReceiptActivity,billInfo!!.crSerial) }
                    }
                    // Only this branch hides the result view, and it does so for both order_type
                    // cases.
                    result.visibility = View.GONE
                    // The same visibility rule as in branch "3", checked here with
                    // TextUtils.isEmpty.
                    clDetail.visibility = if(TextUtils.isEmpty(billInfo!!.crSerial)) View.GONE else View.VISIBLE

                }
                else -> {
                    objectName.text = "${billInfo!!.typeName}"
                    clAddress.addView(setKeyAndValueLayout("分拣中心", billInfo!!.createdName,R.color.color_333333))
                    clAddress.addView(setKeyAndValueLayout("品类", billInfo!!.categoryName,R.color.color_333333))
                    clAddress.addView(setKeyAndValueLayout("重量", if(billInfo!!.weight.isEmpty()) "" else billInfo!!.weight+"公斤",R.color.color_333333))
                    clAddress.addView(setKeyAndValueLayout("扣杂",billInfo!!.impurityWeight + "公斤",R.color.color_333333,true))
                    clAddress.addView(setKeyAndValueLayout("预约时间", billInfo!!.createdAt))
                    clAddress.addView(setKeyAndValueLayout("支付时间", billInfo!!.updatedAt))
                    clAddress.addView(setKeyAndValueLayout("交易单号", billInfo!!.paymentNum))
                    clAddress.addView(setKeyAndValueLayout("订单号", billInfo!!.serial))
                }
            }
        }
    }

    // Builds one label/value row that the caller adds to clAddress. By default the value is drawn
    // in color_333333 with no divider, and passing line = true shows the divider under the row.
    // The layout is inflated with a null parent, so it is not attached to anything until the
    // caller adds it.
    private fun setKeyAndValueLayout(key:String, value: String ,color: Int = R.color.color_333333,line:Boolean = false): View {
        val inflater = LayoutInflater.from(this@ReceiptActivity)
                .inflate(R.layout.include_key_and_value, null)

        inflater.findViewById<TextView>(R.id.name).text = key
        inflater.findViewById<TextView>(R.id.value).text = value
        // GONE rather than INVISIBLE, so a hidden divider takes up no space in the row.
        inflater.findViewById<View>(R.id.line).visibility = if(line) View.VISIBLE else View.GONE
        // color is a colour resource id, which ContextCompat resolves against the current theme;
        // passing a raw colour value here would not work.
        inflater.findViewById<TextView>(R.id.value).setTextColor(ContextCompat.getColor(this@ReceiptActivity, color))

        return inflater
    }

    @SuppressLint("PrivateResource")
    private fun setTotalSpan(dealAmount: String? = ""): SpannableStringBuilder? {
        val builder = SpannableStringBuilder()
        builder.append(dealAmount.toString())
        try {
            // SPAN_EXCLUSIVE_INCLUSIVE means any text later appended right after the amount would
            // take on the same style, while text inserted before it would not.
            builder.setSpan(
                    TextAppearanceSpan(this@ReceiptActivity, R.style.style_text_size40_c3333),
                    0,
                    dealAmount!!.length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        } catch (e: StringIndexOutOfBoundsException) {
            // If the span range does not fit the text, the stack trace is printed and the builder
            // is returned unstyled, so the amount is still shown.
            e.printStackTrace()
        }
        return builder
    }

    companion object {
        /**
         * The key "info" must match the one initView reads with getSerializableExtra.
         */
        fun actionStart(context: Context, info: BillInfo) {
            context.startActivity(Intent(context, ReceiptActivity::class.java).apply {
                putExtra("info",info)
            })
        }
    }
}
