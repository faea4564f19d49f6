/*
 * Supplies four pager pages by position: 0 is V2HomeFragment, 1 is RecallOrderFragment, 2 is
 * MyFragment and 3 is SubOrderFragment built with argument 2. The pager asks getItem only for
 * positions below getCount.
 */
package com.lib.jiabao_w.ui.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lib.jiabao_w.modules.home.V2HomeFragment;
import com.lib.jiabao_w.modules.mine.MyFragment;
import com.lib.jiabao_w.modules.new_order.SubOrderFragment;
import com.lib.jiabao_w.modules.new_order.v2.RecallOrderFragment;

public class MainFragmentAdapter extends FragmentPagerAdapter {
    /**
     * Instance finals with constant initializers still count as constant expressions, which lets
     * them serve as case labels in getItem.
     */
    public final int TAB_COUNT = 4;
    public final int TAB_HOME = 0;
    public final int TAB_ORDERS = 1;
    public final int TAB_MINE = 2;
    public final int TAB_SELL = 3;
    /**
     * Overwritten by the constructor argument, so the -1 initializer never survives construction.
     */
    public int status = -1;


    public MainFragmentAdapter(FragmentManager fm,int status) {
        super(fm);
        this.status= status;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case TAB_HOME:
                return new V2HomeFragment();
            case TAB_ORDERS:
                return RecallOrderFragment.Companion.getInstance();
            case TAB_MINE:
                return new MyFragment();
            case TAB_SELL:
                return SubOrderFragment.Companion.getInstance(2);
        }
        // Any position outside 0 to 3 returns null.
        return null;
    }

    @Override
    public int getCount() {
        return TAB_COUNT;
    }
}
