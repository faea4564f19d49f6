/*
 * Makes the user confirm a customer's phone number by typing its last four digits before weighing
 * starts. actionStart puts bulkId, phone, customerId and type into the intent, and initView reads
 * them back. initView shows a masked number, sets up a four-cell input and then rebuilds the full
 * number from the stored first seven characters plus whatever was typed. On a match, type 0 opens
 * PointRecoveryActivity and any other type opens LargeRecycleActivity, and then this screen
 * closes.
 */
package com.lib.jiabao_w.modules.home.orders.verify

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.calnevik.modulebase.base.BaseCommonActivity
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.weigh.large.LargeRecycleActivity
import com.lib.jiabao_w.modules.weigh.pointrecovery.PointRecoveryActivity
import com.lib.jiabao_w.tool.ToastTools
import com.lib.jiabao_w.widget.design.VerifyInputView

//手机号后四位验证
class VerifyPhoneInPutActivity : BaseCommonActivity() {
    companion object{
        fun actionStart(context: Context, bulkId: String?, phone: String?, customerId: String? = "", type:Int = 0){
            // A null bulkId only shows a "data does not exist" toast, and no screen is started.
            if(bulkId == null){
                return ToastTools.showToast("数据不存在")
            }
            val intent = Intent(context, VerifyPhoneInPutActivity::class.java)
            intent.putExtra("bulkId",bulkId)
            intent.putExtra("phone",phone)
            intent.putExtra("customerId",customerId)
            intent.putExtra("type",type)
            context.startActivity(intent)
        }
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_verify_phone
    }

    override fun initView() {
        val bar = findViewById<View>(R.id.bar)
        val tv_back = bar.findViewById<TextView>(R.id.title_back)
        tv_back.setOnClickListener({
            finish()
        })
        var phone = intent.getStringExtra("phone")
        val bulkId = intent.getStringExtra("bulkId")
        val customerId = intent.getStringExtra("customerId")
        var type = intent.getIntExtra("type",0)
        // A null or empty phone leaves the number unmasked and the confirm button without a
        // listener, so nothing can be verified.
        if(phone != null && phone.length > 0){
            val tvPhone = findViewById<TextView>(R.id.tvPhone)
            // This masks everything after the third character, so "13812345678" becomes "138****".
            tvPhone.setText(phone.replace(phone.substring(3,phone.length),"****"))
            // Indexing phone[7] and phone[8] needs a number with at least nine characters.
            findViewById<VerifyInputView>(R.id.inputView).setCount(4)
                .addPartialTextContent(phone[7].toString(), phone[8].toString())
                .build()

            val btnOrders = findViewById<TextView>(R.id.btnOrders)
            btnOrders.setOnClickListener({
                // The first seven stored characters are joined with the input content, and the
                // result is then compared with the full stored number.
                val inputPhone = phone.subSequence(0,7).toString() + findViewById<VerifyInputView>(R.id.inputView).getEditContent()

                // Seven prefix characters plus four entered digits make 11, so a shorter result
                // means the input is not complete.
                if(inputPhone.length < 11){
                    ToastTools.showToast("请输入号码后四位")
                }else if(phone.equals(inputPhone)){
                    //开始称重
                    if(type == 0) PointRecoveryActivity.actionStart(this,customerId!!,phone,1,bulkId!!)
                    else LargeRecycleActivity.actionStart(this,bulkId!!)
                    finish()
                }else{
                    ToastTools.showToast("号码验证不符")
                }
            })
        }
    }
}
