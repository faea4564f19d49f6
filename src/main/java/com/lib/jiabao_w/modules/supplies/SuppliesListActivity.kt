/*
 * Shows a block's supplies in three tabs, one SuppliesListFragment per goods type "1", "2" and
 * "3", paged by a ViewPager with tab1 to tab3 above it. Tapping a tab sets tabSelect and moves the
 * pager, and swiping sets tabSelect through onPageSelected. Both paths call tabChange, which
 * restyles the tabs through setView. The "blockId", "block" and "name" extras put by actionStart
 * are read here and passed on to the apply and repair screens.
 */
package com.lib.jiabao_w.modules.supplies

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.calnevik.modulebase.base.BaseCommonActivity
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.order.adapter.OrderPageAdapter
import com.obrinia.common.util.SpEditor
import kotlinx.android.synthetic.main.activity_supplies_list.*

class SuppliesListActivity : BaseCommonActivity() {

    var type: Int? = null
    var blockId: String? = null

    private lateinit var fragmentList: List<SuppliesListFragment>
    private lateinit var titleList: List<String>
    private var is_operator: Int = 0
    private var tabSelect = 0

    override fun initView() {
        is_operator = SpEditor.getInstance(this).loadIntInfo("is_operator")
        // blockId must be present: the fragment factories below and both button handlers unwrap it
        // with !!, so a missing extra throws.
        blockId = intent.getStringExtra("blockId")
        titleList = listOf(
            "生产设施",
            "设备",
            "消耗品"
        )
        // The list order fixes each page's goods type: page 0 shows "1", page 1 shows "2" and page
        // 2 shows "3", matching tabSelect 0 to 2 and the title at the same index.
        fragmentList = listOf(
            SuppliesListFragment.getInstance(blockId!!,"1"),
            SuppliesListFragment.getInstance(blockId!!,"2"),
            SuppliesListFragment.getInstance(blockId!!,"3")
        )
        initViewPager()
        findViewById<TextView>(R.id.title_bar_left).setOnClickListener { finish() }
        findViewById<TextView>(R.id.title_bar_center).text="站点物资"
    }

    override fun initData() {
        when(type) {
            0 -> {
            }
            1 -> {

            }
            2 -> {

            }
        }
    }

    private fun initViewPager(){
        val adapter = OrderPageAdapter(supportFragmentManager, titleList, fragmentList)
        viewPager.adapter = adapter
        // With only three pages, a limit of 3 keeps every fragment alive instead of destroying the
        // ones off screen.
        viewPager.offscreenPageLimit = 3
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float,
                                        positionOffsetPixels: Int) {
            }

            // Keeps tabSelect in step with swipes, so the tab styling follows the visible page.
            override fun onPageSelected(position: Int) {
                tabSelect = position
                tabChange()
            }
        })
    }

    override fun onViewClick() {
        super.onViewClick()
        tab1.setOnClickListener {
            tabSelect = 0
            // tabChange restyles the tabs and returns tabSelect, so the pager jumps to the tapped
            // page. When the page actually changes, onPageSelected then restyles once more with
            // the same index.
            viewPager.currentItem = tabChange()
        }

        tab2.setOnClickListener {
            tabSelect = 1
            viewPager.currentItem = tabChange()
        }

        tab3.setOnClickListener {
            tabSelect = 2
            viewPager.currentItem = tabChange()
        }

        // Both extras are read once, when the listeners are set. The !! in both click handlers
        // throws if either one was missing.
        val block = intent.getStringExtra("block")
        val name = intent.getStringExtra("name")

        //申请
        tvApplyFor.setOnClickListener {
            ReceiveSuppliesActivity.actionStart(this@SuppliesListActivity, blockId!!,block!!,name!!)
        }

        // 维修
        tvRepair.setOnClickListener {
            RepairSuppliesActivity.actionStart(this@SuppliesListActivity, blockId!!,block!!,name!!)
        }
    }

    // Returns the index so that a tab click can restyle the tabs and pick the page in one
    // expression.
    private fun tabChange(): Int {
        setView()
        return tabSelect
    }

    // Exactly one tab gets the selected look. For tabSelect 1, tab2 is 18sp, bold and color_333333
    // with underline2 shown, while tab1 and tab3 are 17sp, normal and color_666666 with their
    // underlines gone.
    private fun setView(){
        val selectedColor = ContextCompat.getColor(this, R.color.color_333333)
        val normalColor = ContextCompat.getColor(this, R.color.color_666666)
        tab1.textSize = if (tabSelect==0){18f}else{17f}
        tab2.textSize = if (tabSelect==1){18f}else{17f}
        tab3.textSize = if (tabSelect==2){18f}else{17f}

        val isBold = Typeface.defaultFromStyle(Typeface.BOLD)
        val continuum = Typeface.defaultFromStyle(Typeface.NORMAL)
        tab1.typeface =  if (tabSelect==0){isBold} else {continuum}
        tab2.typeface =  if (tabSelect==1){isBold} else {continuum}
        tab3.typeface =  if (tabSelect==2){isBold} else {continuum}
        tab1.setTextColor(if (tabSelect==0){selectedColor} else {normalColor})
        tab2.setTextColor(if (tabSelect==1){selectedColor} else {normalColor})
        tab3.setTextColor(if (tabSelect==2){selectedColor} else {normalColor})
        underline1.visibility = if (tabSelect==0){View.VISIBLE}else{View.GONE}
        underline2.visibility = if (tabSelect==1){View.VISIBLE}else{View.GONE}
        underline3.visibility = if (tabSelect==2){View.VISIBLE}else{View.GONE}
        // The repair button is hidden on the third tab (goods type "3") and shown on the other
        // two.
        tvRepair.visibility = if (tabSelect==2){View.GONE } else {View.VISIBLE}
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_supplies_list
    }

    companion object {
        /**
         * Puts the three extras that initView and onViewClick read; all three must be non-null
         * there.
         */
        fun actionStart(context: Context,blockId: String,block:String,name:String) {
            val intent = Intent(context, SuppliesListActivity::class.java)
            intent.putExtra("blockId",blockId)
            intent.putExtra("block",block)
            intent.putExtra("name",name)
            context.startActivity(intent)
        }
    }
}
