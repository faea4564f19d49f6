/*
 * Shows a success screen after a supply claim or a repair report is submitted. Its texts and
 * buttons depend on the typeStr extra. actionStart packs typeStr and blockId into the intent, and
 * initView reads them back. The second button opens the matching record screen for blockId and
 * closes this one.
 */
package com.lib.jiabao_w.base

import android.content.Context
import android.content.Intent
import android.widget.TextView

import com.calnevik.modulebase.base.BaseCommonActivity
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.supplies.HistoryRecordActivity
import com.lib.jiabao_w.modules.supplies.RepairSuppliesRecordActivity
import com.noober.background.view.BLTextView

class UnifyResultActivity : BaseCommonActivity() {

    companion object {
        /**
         * typeStr must be "receive" or "repair" for initView to fill in texts and buttons. blockId
         * is passed on to the record screen.
         */
        fun actionStart(context: Context, typeStr: String, blockId: String) {
            val intent = Intent(context, UnifyResultActivity::class.java)
            intent.putExtra("typeStr", typeStr)
            intent.putExtra("blockId", blockId)
            context.startActivity(intent)
        }
    }

    override fun initView() {

        findViewById<TextView>(R.id.title_bar_left).setOnClickListener { finish() }

        // Any other typeStr keeps the layout's own texts, and only the title bar back button gets
        // a click handler.
        when(intent.getStringExtra("typeStr")){
            "receive" -> {
                findViewById<TextView>(R.id.title_bar_center).text = "提交申请"
                findViewById<TextView>(R.id.tvSubmit).text = "提交成功"
                findViewById<TextView>(R.id.tvContent).text = "申领信息已提交，等待处理中！"
                findViewById<BLTextView>(R.id.tvBack).text = "返回站点物资"
                findViewById<BLTextView>(R.id.tvIntent).text = "查看申领单"

                findViewById<BLTextView>(R.id.tvBack).setOnClickListener {
                    finish()
                }
                findViewById<BLTextView>(R.id.tvIntent).setOnClickListener {
                    // blockId is present when the screen is started via actionStart; the !! throws
                    // if it was started without it. Calling finish afterwards means going back
                    // from the record screen skips this result screen.
                    HistoryRecordActivity.actionStart(this, intent.getStringExtra("blockId")!!)
                    finish()
                }
            }
            "repair" -> {
                findViewById<TextView>(R.id.title_bar_center).text = "提交申请"
                findViewById<TextView>(R.id.tvSubmit).text = "提交成功"
                findViewById<TextView>(R.id.tvContent).text = "报修信息已提交，等待处理中！"
                findViewById<BLTextView>(R.id.tvBack).text = "返回站点物资"
                findViewById<BLTextView>(R.id.tvIntent).text = "查看报修单"

                findViewById<BLTextView>(R.id.tvBack).setOnClickListener {
                    finish()
                }
                findViewById<BLTextView>(R.id.tvIntent).setOnClickListener {
                    RepairSuppliesRecordActivity.actionStart(this, intent.getStringExtra("blockId")!!)
                    finish()
                }
            }
        }
    }

    /**
     * The layout must contain every id looked up in initView, because a missing id makes
     * findViewById return null and the text assignments fail.
     */
    override fun getLayoutID(): Int {
        return R.layout.activity_unify_result
    }
}
