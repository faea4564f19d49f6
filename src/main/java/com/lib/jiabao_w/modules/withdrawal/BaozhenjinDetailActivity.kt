/*
 * Shows the settlement detail for one record, identified by a serial and a firstId carried as
 * intent extras. actionStart builds the intent, and initData reads both extras and asks the
 * BaoZhenJinModel view model to load the detail. When the view model's bzjDetailData emits, the
 * observer fills the name, category, period and six weight and amount fields. It also wires four
 * rows to open BaozhenjinDetailSubActivity with a detail type plus the same serial and firstId.
 */
package com.lib.jiabao_w.modules.withdrawal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.calnevik.modulebase.base.BaseCommonActivity
import com.lib.jiabao_w.R
import com.lib.jiabao_w.viewmodels.BaoZhenJinModel

class BaozhenjinDetailActivity: BaseCommonActivity() {


    /**
     * viewModels() scopes the model to this activity, so it survives configuration changes.
     */
    private val viewModel: BaoZhenJinModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initView() {

        loadingAnimation(viewModel)

        val tv = findViewById<TextView>(R.id.title_bar_center)
        tv.text = "商户结算明细"


    }

    override fun onViewClick() {
        super.onViewClick()
        findViewById<TextView>(R.id.title_bar_left).setOnClickListener {
            this.finish()
        }
    }

    override fun initData() {
        super.initData()


        // The !! throws NullPointerException if the screen is started without these extras;
        // actionStart always supplies both.
        val serial = intent.getStringExtra("serial")!!
        val firstId= intent.getStringExtra("firstId")!!
        // The load request is sent on every initData call, even when data is already held.
        viewModel.getBzjDetail(serial,firstId)

        // check if view model has data already
        if(viewModel.bzjDetailData.value==null){

            // The activity is the lifecycle owner, so updates reach the views only while it is
            // started.
            viewModel.bzjDetailData.observe(this , Observer {
                with(it){
                    findViewById<TextView>(R.id.tvName).text = brokeUserName
                    findViewById<TextView>(R.id.tvCategory).text = "品类名称："+categoryName
                    findViewById<TextView>(R.id.tvDate).text = "结算周期："+this.checkStartDate+"-"+this.checkEndDate
                    // Values are shown with a unit suffix, for example outcomeWeight 12.5 becomes
                    // "12.5公斤".
                    findViewById<TextView>(R.id.tvR1).text = "${outcomeWeight}公斤"
                    findViewById<TextView>(R.id.tvR2).text = "${outcomeAmount}元"
                    findViewById<TextView>(R.id.tvR3).text = "${incomeWeight}公斤"
                    findViewById<TextView>(R.id.tvR4).text = "${incomeAmount}元"
                    findViewById<TextView>(R.id.tvR5).text = "${lossWeight}公斤"
                    findViewById<TextView>(R.id.tvR6).text = "${lossAmount}元"

                    // open 2nd level page
                    // serial, detailType, firstId
                    findViewById<LinearLayout>(R.id.llRecycle1).setOnClickListener {

                            // The extras are read again from the intent at click time.
                            val serial = intent.getStringExtra("serial")!!
                            val firstId= intent.getStringExtra("firstId")!!

                        BaozhenjinDetailSubActivity.actionStart(this@BaozhenjinDetailActivity, "1",serial,firstId)
                    }

                    findViewById<LinearLayout>(R.id.llRecycle2).setOnClickListener {

                        val serial = intent.getStringExtra("serial")!!
                        val firstId= intent.getStringExtra("firstId")!!

                        BaozhenjinDetailSubActivity.actionStart(this@BaozhenjinDetailActivity, "1",serial,firstId)
                    }

                    // llClear1 and llClear2 both open detail type "2".
                    findViewById<LinearLayout>(R.id.llClear1).setOnClickListener {

                        val serial = intent.getStringExtra("serial")!!
                        val firstId= intent.getStringExtra("firstId")!!

                        BaozhenjinDetailSubActivity.actionStart(this@BaozhenjinDetailActivity, "2",serial,firstId)
                    }

                    findViewById<LinearLayout>(R.id.llClear2).setOnClickListener {

                        val serial = intent.getStringExtra("serial")!!
                        val firstId= intent.getStringExtra("firstId")!!

                        BaozhenjinDetailSubActivity.actionStart(this@BaozhenjinDetailActivity, "2",serial,firstId)
                    }
                }

            })
        }
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_merchant_result_detail
    }

    companion object {
        /**
         * Stores both values under the keys that initData reads back.
         */
        fun actionStart(context: Context, serial: String,firstId:String) {
            val intent = Intent(context, BaozhenjinDetailActivity::class.java).apply {
                putExtra("serial", serial)
                putExtra("firstId", firstId)
            }
            context.startActivity(intent)
        }
    }
}
