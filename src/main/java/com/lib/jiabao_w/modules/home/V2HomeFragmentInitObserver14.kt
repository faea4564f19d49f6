/*
 * Rebuilds the category pager and its page-indicator dots each time new category data arrives. The
 * list is split into pages, and one ImageView dot per page is added to the fragment's
 * iconContainer and stored in mThis.icons. The first dot is wider and drawn in the primary color
 * as the selected one. The pager then gets a fresh mThis.CategoryAdapter, and a page listener
 * calls mThis.updateIcons on each selection. The last listener is kept in pageListener so the next
 * update can remove it before adding its own.
 */
package com.lib.jiabao_w.modules.home

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import cn.com.zenvifen.httpclient.network.model.HomeCateGoryData
import com.lib.jiabao_w.R

internal class V2HomeFragmentInitObserver14(private val mThis: V2HomeFragment) : Observer<HomeCateGoryData> {
    private var pageListener: ViewPager.OnPageChangeListener? = null
    override fun onChanged(it: HomeCateGoryData) {
        val list = it.list
        // A null or empty list returns early, so the previous pager, dots and listener stay as
        // they were.
        if (list.isNullOrEmpty()) {
            return
        }
        // ten categories per page
        var pageCount = list.size / 10
        // Rounds up: 23 items give 2 full pages plus a remainder of 3, so pageCount is 3.
        if (list.size % 10 > 0) {
            pageCount++
        }

        // Old dots are cleared first so repeated updates don't stack indicators.
        mThis.fragmentView.findViewById<LinearLayout>(R.id.iconContainer).removeAllViews()
        // A new list replaces the old one, so updateIcons only ever sees dots matching the current
        // page count.
        mThis.icons = ArrayList<ImageView>()
        for (i in 0 until pageCount) {
            val icon = ImageView(mThis.requireContext())
                .apply { setImageResource(R.drawable.shape_recycle_item_radius4dp_288cd2) }
                .apply {
                    setColorFilter(
                        ContextCompat.getColor(
                            mThis.requireContext(),
                            if (i == 0) {
                                R.color.colorPrimary
                            } else {
                                R.color.v2_main_color1
                            }
                        )
                    )
                }
                .apply {
                    // Sizes are raw pixels, not dp: 30×6 for the first dot and 20×6 for the rest,
                    // with 4px side margins.
                    layoutParams = LinearLayout.LayoutParams(
                        if (i == 0) {
                            30
                        } else {
                            20
                        }, 6
                    ).apply {
                        setMargins(4, 0, 4, 0)
                    }
                }
            mThis.icons.add(icon)
            mThis.fragmentView.findViewById<LinearLayout>(R.id.iconContainer).addView(icon)
        }

        mThis.fragmentView.findViewById<ViewPager>(R.id.viewpagerCate)
            .adapter = mThis.CategoryAdapter(pageCount, list);
        mThis.fragmentView.findViewById<ViewPager>(R.id.viewpagerCate)
            .let { cateViewPager ->
                pageListener?.let { cateViewPager.removeOnPageChangeListener(it) }
                cateViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {
                    }

                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                    }

                    override fun onPageSelected(position: Int) {
                        mThis.updateIcons(position)
                    }

                }.also { pageListener = it })
            }
    }
}
