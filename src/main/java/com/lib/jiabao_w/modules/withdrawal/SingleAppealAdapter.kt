/*
 * Shows one appeal record with its labelled reason, its update time, and a status text whose
 * colour depends on the appeal status code.
 */
package com.lib.jiabao_w.modules.withdrawal

import cn.com.zenvifen.httpclient.network.model.AppealDetailData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R

class SingleAppealAdapter(layoutResId: Int) :
    BaseQuickAdapter<AppealDetailData, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: AppealDetailData) {
        helper.setText(R.id.tv_appeal_reason, "申诉原因：" + item.reason)
        helper.setText(R.id.time, item.updatedAt)
        // Only the codes "1", "2" and "3" set the status view. Any other value leaves the text and
        // colour that a recycled view already held.
        if (item.appealStatus == "1") {
            helper.setText(R.id.tv_state, "申诉中")
            helper.setTextColor(R.id.tv_state, mContext.resources.getColor(R.color.v2_main_color))
        } else if (item.appealStatus == "2") {
            helper.setText(R.id.tv_state, "申诉失败")
            helper.setTextColor(R.id.tv_state, mContext.resources.getColor(R.color.color_999999))

        } else if (item.appealStatus == "3") {
            helper.setText(R.id.tv_state, "申诉通过")
            helper.setTextColor(R.id.tv_state, mContext.resources.getColor(R.color.color_999999))
        }

    }
}
