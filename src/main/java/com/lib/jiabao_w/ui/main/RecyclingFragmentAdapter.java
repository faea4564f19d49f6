/*
 * Feeds a two-page pager: position 0 builds an appointment order list fragment and position 1
 * builds a scrap order list fragment. getCount returns TAB_COUNT, so TAB_COUNT must match the
 * number of positions handled in getItem.
 */
package com.lib.jiabao_w.ui.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lib.jiabao_w.ui.main.recycling.AppointmentOrderListFragment;

public class RecyclingFragmentAdapter extends FragmentPagerAdapter {

    public final int TAB_COUNT = 2;
    public final int TAB_APPOINT = 0;
    public final int TAB_SCARP = 1;

    public RecyclingFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case TAB_APPOINT:
                return new AppointmentOrderListFragment();
            case TAB_SCARP:
                return new ScrapOrderListFragment();
        }
        return null;
    }

    @Override
    public int getCount() {
        return TAB_COUNT;
    }
}
