/*
 * Hosts the order list page in a ViewPager under two custom tab headers, keeping only one page and
 * one header, chosen by the stored RECYCLING_ROLE. tabSelect is the shared state: header clicks
 * and page swipes both write it. tabChange restyles the headers from it and returns it, so callers
 * can move the pager to the same index.
 */
package com.lib.jiabao_w.modules.order

import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.calnevik.modulebase.base.BaseCommonFragment
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.home.UserReservationOrderFragment
import com.lib.jiabao_w.modules.order.adapter.OrderPageAdapter
import com.obrinia.common.util.SpEditor

/**
 * des:订单fragment
 */
@Deprecated("8.0.0弃用")
class MainOrderListFragment : BaseCommonFragment() {
    /**
     * Index of the highlighted header, where 0 is the left header and 1 is the right one. Role "4"
     * sets it to 1 while its only page sits at pager position 0.
     */
    private var tabSelect = 0
    private var titleList = listOf("上门回收", "大件家具")
    /**
     * These default two pages are replaced in initViewPager before the adapter is built, whichever
     * branch runs.
     */
    private var fragmentList = listOf(UserReservationOrderFragment.getInstance(0), UserReservationOrderFragment.getInstance(1))

    override fun initView() {
        setBarTransparent()
        initViewPager()
        tabChange()
    }

    override fun onViewClick() {
        // A header click records its index, and tabChange restyles the headers and hands that
        // index back as the pager's current item.
        fragmentView.findViewById<ConstraintLayout>(R.id.tabLeft).setOnClickListener {
            tabSelect = 0
            fragmentView.findViewById<ViewPager>(R.id.viewPager).currentItem = tabChange()
        }
        fragmentView.findViewById<ConstraintLayout>(R.id.tabRight).setOnClickListener {
            tabSelect = 1
            fragmentView.findViewById<ViewPager>(R.id.viewPager).currentItem = tabChange()
        }
    }


    private fun initViewPager() {
        // Role "4" keeps only the type 1 page and the right header and highlights that header. Any
        // other stored value keeps only the type 0 page and the left header.
        if ("4" != SpEditor.getInstance(requireContext()).loadStringInfo("RECYCLING_ROLE")) {
            fragmentView.findViewById<ConstraintLayout>(R.id.tabRight).visibility = View.GONE
            titleList = listOf("上门回收")
            fragmentList = listOf(UserReservationOrderFragment.getInstance(0))
        } else {
            titleList = listOf("大件家具")
            tabSelect = 1
            fragmentView.findViewById<ConstraintLayout>(R.id.tabLeft).visibility = View.GONE
            fragmentList = listOf(UserReservationOrderFragment.getInstance(1))
        }

        // The pages are nested in this fragment, so they belong to the child fragment manager.
        val adapter = OrderPageAdapter(childFragmentManager, titleList, fragmentList)
        fragmentView.findViewById<ViewPager>(R.id.viewPager).adapter = adapter
        fragmentView.findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = 5
        fragmentView.findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // Swipes write the same state as header clicks, so the highlighted header follows the
            // page on screen.
            override fun onPageSelected(position: Int) {
                tabSelect = position
                tabChange()
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    /**
     * Index 0 shows the left underline and the left title at 18 dip in the darker color, and puts
     * the right title at 16 dip in the lighter color; any other value mirrors this.
     */
    private fun tabChange(): Int {
        if (tabSelect == 0) {
            setView(0, 8, ContextCompat.getColor(requireContext(), R.color.color_333333), ContextCompat.getColor(requireContext(), R.color.color_666666), 18f, 16f)
        } else {
            setView(8, 0, ContextCompat.getColor(requireContext(), R.color.color_666666), ContextCompat.getColor(requireContext(), R.color.color_333333), 16f, 18f)
        }
        return tabSelect
    }

    /**
     * The visibility arguments are View constants, with 0 meaning VISIBLE and 8 meaning GONE.
     * Unsuffixed arguments style the left header, and those ending in 1 style the right header.
     */
    private fun setView(linVb: Int, linVb1: Int, tColor: Int, tColor1: Int, tSize: Float, tSize1: Float) {
        fragmentView.findViewById<View>(R.id.view_line).visibility = linVb
        fragmentView.findViewById<View>(R.id.view_line1).visibility = linVb1
        fragmentView.findViewById<TextView>(R.id.recycle_left_tv).setTextColor(tColor)
        fragmentView.findViewById<TextView>(R.id.recycle_left_tv).setTextSize(TypedValue.COMPLEX_UNIT_DIP, tSize)
        fragmentView.findViewById<TextView>(R.id.recycle_left_tv1).setTextColor(tColor1)
        fragmentView.findViewById<TextView>(R.id.recycle_left_tv1).setTextSize(TypedValue.COMPLEX_UNIT_DIP, tSize1)
    }

    override fun getLayoutID(): Int {
        return R.layout.fragment_main_order_list
    }
}
