package com.lib.jiabao_w.ui.main;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.StubBackend;
import com.lib.jiabao_w.modules.home.V2HomeFragment;
import com.lib.jiabao_w.modules.mine.MyFragment;
import com.lib.jiabao_w.modules.new_order.SubOrderFragment;
import com.lib.jiabao_w.modules.new_order.v2.RecallOrderFragment;
import com.lib.jiabao_w.ui.login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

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

    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivityV2 mainScreen() throws InterruptedException {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("123456");
        ((CheckBox) login.findViewById(R.id.ag_cb)).setChecked(true);
        login.findViewById(R.id.btn_login_1).performClick();
        Intent[] main = new Intent[1];
        until(() -> {
            for (Intent i = shadowOf(app).getNextStartedActivity(); main[0] == null && i != null; i = shadowOf(app).getNextStartedActivity()) {
                if (i.getComponent().getClassName().equals(MainActivityV2.class.getName())) main[0] = i;
            }
            return main[0] != null;
        });
        return Robolectric.buildActivity(MainActivityV2.class, main[0]).setup().get();
    }

    static String texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return String.join("|", out);
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /**
     * The texts a tab's page shows, once they hold the expected one.
     */
    private static String page(MainActivityV2 main, Class<? extends Fragment> tab, String expected) throws InterruptedException {
        String[] shown = new String[1];
        until(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (tab.isInstance(f) && f.getView() != null) shown[0] = texts(f.getView());
            }
            return shown[0] != null && shown[0].contains(expected);
        });
        return shown[0];
    }

    @Test
    public void tabsSwitchPages() throws Exception {
        MainActivityV2 main = mainScreen();
        ViewPager pager = main.findViewById(R.id.viewpager);
        int[] buttons = {R.id.bga_recycling, R.id.bga_sell, R.id.bga_home, R.id.bga_dist};
        for (int tab = 0; tab < buttons.length; tab++) {
            main.findViewById(buttons[tab]).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(tab, pager.getCurrentItem());
        }
    }

    @Test
    public void homeShowsTheStationMessagesAndCourses() throws Exception {
        String home = page(mainScreen(), V2HomeFragment.class, "滨江花园回收站");
        assertTrue(home, home.contains("系统公告"));
        assertTrue(home, home.contains("电子秤使用"));
    }

    @Test
    public void orderTabListsTheRecyclingOrders() throws Exception {
        MainActivityV2 main = mainScreen();
        main.findViewById(R.id.bga_sell).performClick();
        String orders = page(main, RecallOrderFragment.class, "陈女士");
        assertTrue(orders, orders.contains("滨江花园3幢2单元501"));
    }

    @Test
    public void sellTabListsTheSellOrders() throws Exception {
        MainActivityV2 main = mainScreen();
        main.findViewById(R.id.bga_dist).performClick();
        String sells = page(main, SubOrderFragment.class, "滨江分拣中心");
        assertTrue(sells, sells.contains("星光小区回收点"));
    }

    @Test
    public void myTabShowsNameBalanceAndIncome() throws Exception {
        MainActivityV2 main = mainScreen();
        main.findViewById(R.id.bga_home).performClick();
        String mine = page(main, MyFragment.class, "1286.50");
        assertTrue(mine, mine.contains("张师傅"));
    }
}
