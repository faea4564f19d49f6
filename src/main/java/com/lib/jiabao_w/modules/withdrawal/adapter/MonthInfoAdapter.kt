/*
 * Binds a single month entry: its type, amount, pay time and optional broker name. It also offers
 * a detail link that opens `BaozhenjinDetailActivity` with the entry's serial and first id.
 */
package com.lib.jiabao_w.modules.withdrawal.adapter

import android.widget.TextView
import cn.com.zenvifen.httpclient.network.model.MonthInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.withdrawal.BaozhenjinDetailActivity

class MonthInfoAdapter(layoutResId: Int) : BaseQuickAdapter<MonthInfo, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: MonthInfo) {
        // The detail link is visible only when `isViewDetails` is 1. The click passes `serial`,
        // which throws if it is null.
        helper.setGone(R.id.tvDetail, item.isViewDetails == 1)
        helper.getView<TextView>(R.id.tvDetail).setOnClickListener {
            BaozhenjinDetailActivity.actionStart(mContext, item.serial!!, item.firstId.toString())
        }
        // A non-null `brokeName` shows `tvDisc` only when the name is non-empty. A null name
        // leaves the visibility set by the previous bind of this view.
        item.brokeName?.let { helper.setGone(R.id.tvDisc, it.isNotEmpty()) }
        helper.setText(R.id.tvDisc, item.brokeName)
        helper.setText(R.id.tvTitleName, item.amountTypeDesc)
        helper.setText(R.id.tvAmount, item.amount)
        helper.setText(R.id.tvTime, item.payTime)
        // This hides the divider on the last row. With an item count of 5, position 4 gives 5 ==
        // 5, so the divider is hidden.
        helper.setVisible(R.id.line, itemCount != helper.layoutPosition + 1)
    }

}
