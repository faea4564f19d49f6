/*
 * Handles taps on the delete and print buttons of package rows by view id. Each tap first shows a
 * confirmation tips dialog through the observer's activity before anything happens.
 */
package com.lib.jiabao_w.modules.home.warehouse

import android.view.View
import androidx.core.content.ContextCompat
import cn.com.zenvifen.httpclient.network.model.GoodsChild
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lib.jiabao_w.R

internal class PointWarehouseInitDataClickListener(val observer: WarehouseDetailObserver) :
    BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        when (view.id) {
            // On confirmation, the package id is read from adapter.data at the tapped position and
            // deleted through the view model along with its current blockId. The lambda returns
            // data unchanged.
            R.id.deleteTextView -> {
                // the second button ("删除") carries the deletion
                observer.activity.makeTipsDialog(
                    R.layout.dialog_tips,
                    "删除包裹",
                    "您确定要删除包裹吗？",
                    positive = "再想想",
                    negative = "删除",
                    submitColor = ContextCompat.getColor(observer.activity, R.color.color_999999),
                    positiveListener = DeleteCancelAction,
                    negativeListener = { v, data ->
                        val id = (adapter.data[position] as GoodsChild).id
                        observer.activity.viewModel.deletePackLabel(
                            id,
                            observer.activity.viewModel.blockId
                        )
                        data
                    }
                )
            }

            R.id.print -> {
                // Confirming is handled by PrintLabelConfirm, which gets this listener, the
                // adapter and the tapped position; cancelling goes to PrintCancelAction.
                observer.activity.makeTipsDialog(
                    R.layout.dialog_tips,
                    "提醒",
                    "是否打印包裹码？",
                    positive = "确定",
                    negative = "取消",
                    positiveListener = PrintLabelConfirm(this, adapter, position),
                    negativeListener = PrintCancelAction
                )
            }
        }
    }
}
