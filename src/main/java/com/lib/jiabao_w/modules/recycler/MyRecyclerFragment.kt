/*
 * Shows the recyclers bound to the current account in a list, and lets the user unbind one or open
 * the add and bind screens. initData asks RecyclerViewModel for the bound list. On each emission
 * of recyclerData it builds a fresh RecyclerAdapter over that list and attaches it to the
 * RecyclerView prepared in initView. A "refresh_bind" message on LiveDataBus triggers the same
 * reload one second later, so the list follows changes made on other screens. Unbinding goes
 * through a confirm dialog and removes the row locally once the view model's callback runs.
 */
package com.lib.jiabao_w.modules.recycler

import android.os.Handler
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.zenvifen.httpclient.network.model.RecyclerData
import cn.com.zenvifen.httpclient.network.model.RecyclerInfo
import com.calnevik.modulebase.base.BaseCommonFragment
import com.calnevik.modulebase.bus.LiveDataBus
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.recycler.adapter.RecyclerAdapter
import com.lib.jiabao_w.viewmodels.RecyclerViewModel

/**
 * 我的回收人员
 */
class MyRecyclerFragment : BaseCommonFragment() {

    override fun getLayoutID(): Int {
        return R.layout.fragment_recycler
    }

    private var bind: BindRecyclerFragment? = null

    private var add: AddRecyclerFragment? = null
    /**
     * The back button finishes the host activity instead of popping the nav stack. The list gets a
     * vertical linear layout here, but no adapter until data arrives in initData.
     */
    override fun initView() {
        fragmentView.findViewById<TextView>(R.id.title_name).text = "回收人员"
        fragmentView.findViewById<TextView>(R.id.title_back).setOnClickListener {
            requireActivity().finish()
        }

        val recyclerview = fragmentView.findViewById<RecyclerView>(R.id.recyclerview)
        recyclerview.layoutManager = LinearLayoutManager(requireContext())

        // Reload the bound recyclers shortly after a bind/unbind elsewhere
        LiveDataBus.get().with("refresh_bind").observe(this, Observer<Any> {
            // Each bus message schedules its own reload, so several messages within one second
            // lead to several requests.
            Handler().postDelayed({
                recyclerViewModel.getBindRecycler()
            }, 1000)
        })
    }

    /**
     * Scoped to this fragment through viewModels(), so it is created on first access and kept for
     * the fragment's lifetime.
     */
    private val recyclerViewModel by viewModels<RecyclerViewModel>()
    internal var recyclerAdapter: RecyclerAdapter? = null
    /**
     * Holds the rows from the latest emission; it is replaced on each reload and trimmed on
     * unbind.
     */
    internal var list: MutableList<RecyclerInfo>? = mutableListOf()
    override fun initData() {
        super.initData()
        // The request is started before the observer is attached, and its result comes back only
        // through recyclerData.
        recyclerViewModel.getBindRecycler()
        recyclerViewModel.recyclerData.observe(this, Observer<RecyclerData> {
            this.list = it.list as MutableList<RecyclerInfo>
            // A new adapter and click listener are built on every emission, so each reload
            // replaces the RecyclerView's adapter entirely.
            this.recyclerAdapter = RecyclerAdapter(R.layout.adapter_bind_recycler)
            this.recyclerAdapter?.setNewData(list)
            this.recyclerAdapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
                override fun onItemChildClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {


                    // Only clicks on the cancelBind child view do anything; other child clicks are
                    // ignored.
                    when (view.id) {
                        R.id.cancelBind -> {
                            // The positive callback returns the flag it was given, and the
                            // negative one always returns false.
                            makeTipsDialog(R.layout.dialog_tips, "您确定要解绑吗？","解绑后，可搜索手机号码重新绑定", 0, "确定", "取消", -1, -1, { dialogInterface, boolean ->
                                val recyclerInfo = adapter.data[position] as RecyclerInfo

                                // A row whose id is null is never sent for unbinding, and it stays
                                // in the list.
                                recyclerInfo.id?.let {
                                    // The row is removed only when the unbind callback runs. It
                                    // is matched by id in the list that is current at that time.
                                    recyclerViewModel.unbindRecycler(it){
                                        list?.removeAll { r -> r.id == recyclerInfo.id }
                                        recyclerAdapter?.notifyDataSetChanged()
                                    }
                                }
                                boolean
                            }) { dialogInterface, boolean ->
                                false
                            }

                        }
                    }

                }

            })

            // Attaching here, inside the observer, is what first makes rows appear, since initView
            // leaves the RecyclerView without an adapter.
            fragmentView.findViewById<RecyclerView>(R.id.recyclerview).adapter = recyclerAdapter

        })
    }

    override fun onViewClick() {
        super.onViewClick()
        // Both buttons navigate inside the same nav graph without passing arguments.
        fragmentView.findViewById<TextView>(R.id.tvAddRecycler).setOnClickListener {
            findNavController().navigate(MyRecyclerFragmentDirections.myRecyclerFragmentToAddRecyclerFragment())
        }

        fragmentView.findViewById<TextView>(R.id.tvBindRecycler).setOnClickListener {
            findNavController().navigate(MyRecyclerFragmentDirections.myRecyclerFragmentToBindRecyclerFragment())
        }

    }
}
