/*
 * Shows one block's inventory records as a list and lets the user clear or delete a package from
 * it. getInstance stores the block id and the packed flag in the arguments. initData reads them,
 * asks InventoryRecordViewModel for the list and observes its LiveData. The first emission builds
 * the adapter and its click handling, and later emissions only swap the data. A confirmed clear or
 * delete goes to the view model, which reloads the list and so triggers that same observer again.
 */
package com.lib.jiabao_w.modules.home.warehouse

import android.os.Bundle
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.zenvifen.httpclient.network.model.RecordChildren
import com.calnevik.modulebase.base.BaseCommonFragment
import com.lib.jiabao_w.R

class InventoryRecordListFragment : BaseCommonFragment() {
    /**
     * Scoped to this fragment by viewModels(), so the loaded list and the stored block id live as
     * long as the fragment's view model.
     */
    val viewModel: InventoryRecordViewModel by viewModels()
    /**
     * Set from the arguments in initData and passed into the adapter when it is first built, so
     * the adapter keeps that first value.
     */
    var isPacked: Boolean?=null
    var blockId:String?=null
    /**
     * Null until the first LiveData emission; that null check decides between building the adapter
     * and replacing its data.
     */
    var adapter: InventoryRecordAdapter? = null

    override fun initView() {
        fragmentView.findViewById<RecyclerView>(R.id.recyclerview).apply {
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    override fun initData() {
        super.initData()
        // Needs the arguments written by getInstance: a missing blockId makes the !! throw, while
        // a missing isPacked reads as false.
        arguments?.let {
            blockId = it.getString("blockId")
            isPacked = it.getBoolean("isPacked")
            viewModel.getList(blockId!!, isPacked!!)
        }

        // The observer is attached on every call here, so a recreated fragment also receives the
        // value the LiveData already holds.
            viewModel.inventoryRecordBO.observe(this, Observer {
                if (adapter == null) {
                    adapter = InventoryRecordAdapter(isPacked!!, it.getGoodsList())
                    adapter?.apply {
                        // Inside this listener, adapter is the listener's own parameter rather
                        // than the fragment field, so items are read from the adapter that
                        // reported the click.
                        setOnItemChildClickListener { adapter, view, position ->
                            if (view.id == R.id.goToClear) {
                                val toggleView = view.findViewById<TextView>(R.id.goToClear)
                                // The button label decides between clearing and deleting the package
                                if (toggleView.text.toString()=="清零"){
                                    makeTipsDialog(
                                        R.layout.dialog_tips, "包裹清零",
                                        "您确定要清零包裹吗？", -1, "清零", "再想想",
                                        ContextCompat.getColor(requireContext(), R.color.color_999999), -1,
                                        { dialog, z ->
                                            val bean = (adapter.data.get(position)) as RecordChildren
                                            val second_id = bean.secondId
                                            // The block id is read back from the view model, which
                                            // stored it in getList; once the call succeeds the
                                            // view model reloads the same list.
                                            viewModel.unpackedCancel(viewModel.blockId,second_id,this@InventoryRecordListFragment.isPacked!!)
                                            // The confirm callback returns the flag it was given,
                                            // while the cancel callback below always returns
                                            // false.
                                            z
                                        }, { dialog, _ -> false })
                                }else{
                                    makeTipsDialog(
                                        R.layout.dialog_tips, "删除包裹",
                                        "您确定要删除包裹吗？", -1, "删除", "再想想",
                                        ContextCompat.getColor(requireContext(), R.color.color_999999), -1,
                                        { dialog, z ->
                                            val bean = (adapter.data.get(position)) as RecordChildren
                                            // Deleting uses the record's id, whereas clearing uses
                                            // its secondId.
                                            val id = bean.id
                                            viewModel.deletePackLabel(id,viewModel.blockId, this@InventoryRecordListFragment.isPacked!!)
                                            z
                                        }, { dialog, _ -> false })
                                }

                            }
                        }

                    }
                    fragmentView.findViewById<RecyclerView>(R.id.recyclerview).apply {
                        // Within apply, a bare adapter would mean RecyclerView.adapter, so the
                        // qualified name is needed to read the fragment's field.
                        adapter = this@InventoryRecordListFragment.adapter
                    }
                } else {
                    // Reloads after a clear or delete arrive here and replace the list without
                    // rebuilding the adapter or its listener.
                    adapter?.setNewData(it.getGoodsList())
                }
            })
    }

    companion object {
        /**
         * Create the fragment through this method, since initData depends on both argument keys
         * set here.
         */
        fun getInstance(
            blockId: String, isPacked: Boolean
        ): InventoryRecordListFragment {
            val fragment = InventoryRecordListFragment()
            val bundle = Bundle()
            bundle.putString("blockId", blockId)
            bundle.putBoolean("isPacked", isPacked)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutID(): Int = R.layout.fragment_inventory_record_list

}
