/*
 * Shows three order lists in a ViewPager, with three text tabs above it, and keeps the tabs, the
 * pager and the pages in step through the shared index tabSelect. Tab clicks and the
 * "pending_order" bus event set tabSelect, restyle the tabs through tabChange, and move the pager
 * to the index it returns. Swipes take the opposite path: onPageSelected copies the position into
 * tabSelect, restyles the tabs and posts the index on "refreshVPItem". A "spot" bus count drives
 * the pending badge. An identity-verification banner is shown from a stored preference and
 * re-evaluated whenever compatViewModel delivers user info, which a "userInfo" bus event requests.
 */
package com.lib.jiabao_w.modules.new_order

import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.calnevik.modulebase.base.BaseCommonFragment
import com.calnevik.modulebase.bus.LiveDataBus
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.faceverify.IdCardInputActivity
import com.lib.jiabao_w.modules.order.OrderSearchActivity
import com.lib.jiabao_w.modules.order.OrderSettingActivity
import com.lib.jiabao_w.modules.order.adapter.OrderPageAdapter
import com.lib.jiabao_w.viewmodels.CompatViewModel
import com.lib.jiabao_w.viewmodels.ReserveOrderListViewModel
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView
import com.obrinia.common.util.SpEditor

/**
 * Views are always looked up through fragmentView, so every method here assumes the layout has
 * been inflated.
 */
class TotalOrderFragment : BaseCommonFragment() {
    /**
     * Index of the selected tab and page, from 0 to 2; callers set it before calling tabChange,
     * because tabChange and setView read it instead of taking a parameter.
     */
    private var tabSelect: Int = 0
    private val viewModel by activityViewModels<ReserveOrderListViewModel>()
    private val compatViewModel by viewModels<CompatViewModel>()
    /**
     * Titles and pages pair up by position: index i in titleList labels fragmentList[i], and each
     * SubOrderFragment gets that same index.
     */
    private var titleList = listOf("待处理", "回收订单", "卖货订单")
    private var fragmentList = listOf(
        SubOrderFragment.getInstance(0), SubOrderFragment.getInstance(1), SubOrderFragment.getInstance(2)
    )
    /**
     * Last known verification status, either read from SpEditor or taken from the user-info
     * response.
     */
    private var faceAuthentication = ""

    override fun getLayoutID(): Int {
        return R.layout.fragment_total_order
    }

    /**
     * Because tabSelect starts at 0, the first tabChange call styles the pending tab as selected.
     */
    override fun initView() {
        setBarTransparent()
        initViewPager()
        tabChange()
        auth()
    }

    override fun initData() {
        // A count above zero is shown in the badge, so 3 displays "3"; zero or a negative count
        // hides the badge entirely.
        LiveDataBus.get().with("spot", Int::class.java).observe(this, object : Observer<Int> {
            override fun onChanged(integer: Int) {
                if (integer > 0) {
                    fragmentView.findViewById<BLTextView>(R.id.pendingPoint).text = integer.toString()
                    fragmentView.findViewById<BLTextView>(R.id.pendingPoint).visibility = View.VISIBLE
                } else {
                    fragmentView.findViewById<BLTextView>(R.id.pendingPoint).visibility = View.GONE
                }
            }
        })
    }

    /**
     * The banner is hidden only when the stored string equals the literal below; any other value
     * shows it and wires the button to IdCardInputActivity. The userInfo observer calls this
     * method again, so the banner follows fresh data without a reload.
     */
    private fun auth() {
        //初始化认证内容
        faceAuthentication = SpEditor.getInstance(requireContext()).loadStringInfo("FACE_AUTHENTICATION")
        if (faceAuthentication == "已认证") {
            fragmentView.findViewById<ConstraintLayout>(R.id.clAuth).visibility = View.GONE
        } else {
            fragmentView.findViewById<ConstraintLayout>(R.id.clAuth).visibility = View.VISIBLE
            fragmentView.findViewById<TextView>(R.id.btnAuth).setOnClickListener {
                startActivity(Intent(requireContext(), IdCardInputActivity::class.java))
            }
        }
    }

    override fun onViewClick() {
        // When currentItem changes, ViewPager also fires onPageSelected, which restyles the tabs a
        // second time and posts refreshVPItem. Clicking the tab that is already selected changes
        // no page, so nothing is posted.
        fragmentView.findViewById<BLTextView>(R.id.pendingOrder).setOnClickListener {
            tabSelect = 0
            fragmentView.findViewById<ViewPager>(R.id.viewPager).currentItem = tabChange()
        }
        fragmentView.findViewById<BLTextView>(R.id.recycleOrder).setOnClickListener {
            tabSelect = 1
            fragmentView.findViewById<ViewPager>(R.id.viewPager).currentItem = tabChange()
        }
        fragmentView.findViewById<BLTextView>(R.id.saleOrder).setOnClickListener {
            tabSelect = 2
            fragmentView.findViewById<ViewPager>(R.id.viewPager).currentItem = tabChange()
        }
        // The Int payload is ignored; any post jumps to the pending tab.
        LiveDataBus.get().with("pending_order", Int::class.java).observe(this, {
            tabSelect = 0
            fragmentView.findViewById<ViewPager>(R.id.viewPager).currentItem = tabChange()
        })

        // The Boolean value is unused; any post triggers a fresh user-info request.
        LiveDataBus.get().with("userInfo", Boolean::class.java).observe(this, { isOnline ->
            compatViewModel.getUserInfo_2()
        })

        // The verification status is saved before auth() runs, because auth() reads it back from
        // SpEditor rather than from the field.
        compatViewModel.userInfo.observe(this, { userInfoBO ->
            faceAuthentication = userInfoBO.response.data.face_authentication
            SpEditor.getInstance(requireContext()).saveStringInfo("FACE_AUTHENTICATION", faceAuthentication)
            auth()
            // The remaining profile fields are only persisted under their keys; nothing in this
            // class reads them.
            SpEditor.getInstance(requireContext())
                .saveStringInfo("IS_RECEIVE_OPEN", userInfoBO.response.data.is_receive_open)
            SpEditor.getInstance(requireContext()).saveStringInfo("CITY", userInfoBO.response.data.city)
            SpEditor.getInstance(requireContext()).saveStringInfo("DISTRICT", userInfoBO.response.data.district)
        })

        //去搜索
        fragmentView.findViewById<BLTextView>(R.id.searchOrder).setOnClickListener {
            startActivity(Intent(requireActivity(), OrderSearchActivity::class.java))
        }
        fragmentView.findViewById<ImageView>(R.id.orderSetting).setOnClickListener {
            OrderSettingActivity.actionStart(requireContext())
        }
    }

    private fun initViewPager() {
        // The pages are nested fragments, so they are handed the child fragment manager.
        val totalViewPagerAdapter =
            OrderPageAdapter(childFragmentManager, titleList, fragmentList)
        fragmentView.findViewById<ViewPager>(R.id.viewPager).adapter = totalViewPagerAdapter
        fragmentView.findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = 5
        fragmentView.findViewById<ViewPager>(R.id.viewPager)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                // This is the swipe path. It syncs tabSelect so the tab styling matches the page,
                // then posts the index so the listening page can refresh itself.
                override fun onPageSelected(position: Int) {
                    tabSelect = position
                    tabChange()
                    //刷新对应的页面
                    LiveDataBus.get().with("refreshVPItem").value = tabSelect
                }

                override fun onPageScrollStateChanged(state: Int) {

                }

            })

    }

    /**
     * Case 0 highlights the pending tab and case 1 the recycle tab; any other value falls into
     * else and highlights the sale tab. The method returns tabSelect so click handlers can assign
     * it straight to currentItem.
     */
    private fun tabChange(): Int {
        when (tabSelect) {
            0 -> {
                setView(
                    View.VISIBLE, View.GONE,
                    ContextCompat.getColor(requireContext(), R.color.colorPrimary),
                    ContextCompat.getColor(requireContext(), R.color.color_666666),
                    ContextCompat.getColor(requireContext(), R.color.color_666666),
                )
            }
            1 -> {
                setView(
                    View.GONE, View.GONE,
                    ContextCompat.getColor(requireContext(), R.color.color_666666),
                    ContextCompat.getColor(requireContext(), R.color.colorPrimary),
                    ContextCompat.getColor(requireContext(), R.color.color_666666),
                )
            }
            else -> {
                setView(
                    View.GONE, View.VISIBLE,
                    ContextCompat.getColor(requireContext(), R.color.color_666666),
                    ContextCompat.getColor(requireContext(), R.color.color_666666),
                    ContextCompat.getColor(requireContext(), R.color.colorPrimary),
                )
            }
        }
        return tabSelect
    }

    /**
     * Two drawables are built on every call: s1, white with a stroke, marks the selected tab, and
     * s2, solid grey, marks the rest. Which tab gets s1 depends on tabSelect, while the text
     * colours come from the arguments. For tabSelect 1, recycleOrder gets s1 and colorPrimary, and
     * the other two get s2 and color_666666.
     */
    private fun setView(linVb: Int, linVb1: Int, tColor: Int, tColor1: Int, tColor2: Int) {
        val s1: Drawable = DrawableCreator.Builder()
            .setSolidColor(ContextCompat.getColor(requireContext(), R.color.white))
            .setStrokeColor(ContextCompat.getColor(requireContext(), R.color.primary_color_04))
            .setCornersRadius(8f)
            .setStrokeWidth(3f)
            .build()
        val s2: Drawable = DrawableCreator.Builder()
            .setSolidColor(ContextCompat.getColor(requireContext(), R.color.bg_gray_color11))
            .setStrokeColor(ContextCompat.getColor(requireContext(), R.color.bg_gray_color11))
            .setCornersRadius(8f)
            .setStrokeWidth(3f)
            .build()
        fragmentView.findViewById<BLTextView>(R.id.pendingOrder).setTextColor(tColor)
        fragmentView.findViewById<BLTextView>(R.id.pendingOrder).background = if (tabSelect == 0) s1 else s2
        fragmentView.findViewById<BLTextView>(R.id.recycleOrder).setTextColor(tColor1)
        fragmentView.findViewById<BLTextView>(R.id.recycleOrder).background = if (tabSelect == 1) s1 else s2
        fragmentView.findViewById<BLTextView>(R.id.saleOrder).setTextColor(tColor2)
        fragmentView.findViewById<BLTextView>(R.id.saleOrder).background = if (tabSelect == 2) s1 else s2
    }
}
