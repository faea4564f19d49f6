/*
 * Handles child-view clicks in the popup detail list, where a tap on the delete view asks for
 * confirmation before anything is removed.
 */
package com.lib.jiabao_w.modules.weigh.base

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R

class PopupItemChildClickListener(val runnable: PopupLayoutRunnable) :
    BaseQuickAdapter.OnItemChildClickListener {

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View,
        position: Int
    ) {
        when (view.id) {
            // The confirm action gets this listener, the adapter and the clicked position, so
            // removal waits for the user's answer; clicks on other child views are ignored.
            R.id.tv_delete -> {
                // The fourth dialog parameter keeps its default value
                runnable.fragment.makeTipsDialog(R.layout.dialog_tips, "提醒", "您是否确定删除此类？",
                    -1, "确定", "取消",
                    -1, -1, DeleteConfirmAction(this, adapter, position), CancelAction)
            }
        }
    }
}
