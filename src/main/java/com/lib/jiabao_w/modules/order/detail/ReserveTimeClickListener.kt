/*
 * Click handler that calls reserveTimeListData on the activity's view model, passing the blockId
 * of the order it was built with.
 */
package com.lib.jiabao_w.modules.order.detail

import android.view.View
import cn.com.zenvifen.httpclient.network.model.ReserveOrderDetailData

internal class ReserveTimeClickListener(
    private val owner: InitDataHelper, private val data: ReserveOrderDetailData
) : View.OnClickListener {

    override fun onClick(v: View) {
        owner.activity.viewModel.reserveTimeListData(data.blockId)
    }
}
