/*
 * Shows one transport order, picked by the "serial" extra: a header with its type, status label
 * and status icon, and a tab strip over a ViewPager holding one ClearOrderDetailFragment per entry
 * in the response's list. initView reads the serial, pads the title bar and builds the indicator
 * and pager adapters over the shared titleList and fragmentList. initData asks the view model for
 * the order, and each transportData emission refills both lists in place and notifies both
 * adapters. A "cancelReserve" bus event asks again, so the same refill path reruns; the request
 * uses serial, which is set only once initView has run.
 */
package com.lib.jiabao_w.modules.order.detail

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.com.zenvifen.httpclient.network.model.TransportOrderResponse
import com.calnevik.modulebase.base.BaseCommonActivity
import com.calnevik.modulebase.bus.LiveDataBus
import com.blankj.utilcode.util.BarUtils
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.order.fragment.ClearOrderDetailFragment
import com.lib.jiabao_w.ui.main.MainActivityV2
import com.lib.jiabao_w.viewmodels.OrderListViewModel
import com.noober.background.view.BLLinearLayout
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class ClearedOrderDetailStatusActivity : BaseCommonActivity() {
    private var pageAdapter: ClearDetailPagerAdapter? = null
    private var tabAdapter: CommonNavigatorAdapter? = null
    val viewModel: OrderListViewModel by viewModels()
    /**
     * Shared by reference with pageAdapter; it is only cleared and refilled, never reassigned, so
     * the adapter always sees the current fragments.
     */
    private var fragmentList: MutableList<Fragment> = mutableListOf()
    /**
     * Shared by reference with tabAdapter and pageAdapter, and kept in the same order as
     * fragmentList so tab i, title i and page i match.
     */
    var titleList: MutableList<TransportOrderResponse.DataBean.ListBean> = mutableListOf()
    private var serial = ""
    override fun initView() {
        // With no "serial" extra, getStringExtra yields null and toString turns it into the text
        // "null", which is then sent as the serial.
        serial = intent.getStringExtra("serial").toString()

        initBar()
        initMagicIndicator()

        //取消预约后刷新页面
        LiveDataBus.get().with("cancelReserve")
            .observe(this, Observer {
                // Only triggers a new request; the transportData observer in initData rebuilds the
                // header, tabs and pages from the result.
                viewModel.getTransportOrderList(serial)
            })
    }

    override fun initData() {
        super.initData()
        viewModel.getTransportOrderList(serial)

        viewModel.transportData.observe(this, Observer { bean ->
            findViewById<TextView>(R.id.title_name).setText(bean.type_label)
            findViewById<TextView>(R.id.tv_status_name).text = bean.status_label

            // Status "5" and "7" share the wait icon; any other status leaves whatever drawable
            // the view already had.
            if (bean.status == "0") {
                findViewById<TextView>(R.id.tv_status_name).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.order_cancel_icon_114, 0, 0, 0);
            } else if (bean.status == "2") {
                findViewById<TextView>(R.id.tv_status_name).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.order_appoint_icon_114, 0, 0, 0);
            } else if (bean.status == "5") {
                findViewById<TextView>(R.id.tv_status_name).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.order_wait_icon_114, 0, 0, 0);
            } else if (bean.status == "6") {
                findViewById<TextView>(R.id.tv_status_name).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.order_finish_icon_114, 0, 0, 0);
            } else if (bean.status == "7") {
                findViewById<TextView>(R.id.tv_status_name).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.order_wait_icon_114, 0, 0, 0);
            }

            //最外层订单列表
            titleList.clear()
            titleList.addAll(bean.list)

            // Tabs appear only for two or more sub-orders; with exactly one, the strip is GONE but
            // the pager still shows that single page.
            if (bean.list.size > 1){
                findViewById<BLLinearLayout>(R.id.ll_indicator).visibility = View.VISIBLE
            }else{
                findViewById<BLLinearLayout>(R.id.ll_indicator).visibility = View.GONE
            }

            // A fresh fragment instance is made for every sub-order on each emission, so old pages
            // are replaced rather than reused.
            fragmentList.clear()
            titleList.forEach {
                fragmentList.add(
                    ClearOrderDetailFragment.getInstance(
                        it.serial,
                        bean.serial,
                        it.status
                    )
                )
            }

            // Both lists are complete before either adapter is notified, so tab count and page
            // count agree when they redraw.
            tabAdapter?.notifyDataSetChanged()
            pageAdapter?.notifyDataSetChanged()

        })
    }

    private fun initMagicIndicator() {
        val commonNavigator = CommonNavigator(this)
        tabAdapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // Read on each notifyDataSetChanged, so the tab count follows titleList as it is
                // refilled.
                return titleList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(context)

                val customLayout =
                    LayoutInflater.from(context).inflate(R.layout.order_title_layout, null)
                val tvName = customLayout.findViewById<TextView>(R.id.tv_tab_status)
                val tvUnit = customLayout.findViewById<TextView>(R.id.tv_tab_name)
                val clBody = customLayout.findViewById<ConstraintLayout>(R.id.cl_body)
                commonPagerTitleView.contentView = customLayout

                tvUnit.text = titleList[index].title
                tvName.text = titleList[index].status_label

                // Narrower side padding once there are many tabs: five or more tabs get 15dp on
                // each side, up to four get 20dp.
                if (titleList.size > 4) {
                    clBody.setPadding(
                        UIUtil.dip2px(this@ClearedOrderDetailStatusActivity, 15.0), 0,
                        UIUtil.dip2px(this@ClearedOrderDetailStatusActivity, 15.0), 0
                    )
                } else {
                    clBody.setPadding(
                        UIUtil.dip2px(this@ClearedOrderDetailStatusActivity, 20.0), 0,
                        UIUtil.dip2px(this@ClearedOrderDetailStatusActivity, 20.0), 0
                    )
                }

                // pager title view 的生命周期回调
                commonPagerTitleView.onPagerTitleChangeListener =
                    object : CommonPagerTitleView.OnPagerTitleChangeListener {
                        // Only the name view changes with selection: selected is bold at full
                        // opacity, deselected is normal weight at half opacity; the status text
                        // stays as is.
                        override fun onSelected(index: Int, totalCount: Int) {
                            tvUnit.typeface = Typeface.DEFAULT_BOLD
                            tvUnit.alpha = 1f
                        }

                        override fun onDeselected(index: Int, totalCount: Int) {
                            tvUnit.typeface = Typeface.DEFAULT
                            tvUnit.alpha = 0.5f
                        }

                        override fun onLeave(
                            index: Int,
                            totalCount: Int,
                            leavePercent: Float,
                            leftToRight: Boolean
                        ) {
                        }

                        override fun onEnter(
                            index: Int,
                            totalCount: Int,
                            enterPercent: Float,
                            leftToRight: Boolean
                        ) {
                        }
                    }
                commonPagerTitleView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // Only the pager is moved here; the ViewPagerHelper binding then carries
                        // the change to the indicator.
                        findViewById<ViewPager>(R.id.viewPager).currentItem = index
                    }
                })


                return commonPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY makes the line a fixed 20dp wide, whatever the tab's width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = UIUtil.dip2px(context, 20.0).toFloat()
                indicator.roundRadius = UIUtil.dip2px(context, 10.0).toFloat()
                indicator.setColors(Color.WHITE)
                return indicator
            }
        }
        commonNavigator.adapter = tabAdapter
        findViewById<MagicIndicator>(R.id.indicator).navigator = commonNavigator
        // Forwards the pager's scroll and selection events to the indicator, so swiping pages
        // moves the tab highlight.
        ViewPagerHelper.bind(
            findViewById<MagicIndicator>(R.id.indicator),
            findViewById<ViewPager>(R.id.viewPager)
        )
        // Receives the same list objects the observer refills, not copies.
        pageAdapter = ClearDetailPagerAdapter(supportFragmentManager, titleList, fragmentList)
        findViewById<ViewPager>(R.id.viewPager).adapter = pageAdapter

    }

    private fun initBar() {
        setBarTransparent()
        var layoutParams = findViewById<ConstraintLayout>(R.id.title_layout).layoutParams
        // Top padding is half the action bar height plus 10dp, bottom padding is 10dp; the left
        // and right padding is zero.
        findViewById<ConstraintLayout>(R.id.title_layout).setPadding(
            0,
            BarUtils.getActionBarHeight() / 2 + UIUtil.dip2px(this, 10.0), 0,
            UIUtil.dip2px(this, 10.0)
        )
        findViewById<ConstraintLayout>(R.id.title_layout).layoutParams = layoutParams
        findViewById<TextView>(R.id.title_back).setOnClickListener {
            onBackPressed()
        }

    }

    override fun onBackPressed() {
        // getStringExtra returns null when "back" was never put, and null differs from "", so such
        // an intent also opens the home screen. actionStart always puts "back", with "" as the
        // default, so with the default this screen only finishes.
        if (intent.getStringExtra("back") != "") {
            //跳转首页
            startActivity(Intent(this, MainActivityV2::class.java).apply {
                // SINGLE_TOP reuses the home activity if it is already on top of the task instead
                // of stacking a new one.
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            })
        }
        finish()
    }

    inner class ClearDetailPagerAdapter constructor(
        fm: FragmentManager,
        private var title: List<TransportOrderResponse.DataBean.ListBean>,
        private var fragments: List<Fragment>
    ) :
        FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }

        /**
         * Uses the fragment's identity, not its position, so a rebuilt fragment at position 0 gets
         * a new id. FragmentPagerAdapter builds its fragment tag from this id, so it will not hand
         * back the old cached fragment.
         */
        override fun getItemId(position: Int): Long {
            return System.identityHashCode(fragments[position]).toLong()
        }

        /**
         * Fragments that are no longer in the list return POSITION_NONE, so notifyDataSetChanged
         * makes the pager remove them and build their replacements.
         */
        override fun getItemPosition(obj: Any): Int {
            val index = fragments.indexOf(obj)
            return if (index >= 0) index else PagerAdapter.POSITION_NONE
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Indexes title by page position, which works because both lists are filled from the
            // same entries in the same order.
            return title[position].title
        }
    }

    companion object {
        /**
         * "status" and "orderType" are stored in the intent, but this screen itself reads only
         * "serial" and "back".
         */
        fun actionStart(
            context: Context,
            serial: String = "",
            status: String = "",
            back: String = "",
            orderType: String = "7"
        ) {
            val intent = Intent(context, ClearedOrderDetailStatusActivity::class.java)
            intent.putExtra("serial", serial)
            intent.putExtra("status", status)
            intent.putExtra("orderType", orderType)
            intent.putExtra("back", back)
            context.startActivity(intent)
        }
    }

    override fun getLayoutID(): Int = R.layout.activity_cleared_order_detail_
}
