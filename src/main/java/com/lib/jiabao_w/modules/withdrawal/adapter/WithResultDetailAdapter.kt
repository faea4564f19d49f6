/*
 * Draws a vertical timeline of withdrawal progress steps, one row per `WithdrawalInfo`. Connector
 * lines are hidden at the two ends of the timeline. Only the last row is treated as the current
 * state: it gets the selected icon and a status color chosen by `progressCode`. Earlier rows use
 * the unselected icon and show a reason only when one exists. Taps on `tvComplain` are reported
 * through the adapter's child-click listener.
 */
package com.lib.jiabao_w.modules.withdrawal.adapter

import android.widget.ImageView
import androidx.core.content.ContextCompat
import cn.com.zenvifen.httpclient.network.model.WithdrawalInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R

class WithResultDetailAdapter(layoutResId: Int) :
    BaseQuickAdapter<WithdrawalInfo, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: WithdrawalInfo) {
        // The first row has no step above it, so its upper connector is hidden.
        if (helper?.layoutPosition == 0) {
            helper.setVisible(R.id.up, false)
        } else {
            helper.setVisible(R.id.up, true)
        }

        when (item.progressCode) {
            "0" -> {

            }
            "1" -> {

            }
            "2" -> {

            }
            "3" -> {

            }
            "4" -> {

            }
            "5" -> {

            }
            "6" -> {

            }
            "7" -> {

            }
            "8" -> {

            }
        }


        // The last row is the current step: it has no lower connector, and its complain button
        // starts visible before the status branch below adjusts it.
        if (helper?.layoutPosition == data.size - 1) {
            helper?.setVisible(R.id.down, false)
            helper?.setGone(R.id.tvComplain, true)
            helper?.getView<ImageView>(R.id.ivDd)!!.setImageResource(R.mipmap.adapter_with_select)
            when (item.progressCode) {
                "0", "1", "3", "6", "7", "8" -> {
                    helper?.setTextColor(R.id.tvStatus, mContext.let {
                        ContextCompat.getColor(
                            it,
                            R.color.colorPrimary
                        )
                    })
                    helper?.setGone(R.id.clReason, false)
                    helper?.setGone(R.id.tvComplain, false)
                }
                "2", "4" -> {
                    helper?.setTextColor(
                        R.id.tvStatus, mContext.let {
                            ContextCompat.getColor(
                                it,
                                R.color.red
                            )
                        })

                    helper?.setText(R.id.tvErrContent, "" + item.errContent)
                    helper?.setGone(R.id.clReason, true)
                    helper?.setGone(R.id.tvComplain, true)
                }
            }
        } else {
            // A row that is not last never shows the complain button. For example, an earlier step
            // whose `errContent` is "" has its reason block hidden.
            helper?.setVisible(R.id.down, true)
            helper?.setGone(R.id.tvComplain, false)
            helper?.setGone(R.id.clReason, item.errContent.isNotEmpty())
            helper?.setText(R.id.tvErrContent, "" + item.errContent)
            helper?.getView<ImageView>(R.id.ivDd)!!
                .setImageResource(R.mipmap.adapter_with_unselect)
        }
        helper?.setText(R.id.tvStatus, "" + item.content)
        helper?.setText(R.id.tvTime, item.time)
        // This registers `tvComplain` for child-click callbacks; the handling is done by the
        // listener set on this adapter.
        helper?.addOnClickListener(R.id.tvComplain)
    }
}
