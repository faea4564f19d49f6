/*
 * Builds a two-page screen in which a pager holds two InventoryRecordListFragment instances and a
 * tab strip is bound to that pager. Both fragments are built from the same "blockId" extra and
 * differ only by a false or true flag. initView runs initViewPager before initMagicIndicator, so
 * the pager has its adapter before the indicator is bound and before the starting page from the
 * "current" extra is selected. actionStart is the entry point that puts both extras on the intent.
 */
package com.lib.jiabao_w.modules.home.warehouse

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.calnevik.modulebase.base.BaseCommonActivity
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.order.adapter.OrderPageAdapter

import kotlinx.android.synthetic.main.activity_invertory_record.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView

class InventoryRecordActivity : BaseCommonActivity() {

    /**
     * These titles feed both the pager adapter and the navigator's tab count and labels, so the
     * list must stay the same length as fragmentList. Index 0 pairs with the false-flag fragment
     * and index 1 with the true-flag fragment.
     */
    val titleList = listOf("未打包", "已打包")
    private var fragmentList: MutableList<Fragment> = mutableListOf()
    private var blockId: String? = null

    override fun initView() {
        initViewPager()
        initMagicIndicator()
        title_back.setOnClickListener(View.OnClickListener {
            this.finish()
        })
    }

    private fun initViewPager() {
        // The blockId!! calls below throw if the activity was started without this extra.
        // actionStart always supplies it as a non-null String.
        blockId = intent.getStringExtra("blockId")

        fragmentList = mutableListOf(
            InventoryRecordListFragment.getInstance(blockId!!, false),
            InventoryRecordListFragment.getInstance(blockId!!, true)
        )
        val mAdapter = OrderPageAdapter(supportFragmentManager, titleList, fragmentList)
        viewPager.adapter = mAdapter
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // rebuild either list.
        viewPager.offscreenPageLimit = 2
    }

    private fun initMagicIndicator() {
        var commonNavigator = CommonNavigator(this)
        // Adjust mode, together with getTitleWeight returning 1.0 for every index, gives each tab
        // an equal share of the width.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {

                val clipPagerTitleView = ClipPagerTitleView(context)
                clipPagerTitleView.text = titleList[index]
                clipPagerTitleView.textColor = Color.parseColor("#999999")
                // ClipPagerTitleView draws the text in textColor and clips clipColor over it as
                // the page offset moves, so the selected tab shows the darker color.
                clipPagerTitleView.clipColor = ContextCompat.getColor(context, R.color.color_333333)
                // A tap only moves the pager. ViewPagerHelper.bind then reports the scroll back to
                // the indicator, which updates the highlight.
                clipPagerTitleView.setOnClickListener {
                    viewPager.currentItem = index
                }
                return clipPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.roundRadius = UIUtil.dip2px(context, 7.0).toFloat()
                indicator.yOffset = indicator.yOffset
                indicator.lineWidth = UIUtil.dip2px(context, 20.0).toFloat()
                indicator.setColors(ContextCompat.getColor(context, R.color.colorPrimary))
                // MODE_EXACTLY draws the line at exactly lineWidth, which is 20dp here, rather
                // than matching the title width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                return indicator
            }

            override fun getCount(): Int {
                return titleList.size
            }

            override fun getTitleWeight(context: Context?, index: Int): Float {
                return 1.0f
            }
        }
        magic_indicator.navigator = commonNavigator
        ViewPagerHelper.bind(magic_indicator, viewPager)
        // This runs after bind so the indicator follows the initial jump. A missing extra falls
        // back to page 0, and ViewPager clamps a value outside 0..1 to a valid page.
        viewPager.currentItem = intent.getIntExtra("current", 0)
    }


    companion object {
        fun actionStart(context: Context, blockId: String, current: Int) {
            val intent = Intent(context, InventoryRecordActivity::class.java)
            intent.putExtra("current", current)
            intent.putExtra("blockId", blockId)
            context.startActivity(intent)
        }
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_invertory_record
    }

}
