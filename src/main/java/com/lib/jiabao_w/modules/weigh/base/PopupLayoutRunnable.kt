/*
 * Builds the weight-detail popup for the fragment and fills it with an empty list whose adapter
 * becomes the fragment's popupDetailAdapter, with delete clicks routed back through this runnable.
 */
package com.lib.jiabao_w.modules.weigh.base

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.zenvifen.httpclient.network.model.DefaultResponse

import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.weigh.PopupDetailAdapter

import java.util.ArrayList

class PopupLayoutRunnable(private val anchor: ConstraintLayout, val fragment: BaseCategoryWeighPackFragment) :
    Runnable {

    override fun run() {
        val layout = fragment.fragmentView.findViewById<ConstraintLayout>(R.id.layout)
        // The offset is the part of the fragment layout that the anchor does not take up, e.g.
        // 1200 px minus 200 px gives 1000; measured heights stay 0 until a layout pass, so run
        // must happen after measuring.
        val offsetH = layout.measuredHeight - anchor.measuredHeight
        val view = fragment.popupDetailUtils.setWeightDetailPopupWindow(
            fragment.requireActivity(),
            offsetH
        )
        if (view != null) {
            val recycleView = view.findViewById<RecyclerView>(R.id.rv_detail)
            recycleView.layoutManager =
                LinearLayoutManager(fragment.requireContext())
            val array = ArrayList<DefaultResponse.DataBean.OrderListBean>()
            // Each run replaces any earlier adapter, so the list always starts empty.
            fragment.popupDetailAdapter =
                PopupDetailAdapter(
                    array
                )
            fragment.popupDetailAdapter.setOnItemChildClickListener(PopupItemChildClickListener(this))
            recycleView.adapter = fragment.popupDetailAdapter
        }
    }
}
