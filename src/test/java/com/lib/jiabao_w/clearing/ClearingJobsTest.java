/*
 * Drives the clearing screens end to end under Robolectric against the StubBackend rule, then
 * checks both what the screens show and what the server stored, read back through a ClearingState
 * on the same server. Each test logs in, opens the clearing type screen from the home page and
 * works through its sub-screens. Activities are created separately by started, so a screen's
 * result reaches the one that opened it only through back. The row and shown helpers come from
 * WarehouseJobsTest and poll the main looper through until.
 */
package com.lib.jiabao_w.clearing;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.search.core.PoiInfo;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.StubBackend;
import com.lib.jiabao_w.modules.cleared.ClearedReserveActivity;
import com.lib.jiabao_w.modules.home.socialclearing.ClearingTypeActivity;
import com.lib.jiabao_w.modules.home.socialclearing.CustomerAddActivity;
import com.lib.jiabao_w.modules.home.socialclearing.CustomerListActivity;
import com.lib.jiabao_w.modules.home.socialclearing.NoPointClearingActivity;
import com.lib.jiabao_w.modules.new_order.SubOrderFragment;
import com.lib.jiabao_w.modules.recycler.address.SelectAddressByMapActivity;
import com.lib.jiabao_w.modules.recycler.location.LocationActivity;
import com.lib.jiabao_w.modules.weigh.factoryrecovery.FactoryRecoveryActivity;
import com.lib.jiabao_w.ui.main.MainActivityV2;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ClearingState;

import static com.lib.jiabao_w.StubBackend.started;
import static com.lib.jiabao_w.StubBackend.tap;
import static com.lib.jiabao_w.StubBackend.texts;
import static com.lib.jiabao_w.StubBackend.until;
import static com.lib.jiabao_w.clearing.WarehouseJobsTest.row;
import static com.lib.jiabao_w.clearing.WarehouseJobsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 28-30: booking a clearance at a collection point, a no-point clearing order, and the clearing customers
 * with their addresses picked on the map.
 */
@RunWith(RobolectricTestRunner.class)
public class ClearingJobsTest {
    /**
     * Each test gets its own freshly started server and reset network singletons, and the server
     * is stopped after the test.
     */
    @Rule
    public StubBackend backend = new StubBackend();

    /**
     * Returns "" when no toast was shown. A toast with its own view has its text read from that
     * view's TextViews, joined with '|'. Otherwise the shadow's recorded text is used.
     */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? "" : t.getView() != null ? texts(t.getView()) : ShadowToast.getTextOfLatestToast();
    }

    /** The clearing type screen, as the home page's clearing entry opens it. */
    ClearingTypeActivity clearingTypes(MainActivityV2 main) throws InterruptedException {
        // The entry exists only once the home page has inflated on the looper that until idles, so
        // waiting for it first keeps performClick off a null view.
        until(() -> main.findViewById(R.id.tcRecycling) != null);
        main.findViewById(R.id.tcRecycling).performClick();
        return started(ClearingTypeActivity.class);
    }

    /** Hands the result a finished screen set back to the screen that started it. */
    static void back(Activity caller, Activity done) throws InterruptedException {
        // Lets up to 100 rounds of 100 ms of looper time pass, about 10 s, so delayed work that
        // finishes the screen gets to run. The until below then fails the test if the screen still
        // hasn't finished.
        for (int i = 0; i < 100 && !done.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        until(done::isFinishing);
        // Robolectric matches the result to the caller's request by the finished screen's intent.
        // That intent is the one started took from the caller's startActivityForResult.
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    @Test
    public void booksAPointClearanceThatShowsAsASellOrder() throws Exception {
        // ClearingState reads what the server holds, so the assertions compare the screens with
        // the stored bookings and stock.
        ClearingState state = new ClearingState(backend.server);
        MainActivityV2 main = backend.mainScreen("13800000001", "123456");
        tap(clearingTypes(main).findViewById(R.id.rv_point_clearing));
        ClearedReserveActivity reserve = started(ClearedReserveActivity.class);
        View list = reserve.findViewById(R.id.recyclerView);
        // The iron row's text is captured before booking, while it still lists the stock to be
        // cleared.
        String iron = texts(row(list, "废铁"));
        // Submitting with no category picked must stop at the toast asserted below.
        reserve.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请选择清运品类", toast());

        // Booking the metal category must take exactly the bundles whose keys start with
        // "201/31/". The next two assertions check that this count is booked and that none of
        // these bundles is left in stock.
        long bundles = state.bundlesInStock().stream().filter(x -> x.startsWith("201/31/")).count();
        row(list, "金属").performClick();
        reserve.findViewById(R.id.btnSubmit).performClick();
        until(reserve::isFinishing);
        // The last sell order of "201" is the one just booked. Its text after '=' is the figure
        // later shown in kilograms on the order list.
        String booked = state.sellOrders("201").get(state.sellOrders("201").size() - 1);
        // For example, with 3 such bundles the order must start with "2:2:3:31=".
        assertTrue(booked, booked.startsWith("2:2:" + bundles + ":31="));
        assertTrue(state.bundlesInStock().stream().noneMatch(x -> x.startsWith("201/31/")));
        assertTrue("weighed stock is counted in kg, not pieces: " + iron, iron.contains(booked.substring(booked.indexOf('=') + 1) + "x") && !iron.contains("件"));

        // Opens the orders tab and waits for the SubOrderFragment's view before using it, since
        // the fragment attaches on the looper.
        main.findViewById(R.id.bga_dist).performClick();
        until(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SubOrderFragment && f.getView() != null));
        View sells = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof SubOrderFragment).findFirst().get().getView();
        sells.findViewById(R.id.tab2).performClick();
        // For example, 3 bundles with "150.00" after '=' must show as "共3个 | 150.00公斤" on the
        // second tab.
        shown(sells, "共" + bundles + "个 | " + booked.substring(booked.indexOf('=') + 1) + "公斤");
    }

    @Test
    public void submitsANoPointClearingOrder() throws Exception {
        ClearingState state = new ClearingState(backend.server);
        // The order screen checks customer, then goods, then vehicle, and each submit made before
        // the next one is chosen must toast its own message.
        tap(clearingTypes(backend.mainScreen("13800000001", "123456")).findViewById(R.id.rv_no_point_clearing));
        NoPointClearingActivity order = started(NoPointClearingActivity.class);
        tap(order.findViewById(R.id.tv_submit));
        assertEquals("请选择客户信息", toast());

        tap(order.findViewById(R.id.rv_user));
        CustomerListActivity customers = started(CustomerListActivity.class);
        row(customers.findViewById(R.id.recyclerView), "滨江物业公司").performClick();
        // Picking a customer finishes the list screen, and back delivers its result so the order
        // screen fills in the customer.
        back(order, customers);

        order.findViewById(R.id.tv_add_goods).performClick();
        FactoryRecoveryActivity goods = started(FactoryRecoveryActivity.class);
        row(goods.findViewById(R.id.bRecyclerView), "黄纸板").performClick();
        // The weight input is a popup window, not a dialog, so it is found through the
        // application's latest popup.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View weigh = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) weigh.findViewById(R.id.etWeight)).setText("20");
        tap(weigh.findViewById(R.id.btn_confirm));
        // Confirming the weight must finish the goods screen at once. The order screen then fills
        // in without a back call, which shown waits for.
        assertTrue(goods.isFinishing());
        String filled = shown(order.getWindow().getDecorView(), "钱塘再生资源公司");
        assertTrue(filled, filled.contains("黄纸板") && filled.contains("滨江物业公司"));
        order.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择用车信息", toast());

        tap(order.findViewById(R.id.rv_car));
        // The vehicle choice is a dialog: picking the routine option and confirming it must put
        // that choice's text on the order's vehicle row.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rv_routine));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        shown(order.findViewById(R.id.rv_car), "常规车辆清运");
        tap(order.findViewById(R.id.tv_submit));
        // The submit's answer arrives on the main looper, so the test polls until the server has
        // recorded the order.
        until(() -> state.directOrders().contains("5001:601:1:1"));
    }

    @Test
    public void addsAndEditsACustomerWithAnAddressPickedOnTheMap() throws Exception {
        ClearingState state = new ClearingState(backend.server);
        // Fixes the position the location client reports and turns on the GPS provider, so the
        // area picker below starts from this district.
        LocationClient.setPosition(30.2080, 120.2110, "浙江省", "杭州市", "滨江区");
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        tap(clearingTypes(backend.mainScreen("13800000001", "123456")).findViewById(R.id.rv_no_point_clearing));
        tap(started(NoPointClearingActivity.class).findViewById(R.id.rv_user));
        CustomerListActivity customers = started(CustomerListActivity.class);
        // Waiting for the existing customer makes sure the list has loaded before a new one is
        // added; the count of 2 at the end relies on it.
        row(customers.findViewById(R.id.recyclerView), "滨江物业公司");
        tap(customers.findViewById(R.id.tv_add_user));
        CustomerAddActivity add = started(CustomerAddActivity.class);
        ((EditText) add.findViewById(R.id.edit_user_name)).setText("城西小学");
        ((EditText) add.findViewById(R.id.edit_contact_name)).setText("赵老师");
        ((EditText) add.findViewById(R.id.edit_contact_phone)).setText("13900000031");
        ((EditText) add.findViewById(R.id.edit_floor)).setText("门卫室");
        // Save stays disabled while no address is picked, even with every text field filled.
        assertFalse("saving waits for an address", add.findViewById(R.id.tv_save).isEnabled());

        tap(add.findViewById(R.id.rv_address));
        SelectAddressByMapActivity map = started(SelectAddressByMapActivity.class);
        tap(map.findViewById(R.id.tv_area));
        LocationActivity location = started(LocationActivity.class);
        shown(location.getWindow().getDecorView(), "浙江省-杭州市-滨江区");
        row(location.findViewById(R.id.recyclerView), "西湖区").performClick();
        shown(map.findViewById(R.id.tv_area), "西湖区");
        ListView places = map.findViewById(R.id.mLvResult);
        // Waits for the place search of the newly picked district: more than one result, the first
        // of them in that district.
        until(() -> places.getCount() > 1 && ((PoiInfo) places.getItemAtPosition(0)).address.contains("西湖区"));
        // every place around the centre can be picked, the farthest too, once the list is scrolled down to it
        int last = places.getCount() - 1;
        // The farthest result is the last adapter position.
        String place = ((PoiInfo) places.getItemAtPosition(last)).name;
        places.setSelection(last);
        shadowOf(Looper.getMainLooper()).idle();
        // getChildAt indexes only the visible rows, so the adapter position is shifted by the
        // first visible one. For example, last 9 with first visible 4 gives child 5. tap then
        // clicks the row through the ListView's item click.
        tap(places.getChildAt(last - places.getFirstVisiblePosition()));
        // Picking a place finishes the map screen, and back hands the address to the add screen,
        // which enables save.
        back(add, map);
        add.findViewById(R.id.tv_save).performClick();
        back(customers, add);
        row(customers.findViewById(R.id.recyclerView), "城西小学");
        // The new customer must be the second entry of "1001", stored as
        // name/contact/phone/place/floor followed by more fields.
        assertTrue(state.customers("1001").toString(), state.customers("1001").get(1).startsWith("城西小学/赵老师/13900000031/" + place + "/门卫室/"));

        row(customers.findViewById(R.id.recyclerView), "城西小学").findViewById(R.id.tv_edit).performClick();
        CustomerAddActivity edit = started(CustomerAddActivity.class);
        ((EditText) edit.findViewById(R.id.edit_user_name)).setText("城西实验小学");
        edit.findViewById(R.id.tv_save).performClick();
        back(customers, edit);
        row(customers.findViewById(R.id.recyclerView), "城西实验小学");
        // Editing must rename the entry, not add one, so the count stays 2.
        assertEquals(2, state.customers("1001").size());
    }
}
