/*
 * Turns a block list response into the home fragment's station label and statistics request: it
 * writes tvPointName and fragment.inquireBlockId, then calls homeViewModel.getBlockStatistics. A
 * null or empty list shows fixed text for recycling_role "2", and otherwise shows the stored NAME
 * with an empty id. One block is used directly. Several blocks select the first and make the label
 * open a SelectorTool picker whose choice queries again. Received blocks are appended to
 * fragment.blocklist.
 */
package com.lib.jiabao_w.modules.home

import android.view.View
import android.widget.TextView

import cn.com.zenvifen.httpclient.network.model.BrokeListResponse

import com.lib.jiabao_w.MainApplication
import com.lib.jiabao_w.R
import com.lib.jiabao_w.tool.AbstractCustomSubscriberKT
import com.lib.jiabao_w.widget.SelectorTool
import com.obrinia.common.util.SpEditor

/**
 * 回收员站点查询
 */

class RecyclingStationSubscriber(val fragment: V2HomeFragment):AbstractCustomSubscriberKT<BrokeListResponse>(){


    override fun next(data: BrokeListResponse) {
        if(data.data.list == null || data.data.list.isEmpty()){
            // Role "2" only sets the text: no statistics request is made and inquireBlockId is
            // left as it was.
            if(fragment.recycling_role == "2") {
                fragment.fragmentView.findViewById<TextView>(R.id.tvPointName).text = "未绑定站点"
            }
            else{
                var mPointName= SpEditor.getInstance(MainApplication.mContext).loadStringInfo("NAME");
                if(mPointName.isNotEmpty()){
                    fragment.fragmentView.findViewById<TextView>(R.id.tvPointName).text = SpEditor.getInstance(fragment.requireContext()).loadStringInfo("NAME")
                }
                // Statistics are still requested, with an empty id. As at every getBlockStatistics
                // call, inquireBlockType must be non-null here or !! throws.
                fragment.inquireBlockId = ""
                fragment.homeViewModel.getBlockStatistics(
                    fragment.inquireBlockType!!,
                    fragment.inquireBlockId ?: ""
                )
            }

            return
        }
        // This appends rather than replaces, so blocks from repeated responses accumulate. Nothing
        // is added while blocklist is null.
        fragment.blocklist?.addAll(data.data.list)
        if(data.data.list.size>1){
            var list: MutableList<String> = mutableListOf()
            data.data.list.forEach {
                list.add(it.block)
            }
            fragment.fragmentView.findViewById<TextView>(R.id.tvPointName).setCompoundDrawablesWithIntrinsicBounds(null, null, fragment.resources.getDrawable(R.mipmap.ic_bill_arrow), null)

            fragment.fragmentView.findViewById<TextView>(R.id.tvPointName).text = list[0]
            fragment.inquireBlockId = data.data.list[0].id
            // Cleared so the next tap builds a picker over this response's names instead of
            // reusing one from an earlier response.
            fragment.pointSelectTool = null
            fragment.homeViewModel.getBlockStatistics(
                fragment.inquireBlockType!!,
                fragment.inquireBlockId ?: ""
            )
            fragment.fragmentView.findViewById<TextView>(R.id.tvPointName).setOnClickListener(object: View.OnClickListener{
                override fun onClick(p0: View?) {
                    if (null != fragment.pointSelectTool) {

                        fragment.pointSelectTool?.show(fragment.requireActivity().window.decorView.rootView)
                    }else{
                        fragment.pointSelectTool = SelectorTool(
                            fragment.requireActivity(),
                            list
                        )
                        fragment.pointSelectTool?.setOnFinishListener(object :SelectorTool.OnFinishListener{
                            override fun onComplete(
                                content: String?,
                                position: Int
                            ) {

                                fragment.fragmentView.findViewById<TextView>(R.id.tvPointName).text = content
                                // The picker position indexes data.data.list from this response,
                                // which matches the order of list. Picking the second name sends
                                // data.data.list[1].id.
                                fragment.inquireBlockId = data.data.list[position].id
                                fragment.inquireBlockId?.let {
                                    fragment.homeViewModel.getBlockStatistics(
                                        fragment.inquireBlockType!!,
                                        it
                                    )
                                }
                            }

                        })
                        fragment.pointSelectTool?.show(fragment.requireActivity().window.decorView.rootView)
                    }
                }

            })
        }else{
            // With exactly one block, its name is shown and its id queried, with no picker set up.
            fragment.inquireBlockId = data.data.list[0].id
            fragment.fragmentView.findViewById<TextView>(R.id.tvPointName).text = data.data.list[0].block
            fragment.inquireBlockId?.let {
                fragment.homeViewModel.getBlockStatistics(
                    fragment.inquireBlockType!!,
                    it
                )
            }
        }

    }

}
