/*
 * Takes a weight typed in for one category at one warehouse point and submits it as a warehouse
 * entry. actionAddOrder packs the point and category into Intent extras. initView shows the two
 * names and wires the submit button. submit checks the weight and sends it, with the category and
 * point numbers, through WarehouseRepository, closing the screen on success.
 */
package com.lib.jiabao_w.modules.home.warehouse

import android.content.Context
import android.content.Intent
import android.widget.EditText
import android.widget.TextView

import cn.com.zenvifen.common.model.MagicBoxResponseException
import cn.com.zenvifen.httpclient.network.model.ClearingOrderResponse.ConfirmOperationResponse

import com.calnevik.modulebase.base.BaseCommonActivity
import com.lib.jiabao_w.R
import com.lib.jiabao_w.tool.AbstractCustomSubscriber
import com.lib.jiabao_w.viewmodels.repository.WarehouseRepository

import unnamed.showToast

/**
 * 入库: adds a weighed quantity of one category to a warehouse point.
 */
class AddByTakePotoActivity : BaseCommonActivity() {
    companion object {
        /**
         * scrapsName and scrapsNumber default to null. A missing extra reads back as null and is
         * shown, or sent, as an empty string.
         */
        fun actionAddOrder(
            context: Context,
            pointNumber: String?,
            pointName: String?,
            scrapsName: String? = null,
            scrapsNumber: String? = null
        ) {
            context.startActivity(Intent(context, AddByTakePotoActivity::class.java).apply {
                putExtra("pointNumber", pointNumber)
                putExtra("pointName", pointName)
                putExtra("scrapsName", scrapsName)
                putExtra("scrapsNumber", scrapsNumber)
            })
        }
    }

    override fun getLayoutID(): Int = R.layout.activity_add_by_take_photo

    override fun initView() {
        findViewById<TextView>(R.id.title_name).text = "入库"
        findViewById<TextView>(R.id.title_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvPointName).text = intent.getStringExtra("pointName") ?: ""
        findViewById<TextView>(R.id.tvScrapName).text = intent.getStringExtra("scrapsName") ?: ""
        findViewById<TextView>(R.id.btnSubmit).setOnClickListener { submit() }
    }

    private fun submit() {
        val weight = findViewById<EditText>(R.id.etWeight).text.toString().trim()
        // Only text that parses as a Double passes: "12.5" and "-3" are accepted, while "" and
        // "12kg" stop here with a toast. The trimmed text, not the parsed number, is what gets
        // sent.
        if (weight.toDoubleOrNull() == null) {
            showToast("请输入重量")
            return
        }
        WarehouseRepository.getInstance().addWarehouseSubOrder(
            weight, intent.getStringExtra("scrapsNumber") ?: "", intent.getStringExtra("pointNumber") ?: "",
            object : AbstractCustomSubscriber<ConfirmOperationResponse?>() {
                override fun onCustomNext(response: ConfirmOperationResponse?) {
                    // Codes 0 and 200 both count as success. A null response or any other code
                    // shows the server message and keeps the screen open for another try.
                    if (response?.code == 0 || response?.code == 200) {
                        showToast("入库成功")
                        finish()
                    } else {
                        showToast(response?.msg)
                    }
                }

                override fun onCustomError(e: MagicBoxResponseException) {
                    showToast(e.resultMessage.prompt)
                }

                override fun onCustomCompleted() {
                }
            })
    }
}
