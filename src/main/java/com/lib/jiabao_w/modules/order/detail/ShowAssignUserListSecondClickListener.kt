/*
 * Click handler with the same behaviour as ShowAssignUserListClickListener: each click calls
 * assignUserList.
 */
package com.lib.jiabao_w.modules.order.detail

import android.view.View

internal class ShowAssignUserListSecondClickListener(
    private val owner: InitDataHelper
) : View.OnClickListener {

    override fun onClick(v: View) {
        owner.activity.viewModel.assignUserList()
    }
}
