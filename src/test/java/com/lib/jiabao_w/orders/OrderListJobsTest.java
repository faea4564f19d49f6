/*
 * Drives the order list's jobs under Robolectric with the StubBackend rule. Each test signs in
 * with a given phone, opens one list tab of the orders page through orders, and works rows,
 * filters and the order-taking switch found by their text. Server effects are read back as strings
 * with the user and order helpers, and until waits on them. orders is static and package-visible,
 * so OrderDetailJobsTest opens its list pages the same way. Signing in with 13800000005,
 * 13800000006 or 13800000007 reaches the states those tests wait for: resting with a checklist to
 * read, no real-name check, and no service region.
 */
package com.lib.jiabao_w.orders;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.StubBackend;
import com.lib.jiabao_w.modules.faceverify.IdCardInputActivity;
import com.lib.jiabao_w.modules.new_order.OpenOrderActivity;
import com.lib.jiabao_w.modules.new_order.v2.RecallOrderFragment;
import com.lib.jiabao_w.modules.new_order.v2.RecallOrderListFragment;
import com.lib.jiabao_w.modules.ordinaryusers.ApplyRegionActivity;
import com.lib.jiabao_w.modules.web.WebActivity;
import com.lib.jiabao_w.ui.main.MainActivityV2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.zenvifen.httpclient.network.model.RecycleOrderInfo;
import stubserver.OrdersState;

import static com.lib.jiabao_w.StubBackend.started;
import static com.lib.jiabao_w.StubBackend.tap;
import static com.lib.jiabao_w.StubBackend.texts;
import static com.lib.jiabao_w.StubBackend.until;
import static com.lib.jiabao_w.orders.OrderScreens.dialog;
import static com.lib.jiabao_w.orders.OrderScreens.popup;
import static com.lib.jiabao_w.orders.OrderScreens.row;
import static com.lib.jiabao_w.orders.OrderScreens.startedIntent;
import static com.lib.jiabao_w.orders.OrderScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The order list's jobs: browsing by type and calling from a row (11), order-taking on and off with its checklist and
 * prompts (12), accepting an order (13), reporting arrival (18).
 */
@RunWith(RobolectricTestRunner.class)
public class OrderListJobsTest {
    @Rule
    public StubBackend backend = new StubBackend();

    private String user(String id, String field) {
        return OrdersState.user(backend.server, id, field);
    }

    private String order(String serial, String field) {
        return OrdersState.order(backend.server, serial, field);
    }

    /** The orders tab's page of one list tab (31 new, 32 to serve, 33 to pay, 34 all), once it shows the text. */
    static View orders(StubBackend backend, String phone, int tab, String text) throws InterruptedException {
        MainActivityV2 main = backend.mainScreen(phone, "123456");
        tap(main.findViewById(R.id.bga_sell));
        // The tab number picks its button by its offset from 31, so 31 gives tab1 and 34 gives
        // tab4; RecallOrderFragment is first waited on until it shows 新订单.
        tap(OrderScreens.page(main, RecallOrderFragment.class, null, 0, "新订单")
                .findViewById(new int[]{R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4}[tab - 31]));
        // The page returned is the RecallOrderListFragment found by a statusNum equal to tab, and
        // only once it shows text, so callers work on a loaded list.
        return OrderScreens.page(main, RecallOrderListFragment.class, "statusNum", tab, text);
    }

    @Test
    public void typeFilterListsOnlyThatKindAndARowsPhoneDials() throws Exception {
        View all = orders(backend, "13800000001", 34, "郑女士");
        tap(row(all, "郑女士").findViewById(R.id.phone));
        assertEquals("tel:13900000014", startedIntent(Intent.ACTION_DIAL).getData().toString());
        // Keeps the row count from before the date filter, so the wait below can check that
        // finishing with no date leaves the same number of rows.
        int shown = ((RecyclerView) all.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
        tap(all.getRootView().findViewById(R.id.dateC));
        tap(popup("完成").findViewById(R.id.tv_finish)); // no date picked: the list stays as it is
        until(() -> ((RecyclerView) all.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == shown);
        row(all, "郑女士");
        // Each type filter must narrow the list to its order type, "3" for 上门回收 and "4" for 大件回收,
        // with the named customer still listed.
        onlyOfType(all, "上门回收", "3", "郑女士");
        onlyOfType(all, "大件回收", "4", "沈先生");
    }

    /** Picks the type in the filter, then waits until the list holds orders of that type alone, the customer's among them. */
    private static void onlyOfType(View page, String filter, String orderType, String customer) throws InterruptedException {
        // allT opens the type popup, and the popup row carrying the filter's own text is tapped.
        tap(page.getRootView().findViewById(R.id.allT));
        tap(row(popup(filter), filter));
        RecyclerView list = page.findViewById(R.id.recyclerView);
        until(() -> OrderScreens.onlyOfType(list, orderType));
        row(page, customer);
    }

    @Test
    public void orderTakingTurnsOffAndOn() throws Exception {
        View fresh = orders(backend, "13800000001", 31, "陈女士");
        tap(fresh.findViewById(R.id.switchOpen));
        // Turning the switch off must set is_receive_open to "0" on the server and show the rest
        // panel with its 开始接单 button.
        until(() -> user("1001", "is_receive_open").equals("0") && texts(fresh).contains("您已休息|您已休息，系统不再为您派单|开始接单"));
        tap(fresh, "开始接单");
        // Turning order-taking back on must hide the clOpen panel and show the list's refresh
        // layout again.
        until(() -> user("1001", "is_receive_open").equals("1") && fresh.findViewById(R.id.clOpen).getVisibility() == View.GONE
                && fresh.findViewById(R.id.refreshLayout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theChecklistIsReadBeforeTakingOrders() throws Exception {
        // For user 1005, 开始接单 leads to OpenOrderActivity and its checklist.
        tap(orders(backend, "13800000005", 31, "您已休息"), "开始接单");
        OpenOrderActivity open = started(OpenOrderActivity.class);
        View list = open.findViewById(R.id.recyclerview);
        row(list, "派单规则");
        // The open button must be disabled while the checklist is still unread.
        assertFalse(open.findViewById(R.id.btnOpen).isEnabled());
        String[] items = {"回收员服务规范", "派单规则"};
        for (int i = 0; i < items.length; i++) {
            tap(row(list, items[i]).findViewById(R.id.airDryBtn));
            startedIntent(WebActivity.class.getName());
            int done = i + 1;
            // Counts 已完成 in the list text: split with limit -1 keeps trailing empty parts, so n
            // marks give n + 1 parts even when a mark ends the text. 1 is expected after the first
            // item and 2 after the second.
            until(() -> texts(list).split("已完成", -1).length - 1 == done);
        }
        until(() -> open.findViewById(R.id.btnOpen).isEnabled());
        // With both items read, opening must set user 1005's is_receive_open to "1" and close the
        // checklist screen.
        tap(open.findViewById(R.id.btnOpen));
        until(() -> user("1005", "is_receive_open").equals("1") && open.isFinishing());
    }

    @Test
    public void orderTakingWithoutRealNameLeadsToIdCardInput() throws Exception {
        // Without a real-name check, the rest panel's 去实名认证 button must start IdCardInputActivity.
        tap(orders(backend, "13800000006", 31, "很抱歉，你还没进行实名认证"), "去实名认证");
        startedIntent(IdCardInputActivity.class.getName());
    }

    @Test
    public void orderTakingWithoutServiceRegionLeadsToApplyRegion() throws Exception {
        // Without a service region, the 选择区域 button must start ApplyRegionActivity.
        tap(orders(backend, "13800000007", 31, "很抱歉,你当前没有设置服务区域"), "选择区域");
        startedIntent(ApplyRegionActivity.class.getName());
    }

    @Test
    public void acceptingFromTheListMovesTheOrderToServe() throws Exception {
        View fresh = orders(backend, "13800000001", 31, "陈女士");
        // The transf button on a new order's row takes it for user 1001: status "2", a 接单成功
        // dialog, and then the row leaves the new list.
        tap(row(fresh, "陈女士").findViewById(R.id.transf));
        until(() -> order("R2024001", "assigned").equals("1001") && order("R2024001", "status").equals("2"));
        dialog("接单成功");
        until(() -> !texts(fresh.findViewById(R.id.recyclerView)).contains("陈女士"));
    }

    @Test
    public void aToServeRowShowsItsFeeInAViewABigItemRowHadUsed() throws Exception {
        View serve = orders(backend, "13800000001", 32, "郑女士");
        RecyclerView list = serve.findViewById(R.id.recyclerView);
        // RecyclerView reuses item views between rows, so after each scroll the main looper is
        // idled to bind rows and each attached child is checked. Rows of order type "3" must show
        // totalMoney1 even in a view last bound to 陶先生's 大件 row.
        for (int step = 0; step < 60; step++) { // down past 陶先生's 大件 row, up, a pull-down, then down again
            if (step == 40) OrderScreens.swipe(serve.findViewById(R.id.refreshLayout), false);
            list.scrollBy(0, step < 20 || step >= 40 ? 150 : -150);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                // Maps the child back to its adapter position to read the order bound to it.
                RecycleOrderInfo o = (RecycleOrderInfo) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(list.getChildAdapterPosition(list.getChildAt(i)));
                if (o.getOrderType().equals("3")) assertEquals(o.getCustomerName(), View.VISIBLE, list.getChildAt(i).findViewById(R.id.totalMoney1).getVisibility());
            }
        }
    }

    @Test
    public void reportingArrivalAtTheCustomer() throws Exception {
        View serve = orders(backend, "13800000001", 32, "郑女士");
        // In the to-serve tab, 郑女士's row must hide the transf button.
        assertFalse(row(serve, "郑女士").findViewById(R.id.transf).isShown());
        tap(row(serve, "郑女士").findViewById(R.id.distinct));
        // distinct reports arrival: R2024004's arriveStatus must become "1", and a 已上门 dialog must
        // show.
        until(() -> order("R2024004", "arriveStatus").equals("1"));
        dialog("已上门");
    }
}
