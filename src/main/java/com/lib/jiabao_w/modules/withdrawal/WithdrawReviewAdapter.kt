/*
 * Fills one row of a withdrawal history list from a DetailBean. The title comes from the platform
 * code, followed by time and amount, and a rejection reason that is styled and shown only when
 * present. The status label's text and colour come from status and, for rejected records, from
 * appealStatus. The appeal link is hidden by default and shown only for rejected records with
 * appealStatus 0 or 2; tapping it opens WithDrawAppealActivity with the record id.
 */
package com.lib.jiabao_w.modules.withdrawal

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.TextView

import cn.com.zenvifen.httpclient.network.model.DetailBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R

class WithdrawReviewAdapter(layout: Int)  : BaseQuickAdapter<DetailBean, BaseViewHolder>(layout) {
    override fun convert(helper: BaseViewHolder, item: DetailBean) {
        // Platform "1" and "2" get their own titles; any other value, including null, falls
        // through to the bank card title.
        if (item.platform == "1"){
            helper.setText(R.id.tv_withdraw_title, "提现至支付宝")
        }else if (item.platform == "2"){
            helper.setText(R.id.tv_withdraw_title, "提现至微信")
        }else{
            helper.setText(R.id.tv_withdraw_title, "提现至银行卡")
        }
        helper.setText(R.id.tv_withdraw_time, item.createdAt)
        helper.setText(R.id.tv_withdraw_amount, item.amount.toString() + "元")
        // Rows are recycled, so an empty or null reason clears and hides the view rather than
        // leaving the previous item's text.
        if (item.rejectReason.isNullOrEmpty()){
            helper.setText(R.id.tv_refuse_cause, "")
            helper.setGone(R.id.tv_refuse_cause, false)
        }else{
            // The prefix is five characters long, which matches the span start of 5 in
            // setTotalSpan, so only the reason itself is restyled.
            helper.setText(R.id.tv_refuse_cause,setTotalSpan(mContext,"拒绝理由："+item.rejectReason))
            helper.setGone(R.id.tv_refuse_cause, true)
        }
        // Hide the appeal link on every bind first; only the rejected branches below show it
        // again, so a recycled row never keeps it by mistake.
        helper.setGone(R.id.tv_appeal, false)
        if (item.status == "0"){
            helper.setText(R.id.tv_status, "审核中")
            helper.setTextColor(R.id.tv_status, mContext.resources.getColor(R.color.v2_main_color1))
        }else if (item.status == "1" || item.status == "3"){
            helper.setText(R.id.tv_status, "审核通过")
            helper.setTextColor(R.id.tv_status, mContext.resources.getColor(R.color.color_999999))
        }else if (item.status == "2" || item.status == "4"){
            // This colour stays only when appealStatus is none of 0, 1 or 2, because each of those
            // branches overrides it.
            helper.setTextColor(R.id.tv_status, mContext.resources.getColor(R.color.v2_font_444649))
            if (item.appealStatus == "0"){
                helper.setText(R.id.tv_status, "审核被拒")
                helper.setTextColor(R.id.tv_status, mContext.resources.getColor(R.color.red))
                helper.setGone(R.id.tv_appeal, true)
            }else if (item.appealStatus == "1"){
                helper.setText(R.id.tv_status, "申诉中")
                helper.setTextColor(R.id.tv_status, mContext.resources.getColor(R.color.v2_main_color))
                helper.setGone(R.id.tv_appeal, false)
            }else if (item.appealStatus == "2"){
                helper.setText(R.id.tv_status, "申诉失败")
                helper.setTextColor(R.id.tv_status, mContext.resources.getColor(R.color.red))
                helper.setGone(R.id.tv_appeal, true)
            }
        }

         (helper.getView<View>(R.id.tv_appeal) as TextView).paint.apply { flags = Paint.UNDERLINE_TEXT_FLAG  }
        // The listener is replaced on each bind, so the lambda always captures the item currently
        // bound to this row.
        helper.getView<TextView>(R.id.tv_appeal).setOnClickListener {
            var intent = Intent(mContext, WithDrawAppealActivity::class.java)
            intent.putExtra("id", item.id)
            mContext.startActivity(intent)
        }
    }

    /**
     * Styles content from index 5 to its end. For example, "拒绝理由：超额" has length 7, so the span
     * covers indices 5 to 7, the two reason characters. SPAN_EXCLUSIVE_INCLUSIVE lets text
     * appended at the end take the style. From convert the content is always the prefix plus a
     * non-empty reason, so the range is valid.
     */
    fun setTotalSpan(context: Context, content: String) : SpannableStringBuilder{
        val ssb = SpannableStringBuilder()
        ssb.append(content)
        try {
            ssb.setSpan(
                    TextAppearanceSpan(context, R.style.style_text_size14_c3333),
                    5,
                    content.length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }catch (e: StringIndexOutOfBoundsException){
            e.printStackTrace()
        }
        return ssb
    }
}
