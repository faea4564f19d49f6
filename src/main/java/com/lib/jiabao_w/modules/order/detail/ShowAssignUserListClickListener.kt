/*
 * Click handler that calls assignUserList on the activity's view model each time it is clicked.
 */
package com.lib.jiabao_w.modules.order.detail

import android.view.View

internal class ShowAssignUserListClickListener(
    private val owner: InitDataHelper
) : View.OnClickListener {

    override fun onClick(v: View) {
        owner.activity.viewModel.assignUserList()
    }
}
