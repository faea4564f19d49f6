/*
 * Shows a five-slot tabbed order screen whose tab labels and child list pages are chosen from the
 * "type" argument and, for type 0, from a stored operator flag. initView fills titleList and
 * fragmentList, writes the labels into fixed tab views, then calls initViewPager, which needs both
 * lists already set. tabSelect is shared state: tab clicks, page swipes and the "pending_order"
 * bus event all set it, and tabChange restyles the header and returns it as the page to show. Page
 * selection and the "refreshVPItem" event both call refresh on the current child list.
 */
package com.lib.jiabao_w.modules.new_order

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.calnevik.modulebase.base.BaseCommonFragment
import com.calnevik.modulebase.bus.LiveDataBus
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.order.adapter.OrderPageAdapter
import com.lib.jiabao_w.viewmodels.ReserveOrderListViewModel
import com.noober.background.view.BLTextView
import com.obrinia.common.util.SpEditor

//二级订单
class SubOrderFragment : BaseCommonFragment() {
    companion object {
        /**
         * The type is stored in the fragment arguments under "type" so the framework restores it
         * if the fragment is recreated; initView reads it back.
         */
        fun getInstance(type: Int): SubOrderFragment {
            val sf = SubOrderFragment()
            val b = Bundle()
            b.putInt("type", type)
            sf.arguments = b
            return sf
        }
    }

    private val viewModel: ReserveOrderListViewModel by activityViewModels()
    /**
     * Stays null until initView reads the arguments; initData compares bus values against it.
     */
    var type: Int? = null
    /**
     * Read from SpEditor under "is_operator"; only a value of 1 changes anything, and only when
     * type is 0.
     */
    private var is_operator = 0
    private var requestIndex = 0

    override fun initView() {
        is_operator = SpEditor.getInstance(requireContext()).loadIntInfo("is_operator")
        arguments?.let {
            // Bundle.getInt returns 0 for a missing key, so an argument bundle without "type"
            // behaves as type 0; with no bundle at all, type stays null.
            type = it.getInt("type")
        }
        // A null type matches neither 0 nor 1, so it falls into the else branch.
        when (type) {
            0 -> {
                // Operators get an extra leading tab, giving five entries; others get four, all
                // with group 3.
                if (is_operator == 1) {
                    titleList = listOf("待分配", "待接单", "待支付", "待上门", "待确认")
                    fragmentList = listOf(
                        SubOrderListFragment.getInstance("0", 3, 31),//待分配
                        SubOrderListFragment.getInstance("1", 3, 31),//待接单
                        SubOrderListFragment.getInstance("2", 3, 32),//待支付
                        SubOrderListFragment.getInstance("3", 3, 33),//待上门
                        SubOrderListFragment.getInstance("4", 3, 34)//待确认
                    )
                    // Five titles exist here, so the fifth tab is shown.
                    getFragmentView().findViewById<BLTextView>(R.id.tab5).visibility =
                        View.VISIBLE
                } else {
                    titleList = listOf("待接单", "待支付", "待上门", "待确认")
                    fragmentList = listOf(
                        SubOrderListFragment.getInstance("1", 3, 31),//待接单
                        SubOrderListFragment.getInstance("2", 3, 32),//待支付
                        SubOrderListFragment.getInstance("3", 3, 33),//待上门
                        SubOrderListFragment.getInstance("4", 3, 34)//待确认
                    )
                    // Only four titles exist, so the fifth tab is hidden; INVISIBLE keeps its
                    // layout space, so the other four tabs do not shift.
                    getFragmentView().findViewById<BLTextView>(R.id.tab5).visibility =
                        View.INVISIBLE
                }
            }
            1 -> {
                titleList = listOf("全部", "待取件", "待上门", "待支付", "待结算")
                fragmentList = listOf(
                    SubOrderListFragment.getInstance("", 1, 10),//全部
                    SubOrderListFragment.getInstance("7", 1, 13),//待取件
                    SubOrderListFragment.getInstance("3", 1, 13),//待上门
                    SubOrderListFragment.getInstance("2", 1, 12),//待支付
                    SubOrderListFragment.getInstance("4", 1, 14)//待结算
                )
                getFragmentView().findViewById<BLTextView>(R.id.tab5).visibility = View.VISIBLE
            }
            else -> {//卖货订单
                // Only this branch changes the title bar, hiding its left view and setting the
                // center text.
                getFragmentView().findViewById<TextView>(R.id.title_bar_left).visibility =
                    View.INVISIBLE
                getFragmentView().findViewById<TextView>(R.id.title_bar_center).text = "卖货订单"
                titleList = listOf("全部", "预约中", "待结算", "待确认", "已结算")
                fragmentList = listOf(
                    SubOrderListFragment.getInstance("", 2, 20),//全部
                    SubOrderListFragment.getInstance("2", 2, 21),//预约中
                    SubOrderListFragment.getInstance("5", 2, 23),//待结算
                    SubOrderListFragment.getInstance("7", 2, 24),//待确认
                    SubOrderListFragment.getInstance("6", 2, 26)//已结算
                )
                getFragmentView().findViewById<BLTextView>(R.id.tab5).visibility = View.VISIBLE
            }
        }
        // Every branch sets at least four titles, so indexes 0 to 3 are always present.
        getFragmentView().findViewById<BLTextView>(R.id.tab1).text = titleList!![0]
        getFragmentView().findViewById<BLTextView>(R.id.tab2).text = titleList!![1]
        getFragmentView().findViewById<BLTextView>(R.id.tab3).text = titleList!![2]
        getFragmentView().findViewById<BLTextView>(R.id.tab4).text = titleList!![3]
        // This condition is false only for type 0 without operator rights, which is the four-title
        // case; skipping it there avoids reading index 4 of a four-item list.
        if (type != 0 || is_operator == 1) {
            getFragmentView().findViewById<BLTextView>(R.id.tab5).text = titleList!![4]
        }
        initViewPager()
    }

    override fun getLayoutID(): Int {
        return R.layout.fragment_suborder
    }

    override fun initData() {
        type?.let {
            when (it) {
                0 -> {
                }
                else -> {
                }
            }
        }
        // The event carries a type value, so only instances whose type matches refresh the list on
        // their current tab.
        LiveDataBus.get().with("refreshVPItem", Int::class.java)
            .observe(this, object : Observer<Int> {
                override fun onChanged(it: Int) {
                    // A null type never equals the event value, so such an instance never
                    // refreshes from this event.
                    if (it == type && fragmentList?.isNotEmpty() == true)
                        fragmentList!![tabSelect].refresh()
                }
            })
        LiveDataBus.get().with("pending_order", Int::class.java)
            .observe(this, object : Observer<Int> {
                override fun onChanged(index: Int) {
                    // The index is used unchanged as both the header highlight and the ViewPager
                    // page. Moving the page also fires onPageSelected, which refreshes that list.
                    tabSelect = index
                    getFragmentView().findViewById<ViewPager>(R.id.viewPager).currentItem =
                        tabChange()
                }
            })
    }

    private var titleList: List<String>? = null
    /**
     * Index i of this list, index i of titleList and tab view i+1 all refer to the same tab.
     */
    private var fragmentList: List<SubOrderListFragment>? = null
    private fun initViewPager() {
        // childFragmentManager keeps the page fragments scoped to this fragment.
        val adapter = OrderPageAdapter(childFragmentManager, titleList!!, fragmentList!!)
        getFragmentView().findViewById<ViewPager>(R.id.viewPager).adapter = adapter
        // A limit of 5 keeps up to five pages in memory on each side of the current one, which
        // covers every page here. Switching tabs therefore does not recreate the list fragments.
        getFragmentView().findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = 5

        getFragmentView().findViewById<ViewPager>(R.id.viewPager)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                // Swipes and programmatic page changes both end here, so the header style and
                // tabSelect stay in step with the visible page. The new page's list is reloaded on
                // each selection.
                override fun onPageSelected(position: Int) {
                    tabSelect = position
                    tabChange()
                    if (fragmentList?.isNotEmpty() == true)
                        fragmentList!![position].refresh()
                }
            })
    }

    override fun onViewClick() {
        super.onViewClick()
        // Each tab sets its index first, then passes the result of tabChange to currentItem, so
        // the header is restyled before the page moves. If the page actually changes,
        // onPageSelected runs and restyles and refreshes again.
        getFragmentView().findViewById<BLTextView>(R.id.tab1).setOnClickListener {
            tabSelect = 0
            getFragmentView().findViewById<ViewPager>(R.id.viewPager).currentItem = tabChange()
        }
        getFragmentView().findViewById<BLTextView>(R.id.tab2).setOnClickListener {
            tabSelect = 1
            getFragmentView().findViewById<ViewPager>(R.id.viewPager).currentItem = tabChange()
        }
        getFragmentView().findViewById<BLTextView>(R.id.tab3).setOnClickListener {
            tabSelect = 2
            getFragmentView().findViewById<ViewPager>(R.id.viewPager).currentItem = tabChange()
        }
        getFragmentView().findViewById<BLTextView>(R.id.tab4).setOnClickListener {
            tabSelect = 3
            getFragmentView().findViewById<ViewPager>(R.id.viewPager).currentItem = tabChange()
        }
        getFragmentView().findViewById<BLTextView>(R.id.tab5).setOnClickListener {
            tabSelect = 4
            getFragmentView().findViewById<ViewPager>(R.id.viewPager).currentItem = tabChange()
        }
    }

    /**
     * Holds the 0-based index of the highlighted tab and the shown page. It starts at 0, matching
     * the ViewPager's first page.
     */
    private var tabSelect = 0
    /**
     * Restyles the header and returns the index, so callers can restyle and assign currentItem in
     * a single expression.
     */
    private fun tabChange(): Int {
        setView()
        return tabSelect
    }

    /**
     * The selected tab gets 18sp text, color_333333 and a visible underline; every other tab gets
     * 17sp, color_666666 and a hidden underline. For example, tabSelect 2 enlarges and darkens
     * tab3 and shows only underline3.
     */
    private fun setView() {
        val color1 = ContextCompat.getColor(requireContext(), R.color.color_333333)
        val color2 = ContextCompat.getColor(requireContext(), R.color.color_666666)
        getFragmentView().findViewById<BLTextView>(R.id.tab1).textSize =
            if (tabSelect == 0) 18f else 17f
        getFragmentView().findViewById<BLTextView>(R.id.tab2).textSize =
            if (tabSelect == 1) 18f else 17f
        getFragmentView().findViewById<BLTextView>(R.id.tab3).textSize =
            if (tabSelect == 2) 18f else 17f
        getFragmentView().findViewById<BLTextView>(R.id.tab4).textSize =
            if (tabSelect == 3) 18f else 17f
        getFragmentView().findViewById<BLTextView>(R.id.tab5).textSize =
            if (tabSelect == 4) 18f else 17f
        getFragmentView().findViewById<BLTextView>(R.id.tab1).setTextColor(if (tabSelect == 0) color1 else color2)
        getFragmentView().findViewById<BLTextView>(R.id.tab2).setTextColor(if (tabSelect == 1) color1 else color2)
        getFragmentView().findViewById<BLTextView>(R.id.tab3).setTextColor(if (tabSelect == 2) color1 else color2)
        getFragmentView().findViewById<BLTextView>(R.id.tab4).setTextColor(if (tabSelect == 3) color1 else color2)
        getFragmentView().findViewById<BLTextView>(R.id.tab5).setTextColor(if (tabSelect == 4) color1 else color2)
        // GONE removes unselected underlines from layout entirely, unlike the INVISIBLE used for
        // the fifth tab.
        getFragmentView().findViewById<BLTextView>(R.id.underline1).visibility =
            if (tabSelect == 0) View.VISIBLE else View.GONE
        getFragmentView().findViewById<BLTextView>(R.id.underline2).visibility =
            if (tabSelect == 1) View.VISIBLE else View.GONE
        getFragmentView().findViewById<BLTextView>(R.id.underline3).visibility =
            if (tabSelect == 2) View.VISIBLE else View.GONE
        getFragmentView().findViewById<BLTextView>(R.id.underline4).visibility =
            if (tabSelect == 3) View.VISIBLE else View.GONE
        getFragmentView().findViewById<BLTextView>(R.id.underline5).visibility =
            if (tabSelect == 4) View.VISIBLE else View.GONE
    }

}
