package com.lib.jiabao_w.ui.main;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.StubBackend;
import com.lib.jiabao_w.modules.home.V2HomeFragment;
import com.lib.jiabao_w.modules.mine.MyFragment;
import com.lib.jiabao_w.modules.new_order.SubOrderFragment;
import com.lib.jiabao_w.modules.new_order.v2.RecallOrderFragment;
import com.lib.jiabao_w.orders.OrderScreens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.lib.jiabao_w.StubBackend.page;
import static com.lib.jiabao_w.StubBackend.texts;
import static com.lib.jiabao_w.StubBackend.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 7, 11, 20 and 65: log in through the app, land on the main screen, open each tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    @Rule
    public StubBackend backend = new StubBackend();

    @Test
    public void tabsSwitchPages() throws Exception {
        MainActivityV2 main = backend.mainScreen("13800000001", "123456");
        ViewPager pager = main.findViewById(R.id.viewpager);
        // The buttons are listed in pager order: clicking the one at index tab must select page
        // tab. So bga_recycling is page 0, bga_sell 1, bga_home 2 and bga_dist 3.
        int[] buttons = {R.id.bga_recycling, R.id.bga_sell, R.id.bga_home, R.id.bga_dist};
        for (int tab = 0; tab < buttons.length; tab++) {
            main.findViewById(buttons[tab]).performClick();
            // Runs the main looper's pending tasks so the page change lands before the current
            // item is read.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(tab, pager.getCurrentItem());
        }
    }

    @Test
    public void homeShowsTheStationMessagesAndCourses() throws Exception {
        MainActivityV2 main = backend.mainScreen("13800000001", "123456");
        String home = page(main, V2HomeFragment.class, "滨江花园回收站");
        assertTrue(home, home.contains("系统公告"));
        assertTrue(home, home.contains("电子秤使用"));
        String money = texts(main.findViewById(R.id.uvRecyclingWeight));
        // A number with two decimals, then the unit and the label, each separated by a bar.
        assertTrue(money, money.matches("\\d+\\.\\d{2}\\|元\\|回收金额"));
        TextView weather = main.findViewById(R.id.qh);
        until(() -> weather.getText().toString().equals("多云")); // the stand-in's weather for 杭州市
        assertEquals("22°", ((TextView) main.findViewById(R.id.du)).getText().toString());
        String card = texts(OrderScreens.row(main.findViewById(R.id.order_recyclerview), "旧空调"));
        assertTrue(card, card.contains("预估收入80.00元") && card.contains("|1(预计数量)|")); // one air conditioner of 35 kg
        // The same order appears on the page behind bga_sell with the same estimate, so the home
        // card and the order list agree.
        main.findViewById(R.id.bga_sell).performClick();
        String order = texts(OrderScreens.row(main.findViewById(R.id.viewpager), "吴先生"));
        assertTrue(order, order.contains("预估收入80.00元"));
    }

    @Test
    public void orderTabListsTheRecyclingOrders() throws Exception {
        MainActivityV2 main = backend.mainScreen("13800000001", "123456");
        // bga_sell leads to RecallOrderFragment, whose rows include the customer's address.
        main.findViewById(R.id.bga_sell).performClick();
        String orders = page(main, RecallOrderFragment.class, "陈女士");
        assertTrue(orders, orders.contains("滨江花园3幢2单元501"));
    }

    @Test
    public void sellTabListsTheSellOrders() throws Exception {
        MainActivityV2 main = backend.mainScreen("13800000001", "123456");
        // bga_dist leads to SubOrderFragment, where a sell order names both the sorting centre and
        // the collection point.
        main.findViewById(R.id.bga_dist).performClick();
        String sells = page(main, SubOrderFragment.class, "滨江分拣中心");
        assertTrue(sells, sells.contains("星光小区回收点"));
    }

    @Test
    public void myTabShowsNameBalanceAndIncome() throws Exception {
        MainActivityV2 main = backend.mainScreen("13800000001", "123456");
        // bga_home leads to MyFragment; the test waits for its balance figure, then checks for the
        // name.
        main.findViewById(R.id.bga_home).performClick();
        String mine = page(main, MyFragment.class, "1286.50");
        assertTrue(mine, mine.contains("张师傅"));
    }
}
