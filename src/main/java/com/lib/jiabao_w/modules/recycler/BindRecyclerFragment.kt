/*
 * Shows a search box, lists the recyclers that match the entered text, and lets the user bind or
 * unbind one after confirming in a dialog. initView sets up the back button, the list layout and a
 * focused search field with a delayed soft keyboard. onViewClick wires the search button and two
 * observers. Each search calls waitingBindRecyclingUser on the fragment-scoped view model. Results
 * arrive through recyclerData and rebuild the list, and a success emission broadcasts
 * "refresh_bind" and pops back.
 */
package com.lib.jiabao_w.modules.recycler

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.zenvifen.httpclient.network.model.RecyclerInfo
import com.calnevik.modulebase.base.BaseCommonFragment
import com.calnevik.modulebase.bus.LiveDataBus
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.recycler.adapter.RecyclerAdapter
import com.lib.jiabao_w.viewmodels.RecyclerViewModel
import kotlinx.android.synthetic.main.fragment_bind_recycler.view.*
import unnamed.showToast

class BindRecyclerFragment : BaseCommonFragment() {

    override fun initView() {
        fragmentView.iv_back.setOnClickListener {
            findNavController().navigateUp()
        }
        fragmentView.recyclerview.layoutManager = LinearLayoutManager(requireContext())
        fragmentView.edit_search.isFocusable = true
        fragmentView.edit_search.isFocusableInTouchMode = true
        fragmentView.edit_search.requestFocus()
        // Show the soft keyboard once the view has settled
        Handler().postDelayed(Runnable {
            // The runnable runs 500 ms later, when the fragment may already be detached, so a null
            // activity simply abandons showing the keyboard.
            val inputManager: InputMethodManager = (activity ?: return@Runnable)
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.showSoftInput(fragmentView.edit_search, 0)
        }, 500)
        fragmentView.edit_search.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Only exactly empty text is rejected; whitespace-only input is still sent as a
                // query.
                if (fragmentView.edit_search.text.toString().isEmpty()) showToast("请输入搜索内容")
                else {
                    recyclerViewModel.waitingBindRecyclingUser(fragmentView.edit_search.text.toString())
                    // Only the keyboard's search action hides the keyboard; the tv_search button
                    // path below leaves it open.
                    closeKeyboard()
                }
                // Returning true consumes the search action even when only the toast was shown.
                return@setOnEditorActionListener true
            }
            // Other editor actions return false so the framework's default handling still runs.
            return@setOnEditorActionListener false
        }
    }

    override fun onViewClick() {
        super.onViewClick()
        fragmentView.tv_search.setOnClickListener {
            if (fragmentView.edit_search.text.toString().isEmpty()) showToast("请输入搜索内容")
            else {
                recyclerViewModel.waitingBindRecyclingUser(fragmentView.edit_search.text.toString())
            }
        }
        // Bound to viewLifecycleOwner so the observer is dropped with the view and not duplicated
        // when the view is recreated.
        recyclerViewModel.recyclerData.observe(viewLifecycleOwner, Observer {
            // A null or empty result shows the empty view, and recyclerAdapter keeps whatever
            // adapter the previous result built.
            if (it.list == null || it.list!!.isEmpty()) {
                fragmentView.empty.visibility = View.VISIBLE
                fragmentView.recyclerview.visibility = View.GONE
            } else {
                fragmentView.empty.visibility = View.GONE
                fragmentView.recyclerview.visibility = View.VISIBLE
                // A fresh adapter is built for every non-empty result instead of updating the
                // existing one.
                recyclerAdapter = RecyclerAdapter(R.layout.adapter_bind_recycler, 0)
                recyclerAdapter?.setNewData(it.list)
                recyclerAdapter?.setOnItemChildClickListener { adapter, view, position ->
                    if (view.id == R.id.cancelBind) {
                        // The branch is chosen by the tapped button's current label, so after a
                        // successful unbind relabels it at 82, the next tap on that row takes the
                        // bind branch.
                        if (view.findViewById<TextView>(R.id.cancelBind).text.toString() == "解绑") {
                            makeTipsDialog(
                                R.layout.dialog_tips,
                                "您确定要解绑吗？",
                                "解绑后，可搜索手机号码重新绑定",
                                -1, "确定",
                                "取消", -1, -1,
                                { dialog: Dialog, z: Boolean ->
                                    (adapter.data[position] as RecyclerInfo).id?.let { id ->
                                        recyclerViewModel.unbindRecycler(id) {
                                            // Only the tapped button's label changes here; the
                                            // list data is left as it was.
                                            view.findViewById<TextView>(R.id.cancelBind).text = "绑定"
                                        }
                                    }
                                    z
                                },
                                { dialog: Dialog, z: Boolean -> false })
                        } else {
                            makeTipsDialog(R.layout.dialog_tips, "您确定绑定吗？", "",
                                -1, "确定",
                                "取消", -1, -1,
                                { dialog: Dialog, z: Boolean ->
                                    (adapter.data[position] as RecyclerInfo).id?.let { id ->
                                        recyclerViewModel.bindRecycler(id)
                                    }
                                    z
                                },
                                { dialog: Dialog, z: Boolean -> false })
                        }
                    }
                }
            }
            // Runs for empty results too, re-attaching the previous adapter or null behind the
            // empty view.
            fragmentView.recyclerview.adapter = recyclerAdapter
        })
        recyclerViewModel.success.observe(this, Observer {
            // Any observer registered on the "refresh_bind" key receives true before this screen
            // is popped.
            LiveDataBus.get().with("refresh_bind").postValue(true)
            findNavController().navigateUp()
        })
    }

    /**
     * Holds the adapter from the most recent non-empty result; null until one arrives.
     */
    private var recyclerAdapter: RecyclerAdapter? = null
    /**
     * Scoped to this fragment, so search results and success events are not shared with other
     * screens.
     */
    private val recyclerViewModel by viewModels<RecyclerViewModel>()

    override fun getLayoutID(): Int {
        return R.layout.fragment_bind_recycler
    }

    private fun closeKeyboard() {
        // peekDecorView can return null when no decor view exists yet, in which case hiding is
        // skipped.
        val view: View? = requireActivity().window.peekDecorView()
        if (view != null) {
            val inputmanger: InputMethodManager = requireActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
            inputmanger.hideSoftInputFromWindow(view.windowToken, 2)
        }
    }
}
