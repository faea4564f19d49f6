/*
 * Runs when CancelReasonAdapter reports that the typed cause has changed. It enables the confirm
 * button only while a reason row is selected.
 */
package com.lib.jiabao_w.utils

import android.view.View
import cn.com.zenvifen.httpclient.network.model.Reason
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.order.adapter.CancelReasonAdapter

class CancelOrderTextChangesListener(
    private val reasonAdapter: CancelReasonAdapter,
    private val inflate: View?,
    private val reasonList: List<Reason>,
    private val block: (String, String, String) -> Unit
) : CancelReasonAdapter.TextChangesListener {

    override fun onTextChanges() {
        // Runs the interface's default onTextChanges body before the button check.
        super.onTextChanges()
        val btnAdd = inflate!!.findViewById<View>(R.id.btnAdd)
        // inflate must be non-null here. The button state depends on the selection only, not on
        // the text.
        btnAdd.isEnabled = reasonAdapter.selectPosition != -1
    }

}
