/*
 * Covers the order detail screens reached from the orders tab and from the clearing tab, under
 * Robolectric with the StubBackend rule. Most tests open a list page through
 * OrderListJobsTest.orders or OrderScreens.page and tap a row by its customer, plate or amount
 * text. They then take the started detail activity and drive its buttons, popups and dialogs,
 * which are also found by text. Results are checked on the stub server through OrdersState (order
 * fields, the user's balance, box weights) and on screen through texts and ShadowToast. Some tests
 * change server records with setOrder or addOrders before or between loads, so the list must show
 * the changed state after a reload.
 */
package com.lib.jiabao_w.orders;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.StubBackend;
import com.lib.jiabao_w.modules.new_order.SubOrderListFragment;
import com.lib.jiabao_w.modules.order.detail.ClearedOrderDetailStatusActivity;
import com.lib.jiabao_w.modules.order.detail.RecycleAsstOrderDetailStatusActivity;
import com.lib.jiabao_w.modules.order.detail.RecycleAsstOrderPayActivity;
import com.lib.jiabao_w.modules.order.detail.ReservationOrderDetailStatusActivity;
import com.lib.jiabao_w.modules.order.detail.SiteRecyclingMapActivity;
import com.lib.jiabao_w.modules.order.detail.pack.PackStatusDetailActivity;
import com.lib.jiabao_w.modules.order.fragment.ClearOrderDetailFragment;
import com.lib.jiabao_w.modules.qrcode.ClaimQrCodeActivity;
import com.lib.jiabao_w.ui.main.MainActivityV2;
import com.lib.jiabao_w.viewmodels.RecycleAsstOrderListViewModel;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import stubserver.OrdersState;

import static com.lib.jiabao_w.StubBackend.started;
import static com.lib.jiabao_w.StubBackend.tap;
import static com.lib.jiabao_w.StubBackend.texts;
import static com.lib.jiabao_w.StubBackend.until;
import static com.lib.jiabao_w.orders.OrderListJobsTest.orders;
import static com.lib.jiabao_w.orders.OrderScreens.dialog;
import static com.lib.jiabao_w.orders.OrderScreens.popup;
import static com.lib.jiabao_w.orders.OrderScreens.row;
import static com.lib.jiabao_w.orders.OrderScreens.startedIntent;
import static com.lib.jiabao_w.orders.OrderScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The order detail screens: a reservation's detail with call and navigation (15), rescheduling (16) and
 * cancelling (17); the smart-box order (19); the sell and clearing order (21).
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailJobsTest {
    @Rule
    public StubBackend backend = new StubBackend();

    /**
     * Reads one field of the order with this serial from the stub server, as a string.
     */
    private String order(String serial, String field) {
        return OrdersState.order(backend.server, serial, field);
    }

    /** 张师傅's to-serve reservation of 郑女士, opened from the orders tab. */
    private ReservationOrderDetailStatusActivity reservation() throws InterruptedException {
        // Waiting for the address 滨江花园1幢302 makes sure the detail has loaded before callers tap
        // its buttons; the tests that use this helper check order R2024004 afterwards.
        tap(row(orders(backend, "13800000001", 32, "郑女士"), "郑女士"));
        ReservationOrderDetailStatusActivity detail = started(ReservationOrderDetailStatusActivity.class);
        until(() -> texts(detail.getWindow().getDecorView()).contains("滨江花园1幢302"));
        return detail;
    }

    @Test
    public void reservationDetailCallsAndNavigates() throws Exception {
        // Two orders get statuses "4" and "6" before the list is first loaded; the rows checked
        // below must then read 待结算 and 已完成.
        OrdersState.setOrder(backend.server, "R2024009", "status", "4");
        OrdersState.setOrder(backend.server, "R2024006", "status", "6");
        OrdersState.addOrders(backend.server, "R2024004", 10); // 25 orders in 全部: three pages, the copies last
        View all = orders(backend, "13800000001", 34, "郑女士");
        RecyclerView list = all.findViewById(R.id.recyclerView);
        View refresh = all.findViewById(R.id.refreshLayout);
        // The period is changed on the server only after the list has loaded. Seeing 18:00-20:00
        // next to 郑女士 therefore proves that the pull-down fetched the list again.
        OrdersState.setOrder(backend.server, "R2024004", "visitingPeriod", "18:00-20:00");
        OrderScreens.swipe(refresh, false); // a pull-down reloads the list
        until(() -> texts(list).contains("郑女士|18:00-20:00"));
        assertEquals("待结算", ((TextView) row(all, "卫先生").findViewById(R.id.tvStatus)).getText().toString());
        assertEquals("已完成", ((TextView) row(all, "钱女士").findViewById(R.id.tvStatus)).getText().toString());
        // Swipes up to load more pages, at most 300 times, until the last copy 客户10 appears; the
        // list text is the assertion message, so a failure shows what was loaded.
        for (int i = 0; i < 300 && !texts(list).contains("客户10"); i++) OrderScreens.swipe(refresh, true);
        assertTrue(texts(list), texts(list).contains("客户10"));
        ReservationOrderDetailStatusActivity detail = reservation();
        assertTrue(texts(detail.getWindow().getDecorView()).contains("郑女士"));
        tap(detail.findViewById(R.id.tvCallPhone));
        // The detail's call button must dial 郑女士's number with ACTION_DIAL, giving the same tel:
        // URI as the list row.
        assertEquals("tel:13900000014", startedIntent(Intent.ACTION_DIAL).getData().toString());
        tap(detail.findViewById(R.id.tvUserAddressInfo));
        // Tapping the address here is expected to give this toast rather than open a map.
        assertEquals("请先安装百度地图或高德地图", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reschedulingPicksAnotherDayAndPeriod() throws Exception {
        ReservationOrderDetailStatusActivity detail = reservation();
        tap(detail.findViewById(R.id.tvModifyTime));
        View slots = popup("13:30-18:00");
        // The second entry is tapped in each recycler; the test expects the second day to be two
        // days from today and the second period to be 13:30-18:00.
        tap(((RecyclerView) slots.findViewById(R.id.left_recycler)).getChildAt(1));
        tap(((RecyclerView) slots.findViewById(R.id.right_recycler)).getChildAt(1));
        tap(slots.findViewById(R.id.sureTv));
        until(() -> order("R2024004", "visitingDay").equals(LocalDate.now().plusDays(2).toString())
                && order("R2024004", "visitingPeriod").equals("13:30-18:00"));
    }

    @Test
    public void cancellingNeedsAReason() throws Exception {
        ReservationOrderDetailStatusActivity detail = reservation();
        tap(detail.findViewById(R.id.tvCancelOrder));
        View reasons = popup("客户不在家");
        // Submitting with no reason picked must only toast 请选择原因 and leave R2024004 at status "2".
        tap(reasons.findViewById(R.id.btnAdd));
        assertEquals("请选择原因", ShadowToast.getTextOfLatestToast());
        assertEquals("2", order("R2024004", "status"));
        assertFalse(row(reasons, "客户联系不上").findViewById(R.id.etCause).isShown());
        // Once a reason is picked, submitting asks for confirmation, and confirming must move
        // R2024004 to status "5" and close the detail.
        tap(row(reasons, "客户不在家"));
        tap(reasons.findViewById(R.id.btnAdd));
        tap(dialog("您确定取消订单吗?").findViewById(R.id.submit));
        until(() -> order("R2024004", "status").equals("5") && detail.isFinishing());
    }

    @Test
    public void smartBoxOrderIsPaidFromTheBalance() throws Exception {
        tap(row(orders(backend, "13800000001", 33, "何女士"), "何女士").findViewById(R.id.tvConfirm));
        RecycleAsstOrderPayActivity pay = started(RecycleAsstOrderPayActivity.class);
        // The balance option's label carries the user's balance, so the test waits for the view
        // model's user info before opening the pay dialog.
        until(() -> new ViewModelProvider(pay).get(RecycleAsstOrderListViewModel.class).getUserInfo().getValue() != null);
        assertTrue(texts(pay.getWindow().getDecorView()).contains("回收合计: 21.00元"));
        tap(pay.findViewById(R.id.btnPay));
        View choice = dialog("确认支付");
        // The label shows ¥1286.50, which the server stores in hundredths as "128650".
        tap(choice, "余额支付（可用余额¥1286.50）");
        tap(choice, "确认支付");
        View pass = dialog("请输入支付密码");
        // split("") breaks the password into single digits, each tapped as a key; six wrong digits
        // must give the 支付密码错误 toast and leave the balance at 128650.
        for (String key : "111111".split("")) tap(pass, key);
        until(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("128650", OrdersState.user(backend.server, "1001", "balance"));
        for (String key : "123456".split("")) tap(pass, key);
        until(() -> order("R2024021", "status").equals("6") && pay.isFinishing());
        // The right password pays the 21.00 total, 128650 - 2100 = 126550, and R2024021 must reach
        // status "6" as the pay screen finishes.
        assertEquals("126550", OrdersState.user(backend.server, "1001", "balance"));
    }

    @Test
    public void smartBoxOrderPaidByWeChatGoesOnOnlyAfterAPaidAnswer() throws Exception {
        tap(row(orders(backend, "13800000001", 33, "何女士"), "何女士").findViewById(R.id.tvConfirm));
        RecycleAsstOrderPayActivity pay = started(RecycleAsstOrderPayActivity.class);
        until(() -> new ViewModelProvider(pay).get(RecycleAsstOrderListViewModel.class).getUserInfo().getValue() != null);
        // The first pass answers with a user cancel and the second with success, each after
        // choosing 微信支付 and confirming in a fresh dialog.
        for (int errCode : new int[]{BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_OK}) {
            tap(pay.findViewById(R.id.btnPay));
            View choice = dialog("确认支付");
            tap(choice, "微信支付");
            tap(choice, "确认支付");
            // Before the success answer, the test waits for the stub to record a WeChat paid
            // notice for PR2024021 over 2100, the same 21.00 total.
            if (errCode == BaseResp.ErrCode.ERR_OK) until(() -> backend.weChatNotifiesPaid("PR2024021", "2100"));
            PayResp answer = new PayResp();
            answer.errCode = errCode;
            StubBackend.weChatAnswers(".wxapi.WXPayEntryActivity", answer);
            // The pay screen must stay open after the cancel and finish only after the success
            // answer.
            assertEquals(errCode == BaseResp.ErrCode.ERR_OK, pay.isFinishing());
        }
        // After both passes the order is paid (status "6"), and the latest toast is 支付成功.
        assertEquals("6", order("R2024021", "status"));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void smartBoxOrderShowsItsPickupCodeIsEditedAndCancelled() throws Exception {
        tap(row(orders(backend, "13800000001", 32, "郑女士"), "孙先生"));
        // 孙先生's row in the to-serve tab opens the smart-box detail; waiting for his name makes
        // sure it has loaded.
        RecycleAsstOrderDetailStatusActivity box = started(RecycleAsstOrderDetailStatusActivity.class);
        until(() -> texts(box.getWindow().getDecorView()).contains("孙先生"));
        // btnHandle must show the pickup code screen for box C202; the test then goes back to
        // working the box detail.
        tap(box.findViewById(R.id.btnHandle));
        ClaimQrCodeActivity code = started(ClaimQrCodeActivity.class);
        assertTrue(texts(code.getWindow().getDecorView()).contains("C202号箱"));
        tap(box.findViewById(R.id.tvEdit));
        // Editing the weight uses a platform AlertDialog. Its first EditText takes the new weight
        // and the positive button sends it, after which the server's weights for R2024005 must
        // read "12.5".
        AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
        OrderScreens.first(edit.getWindow().getDecorView(), EditText.class).setText("12.5");
        tap(edit.getButton(DialogInterface.BUTTON_POSITIVE));
        until(() -> OrdersState.weights(backend.server, "R2024005").equals("12.5"));
        tap(box.findViewById(R.id.tvCancelOrder));
        tap(dialog("您确定取消订单吗?").findViewById(R.id.submit));
        until(() -> order("R2024005", "status").equals("5"));
    }

    @Test
    public void clearingOrderShowsTheTruckOnTheMapAndThePacks() throws Exception {
        MainActivityV2 main = backend.mainScreen("13800000001", "123456");
        tap(main.findViewById(R.id.bga_dist));
        // bga_dist opens the clearing tab; its list page is found by statusNum 20 once it shows
        // 滨江分拣中心, and then the row with plate 浙A12345 is opened.
        tap(row(OrderScreens.page(main, SubOrderListFragment.class, "statusNum", 20, "滨江分拣中心"), "浙A12345"));
        ClearedOrderDetailStatusActivity detail = started(ClearedOrderDetailStatusActivity.class);
        // The detail page of ClearOrderDetailFragment showing 刘师傅 is this leg; its texts must
        // include the amount 60.00.
        View leg = OrderScreens.page(detail, ClearOrderDetailFragment.class, null, 0, "刘师傅");
        assertTrue(texts(leg).contains("60.00"));
        tap(leg.findViewById(R.id.enlarge));
        SiteRecyclingMapActivity map = started(SiteRecyclingMapActivity.class);
        // The map screen must show the distance 1.11km once it has loaded.
        until(() -> texts(map.getWindow().getDecorView()).contains("1.11km"));
        assertTrue(texts(row(leg, "书本纸")).contains("待确认"));
        tap(row(leg, "书本纸").findViewById(R.id.cl_body));
        PackStatusDetailActivity packs = started(PackStatusDetailActivity.class);
        // The pack detail row for 书本纸 S2024003-5 must read 待结算 followed by 12.00公斤.
        assertTrue(texts(row(packs.getWindow().getDecorView(), "书本纸 S2024003-5")).contains("待结算|12.00公斤"));
    }

    @Test
    public void aReservedClearanceIsCancelled() throws Exception {
        MainActivityV2 main = backend.mainScreen("13800000001", "123456");
        tap(main.findViewById(R.id.bga_dist));
        // This time the row is picked by its amount 18.00; it is a reserved clearance whose detail
        // page shows S2024005.
        tap(row(OrderScreens.page(main, SubOrderListFragment.class, "statusNum", 20, "滨江分拣中心"), "18.00"));
        ClearedOrderDetailStatusActivity detail = started(ClearedOrderDetailStatusActivity.class);
        View leg = OrderScreens.page(detail, ClearOrderDetailFragment.class, null, 0, "S2024005");
        tap(leg.findViewById(R.id.btnOrders));
        tap(dialog("您确定取消预约订单吗").findViewById(R.id.submit));
        until(() -> texts(detail.getWindow().getDecorView()).contains("已取消"));
        // The page is looked up again after the cancel, so the checks run on the fragment that now
        // shows S2024005 rather than on the one tapped before.
        View cancelled = OrderScreens.page(detail, ClearOrderDetailFragment.class, null, 0, "S2024005");
        until(() -> !cancelled.findViewById(R.id.btnOrders).isShown());
        String at = ((TextView) cancelled.findViewById(R.id.pickUpTime)).getText().toString(); // 取消时间, now
        // The shown cancel time must begin with today's ISO date (yyyy-MM-dd) and differ from the
        // creation time shown beside it.
        assertTrue(at, at.startsWith(java.time.LocalDate.now().toString()));
        assertFalse(at.equals(((TextView) cancelled.findViewById(R.id.createOrderTime)).getText().toString()));
    }
}
