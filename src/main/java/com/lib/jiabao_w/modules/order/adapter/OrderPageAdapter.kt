/*
 * Serves a fixed set of fragments to a pager by position, with tab titles taken from a parallel
 * list.
 */
package com.lib.jiabao_w.modules.order.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * One page per fragment; titleList gives the tab titles by position.
 */
class OrderPageAdapter(
    fm: FragmentManager,
    private val titleList: List<String>,
    private val fragmentList: List<Fragment>
) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment = fragmentList[position]

    /**
     * The page count follows fragmentList. Positions past the end of titleList get a null title,
     * and extra titles go unused.
     */
    override fun getCount(): Int = fragmentList.size

    override fun getPageTitle(position: Int): CharSequence? = titleList.getOrNull(position)
}
