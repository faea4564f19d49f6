/*
 * Binds AreaData rows into list items. Each row shows its district name. The row whose
 * districtCode equals the application's stored areaId is drawn in the main colour with the check
 * icon shown, and all other rows use the normal font colour with the icon hidden.
 */
package com.lib.jiabao_w.modules.recycler.location

import android.text.TextUtils

import cn.com.zenvifen.httpclient.network.model.AreaData

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.MainApplication
import com.lib.jiabao_w.R

class LocationAdapter(data: List<AreaData>) :
    BaseQuickAdapter<AreaData, BaseViewHolder>(
        R.layout.item_loaction_city_list,
        data
    ) {

    override fun convert(helper: BaseViewHolder, item: AreaData?) {
        item?.let {
            helper.setText(R.id.tvArea, it.district)
            // Both branches set colour and icon visibility because recycled holders keep state
            // from earlier rows. An empty areaId matches no row.
            if (!TextUtils.isEmpty(MainApplication.sharedInstance().areaId) && MainApplication.sharedInstance().areaId == it.districtCode) {
                helper.setTextColor(R.id.tvArea, mContext.resources.getColor(R.color.v2_main_color))
                helper.setGone(R.id.iv_yes, true)
            } else {
                helper.setTextColor(R.id.tvArea, mContext.resources.getColor(R.color.v2_font_color))
                helper.setGone(R.id.iv_yes, false)
            }

        }
    }
}
