/*
 * Lists one goods type of one block in a RecyclerView. getInstance stores blockId and goodsType in
 * the arguments. Each onResume asks SuppliesModel for that block's goods, and the observer set in
 * initData hands the result's list to the adapter. Because the request runs on every resume,
 * returning to the page reloads it.
 */
package com.lib.jiabao_w.modules.supplies

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calnevik.modulebase.base.BaseCommonFragment
import com.lib.jiabao_w.R
import com.lib.jiabao_w.viewmodels.repository.SuppliesModel

class SuppliesListFragment: BaseCommonFragment() {

    /**
     * viewModels() scopes the model to this fragment, so each of the three pages has its own
     * SuppliesModel and suppliesData.
     */
    val viewModel: SuppliesModel by viewModels()

    var adapter: SuppliesCateGoryItemAdapter? = null

    override fun initView() {
        fragmentView.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(requireContext())
        adapter = SuppliesCateGoryItemAdapter()
        fragmentView.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // If the fragment was not built through getInstance, arguments is null and both values
        // passed are null.
        viewModel.getBlockGoodsList(arguments?.getString("blockId"),arguments?.getString("goodsType"))
    }

    override fun initData() {
        super.initData()
        // The observer is attached only while suppliesData has none, so a recreated fragment
        // still gets one.
        if (!viewModel.suppliesData.hasObservers()){
            viewModel.suppliesData.observe(this, Observer {
                // Each result replaces the adapter's whole list rather than appending to it.
                adapter?.setNewData(it.list)
                adapter?.notifyDataSetChanged()
            })
        }
    }

    override fun getLayoutID(): Int {
        return R.layout.fragment_supplies
    }

    companion object {
        fun getInstance(blockId: String, goodsType: String) : SuppliesListFragment{
            val fragment = SuppliesListFragment()
            val bundle = Bundle()
            bundle.putString("blockId",blockId)
            bundle.putString("goodsType",goodsType)
            fragment.arguments = bundle
            return fragment
        }
    }
}
