/*
 * Binds the rows of an account list that can mix three response models: waiting entries, completed
 * entries and order-check list entries. BaseQuickAdapter calls convert for each row it shows, and
 * convert picks a branch by the item's runtime type. Each branch fills in the date plus category,
 * the amount, either a start/end route or a single point label, and a count and weight summary,
 * then sets a click listener. Only rows whose type equals 3 show the route with a right arrow and
 * open ClearedOrderDetailStatusActivity when tapped.
 */
package com.lib.jiabao_w.modules.mine.finance.adapter

import android.view.View
import android.widget.TextView

import cn.com.zenvifen.httpclient.network.model.AccountCheckResponse
import cn.com.zenvifen.httpclient.network.model.CheckAccountOrderResponse

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.order.detail.ClearedOrderDetailStatusActivity

/**
 * Items are typed as Any so one list can hold all three models; the layout passed in is expected
 * to hold every view id that convert looks up.
 */
class AccountListAdapter(layoutResId: Int) : BaseQuickAdapter<Any, BaseViewHolder>(layoutResId) {
    /**
     * The three branches repeat the same steps on fields with the same names, so a change to how a
     * row looks has to be made in all three to keep them matching.
     */
    override fun convert(helper: BaseViewHolder, item: Any) {
        if (item is AccountCheckResponse.Data.Waiting) {
            helper.setText(R.id.tv_time_category, item.date + item.cate_name)
            helper.setText(R.id.tv_amount, item.amount)
            // setGone(id, true) makes the view visible and setGone(id, false) hides it as gone, so
            // type 3 shows the ll_clear route block and hides tv_point, and every other type does
            // the opposite.
            if (item.type == 3) {
                helper.setGone(R.id.ll_clear, true)
                helper.setGone(R.id.tv_point, false)
                helper.setText(R.id.tv_start, item.station_name)
                helper.setText(R.id.tv_end, item.sorting_name)
                helper.getView<TextView>(R.id.tv_amount).setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.resources.getDrawable(R.mipmap.right_arrow_11), null)

            } else {
                // The end drawable is cleared here because rows are recycled, and a holder that
                // last showed a type 3 row would otherwise keep its arrow.
                helper.setGone(R.id.ll_clear, false)
                helper.setGone(R.id.tv_point, true)
                helper.setText(R.id.tv_point, item.sorting_name)
                helper.getView<TextView>(R.id.tv_amount).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
            // The summary always starts with package_num, and the piece count is added only when
            // it is nonzero. With package_num 3: piece 0 and weight 2.5 gives "共3个 | 2.5公斤"; piece
            // 4 and weight 0 gives "共3个 | 4件"; piece 4 and weight 2.5 gives "共3个 | 2.5公斤,4件". When
            // both are zero, the last branch still prints the weight, as in "共3个 | 0公斤".
            if (item.piece == 0 && item.weight.toFloat() != 0f) {
                helper.setText(R.id.tv_piece_weight, "共${item.package_num}个 | ${item.weight}公斤")
            } else if (item.piece != 0 && item.weight.toFloat() == 0f) {
                helper.setText(R.id.tv_piece_weight, "共${item.package_num}个 | ${item.piece}件")
            } else if (item.piece != 0 && item.weight.toFloat() != 0f) {
                helper.setText(R.id.tv_piece_weight, "共${item.package_num}个 | ${item.weight}公斤,${item.piece}件")
            } else {
                helper.setText(R.id.tv_piece_weight, "共${item.package_num}个 | ${item.weight}公斤")
            }
            // A fresh listener is set on every bind so that it captures the current item; a
            // recycled row would otherwise open the serial of the item it showed before.
            helper.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (item.type == 3) {
                        // is_appointment is compared as a string, so only "1" passes the extra "2"
                        // argument, and any other value uses the two-argument actionStart.
                        if (item.is_appointment=="1")
                            ClearedOrderDetailStatusActivity.actionStart(mContext, item.serial, "2")
                        else
                            ClearedOrderDetailStatusActivity.actionStart(mContext, item.serial)
                    }
                }

            })

        } else if (item is AccountCheckResponse.Data.Completed) {

            // The Completed branch binds its fields exactly as the Waiting branch does.
            helper.setText(R.id.tv_time_category, item.date + item.cate_name)
            helper.setText(R.id.tv_amount, item.amount)
            if (item.type == 3) {
                helper.setGone(R.id.ll_clear, true)
                helper.setGone(R.id.tv_point, false)
                helper.setText(R.id.tv_start, item.station_name)
                helper.setText(R.id.tv_end, item.sorting_name)
                helper.getView<TextView>(R.id.tv_amount).setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.resources.getDrawable(R.mipmap.right_arrow_11), null)

            } else {
                helper.setGone(R.id.ll_clear, false)
                helper.setGone(R.id.tv_point, true)
                helper.setText(R.id.tv_point, item.sorting_name)
                helper.getView<TextView>(R.id.tv_amount).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
            if (item.piece == 0 && item.weight.toFloat() != 0f) {
                helper.setText(R.id.tv_piece_weight, "共${item.package_num}个 | ${item.weight}公斤")
            } else if (item.piece != 0 && item.weight.toFloat() == 0f) {
                helper.setText(R.id.tv_piece_weight, "共${item.package_num}个 | ${item.piece}件")
            } else if (item.piece != 0 && item.weight.toFloat() != 0f) {
                helper.setText(R.id.tv_piece_weight, "共${item.package_num}个 | ${item.weight}公斤,${item.piece}件")
            } else {
                helper.setText(R.id.tv_piece_weight, "共${item.package_num}个 | ${item.weight}公斤")
            }

            helper.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (item.type == 3) {
                        if (item.is_appointment=="1")
                            ClearedOrderDetailStatusActivity.actionStart(mContext, item.serial, "2")
                        else
                            ClearedOrderDetailStatusActivity.actionStart(mContext, item.serial)
                    }
                }

            })
        } else if (item is CheckAccountOrderResponse.Data.ListBean) {
            // The order-check ListBean entries get the same binding again.
            helper.setText(R.id.tv_time_category, item.date + item.cate_name)
            helper.setText(R.id.tv_amount, item.amount)
            if (item.type == 3) {
                helper.setGone(R.id.ll_clear, true)
                helper.setGone(R.id.tv_point, false)
                helper.setText(R.id.tv_start, item.station_name)
                helper.setText(R.id.tv_end, item.sorting_name)
                helper.getView<TextView>(R.id.tv_amount).setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.resources.getDrawable(R.mipmap.right_arrow_11), null)

            } else {
                helper.setGone(R.id.ll_clear, false)
                helper.setGone(R.id.tv_point, true)
                helper.setText(R.id.tv_point, item.sorting_name)
                helper.getView<TextView>(R.id.tv_amount).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
            if (item.piece == 0 && item.weight.toFloat() != 0f) {
                helper.setText(R.id.tv_piece_weight, "共${item.package_num}个 | ${item.weight}公斤")
            } else if (item.piece != 0 && item.weight.toFloat() == 0f) {
                helper.setText(R.id.tv_piece_weight, "共${item.package_num}个 | ${item.piece}件")
            } else if (item.piece != 0 && item.weight.toFloat() != 0f) {
                helper.setText(R.id.tv_piece_weight, "共${item.package_num}个 | ${item.weight}公斤,${item.piece}件")
            } else {
                helper.setText(R.id.tv_piece_weight, "共${item.package_num}个 | ${item.weight}公斤")
            }
            helper.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Taps on rows whose type is not 3 still reach this listener but do nothing.
                    if (item.type == 3) {
                        if (item.is_appointment=="1")
                            ClearedOrderDetailStatusActivity.actionStart(mContext, item.serial, "2")
                        else
                            ClearedOrderDetailStatusActivity.actionStart(mContext, item.serial)
                    }
                }

            })
        }
    }
}
