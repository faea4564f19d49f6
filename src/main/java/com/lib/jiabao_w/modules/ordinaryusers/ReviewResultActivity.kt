/*
 * Shows the result of a recycling merchant's review, chosen by the "status" string that
 * actionStart puts in the intent. initView maps "1" to the passed image and text. It maps "4" to
 * under-review and hides the submit button. It maps "6" to failed, relabels the button for
 * reapplying and shows the problem text. Any other value, or a missing extra, leaves the layout
 * unchanged. On "6", the reapply click routes by the saved face-authentication value the same way
 * the registration fragment does, then finishes this activity.
 */
package com.lib.jiabao_w.modules.ordinaryusers

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.calnevik.modulebase.base.BaseCommonActivity
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.faceverify.CollectionSuccessActivity
import com.lib.jiabao_w.modules.faceverify.IdCardInputActivity
import com.obrinia.common.util.SpEditor

/**
 * 回收（商户）复审结果提示页面
 */
class ReviewResultActivity : BaseCommonActivity() {
    private var status: String? = null
    companion object {
        /**
         * Callers pass the status as a string, and initView compares it against string codes only.
         */
        fun actionStart(context : Context, status:String){
            val intent = Intent(context, ReviewResultActivity::class.java)
            intent.putExtra("status", status)
            context.startActivity(intent)
        }
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_register_recycling_result
    }

    override fun initView() {
        status = intent.getStringExtra("status")
        // A null extra skips the whole when, so the layout keeps its defaults.
        status?.let {
            when(it) {
                "1" -> {
                    findViewById<ImageView>(R.id.ivReviewResult).setImageResource(R.mipmap.ic_review_passed)
                    findViewById<TextView>(R.id.tvReviewStatus).text = "恭喜您，审核通过"
                }

                "4" -> {
                    findViewById<ImageView>(R.id.ivReviewResult).setImageResource(R.mipmap.ic_review_under)
                    findViewById<TextView>(R.id.tvReviewStatus).text = resources.getText(R.string.tv_reviewing)
                    // While the review is pending, there is no action to offer, so the submit
                    // button is removed from the layout entirely.
                    findViewById<TextView>(R.id.btnSubmit).visibility = View.GONE
                }

                "6" -> {
                    findViewById<ImageView>(R.id.ivReviewResult).setImageResource(R.mipmap.ic_review_unpassed)
                    findViewById<TextView>(R.id.tvReviewStatus).text = resources.getText(R.string.tv_review_fail)
                    findViewById<TextView>(R.id.btnSubmit).text = "重新申请"
                    findViewById<TextView>(R.id.tvProblem).visibility = View.VISIBLE
                    // Only the failed case attaches a click listener, so in the other cases the
                    // button does nothing when tapped.
                    findViewById<TextView>(R.id.btnSubmit).setOnClickListener {
                        val loadStringInfo = SpEditor.getInstance(this).loadStringInfo("FACE_AUTHENTICATION")
                        try {
                            if (loadStringInfo.equals("已认证")){
                                // Inside the listener lambda, this still refers to the activity,
                                // so it can serve as the Context here.
                                ApplyRegionActivity.actionStart(this,1)
                            }else {
                                startActivity(Intent(this, IdCardInputActivity::class.java))
                                CollectionSuccessActivity.apply = true
                            }

                        }catch (e: NullPointerException) {
                            e.printStackTrace()

                        }

                        // This activity finishes whichever branch ran, including when the catch
                        // was taken.
                        finish()
                    }
                }
            }
        }

    }

    override fun onViewClick() {
        findViewById<TextView>(R.id.title_name).text = "申请结果"
        findViewById<TextView>(R.id.title_back).setOnClickListener {
            finish()
        }
    }
}
