package com.lib.jiabao_w.ui.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lib.jiabao_w.modules.home.V2HomeFragment;
import com.lib.jiabao_w.modules.mine.MyFragment;
import com.lib.jiabao_w.modules.new_order.SubOrderFragment;
import com.lib.jiabao_w.modules.new_order.v2.RecallOrderFragment;

/**
 * Four fixed pages. getItem's positions must match the TAB_ constants.
 */
public class MainFragmentAdapter extends FragmentPagerAdapter {
    public final int TAB_COUNT = 4;
    public final int TAB_RECYCLING = 0;
    public final int TAB_SELL = 1;
    public final int TAB_HOME = 2;
    public final int TAB_DIST = 3;
    public int status = -1;


    public MainFragmentAdapter(FragmentManager fm,int status) {
        super(fm);
        this.status= status;
    }

    @Override
    public Fragment getItem(int position) {
        // TAB_HOME (2) gives MyFragment and TAB_DIST (3) gives the order list built with argument
        // 2, so the constant names don't follow the page contents.
        switch (position) {
            case TAB_RECYCLING:
                return new V2HomeFragment();
            case TAB_SELL:
                return RecallOrderFragment.Companion.getInstance();
            case TAB_HOME:
                return new MyFragment();
            case TAB_DIST:
                SubOrderFragment fragment=SubOrderFragment.Companion.getInstance(2);
                return fragment;
        }
        // Never reached while getCount caps positions at 0..3.
        return null;
    }

    @Override
    public int getCount() {
        return TAB_COUNT;
    }
}
