/*
 * Shows a horizontal strip of text tabs above a ViewPager that holds the scan fragment, and keeps
 * the selected tab highlighted and scrolled to the middle of the screen. categoryList builds one
 * tab view per title. initViewPager links page changes to tab selection. changeTab centres a tab
 * and then calls tabItemOnClick to restyle every tab. Tab indices run three ahead of pager pages,
 * so page 0 maps to the "扫一扫" tab at index 3, and changeTab must run after layout because it reads
 * each tab's measured position.
 */
package com.lib.jiabao_w.modules.qrcode

import android.content.Context
import android.content.Intent
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.calnevik.modulebase.base.BaseCommonActivity
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.order.adapter.OrderPageAdapter
import kotlinx.android.synthetic.main.fragment_scan_.*

class CameraScanActivity : BaseCommonActivity() {

    //    标题
    private val titles = mutableListOf("", "", "", "扫一扫", "识物", "", "", "")
    // There is a single fragment, so the pager has one page, and that page pairs with the tab at
    // index 3.
    private val fragmentList = listOf(ScanCodeFragment())
    private var tabSelect = 0                        //当前选择项
    // Display width in pixels, filled in by categoryList and used by changeTab to centre a tab; it
    // stays 0 until categoryList runs.
    private var screenWidth: Int = 0

    override fun getLayoutID(): Int {
        return R.layout.fragment_scan_
    }

    override fun initView() {
        setBarTransparent()
        categoryList()
        initViewPager()
        // Posting delays the first selection until the strip has been laid out; before that, each
        // tab's left and width are 0 and the centring offset would come out wrong.
        tabLayout.post {
            changeTab(3)
        }
    }

    private fun initViewPager() {
        //给ViewPager设置适配器
        val adapter = OrderPageAdapter(supportFragmentManager, titles, fragmentList)
        viewPager.adapter = adapter
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // Pages are offset by the three leading blank tabs, so page 0 selects tab 3.
                changeTab(position + 3)
            }

            override fun onPageScrolled(
                    position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    fun categoryList() {
        // 选项卡栏不响应手动滑动
        horizontalScrollView.setOnTouchListener { _, _ -> true }
        // Every title, blank or not, gets its own inflated view, so a child's index in tabLayout
        // equals its title index, which changeTab and tabItemOnClick rely on.
        titles.forEachIndexed { index, s ->
            val linearText =
                    LayoutInflater.from(this@CameraScanActivity).inflate(R.layout.linear_text, null) as LinearLayout
            linearText.findViewById<TextView>(R.id.tvCategoryName).text = s
            // Index 0 starts highlighted, and the posted changeTab(3) in initView moves the
            // highlight to the scan tab once layout is done.
            if (index == 0) {
                linearText.findViewById<TextView>(R.id.tvCategoryName)
                        .setTextColor(ContextCompat.getColor(this@CameraScanActivity, R.color.white))
                linearText.findViewById<TextView>(R.id.tvCategoryName).textSize = 18f

            } else {
                linearText.findViewById<TextView>(R.id.tvCategoryName)
                        .setTextColor(ContextCompat.getColor(this@CameraScanActivity, R.color.color_666666))
                linearText.findViewById<TextView>(R.id.tvCategoryName).textSize = 16f
            }
            val dm = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(dm)
            screenWidth = dm.widthPixels
            // Blank titles get no click listener, so only the labelled tabs at indices 3 and 4
            // respond to taps.
            if (s.isNotEmpty()) {
                linearText.setOnClickListener {
                    changeTab(index)
                }
            }
            tabLayout.addView(linearText)
        }
    }

    /**
     * 修改选项卡
     */
    private fun changeTab(i: Int) {
        // Scrolls so the tab's centre lines up with the screen's centre; for example, a tab with
        // left 600 and width 120 on a 1080-pixel screen gives 600 - 540 + 60 = 120. The index must
        // be within 0 to 7, or getChildAt returns null.
        val scroll = tabLayout.getChildAt(i).left - screenWidth / 2 + tabLayout.getChildAt(i).width / 2
        horizontalScrollView.smoothScrollTo(scroll, 0)
        tabItemOnClick(i)
    }

    /**
     * 选项卡点事件
     * @param pos 选中的选项卡位置
     */
    private fun tabItemOnClick(pos: Int) {
        // Restyles all children rather than only the old and new tab, so no previous selection has
        // to be remembered.
        for (index in 0 until tabLayout.childCount) {
            val category: LinearLayout = tabLayout.getChildAt(index) as LinearLayout
            if (index == pos) {
                category.findViewById<TextView>(R.id.tvCategoryName).textSize = 18f
                category.findViewById<TextView>(R.id.tvCategoryName)
                        .setTextColor(ContextCompat.getColor(this@CameraScanActivity, R.color.white))
            } else {
                category.findViewById<TextView>(R.id.tvCategoryName).textSize = 16f
                category.findViewById<TextView>(R.id.tvCategoryName)
                        .setTextColor(ContextCompat.getColor(this@CameraScanActivity, R.color.color_666666))
            }
        }
    }


    companion object {
        /**
         * Opens this screen and passes clickType as an Intent extra.
         */
        fun actionStart(context: Context, clickType: Int) {
            val intent = Intent(context, CameraScanActivity::class.java)
            intent.putExtra("clickType", clickType);
            context.startActivity(intent)
        }
    }
}
