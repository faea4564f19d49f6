package com.lib.jiabao_w.orders;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.StubBackend;
import com.lib.jiabao_w.modules.new_order.SubOrderFragment;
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

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import stubserver.OrdersState;

import static com.lib.jiabao_w.StubBackend.started;
import static com.lib.jiabao_w.StubBackend.texts;
import static com.lib.jiabao_w.StubBackend.until;
import static com.lib.jiabao_w.orders.OrderListJobsTest.orders;
import static com.lib.jiabao_w.orders.OrderScreens.dialog;
import static com.lib.jiabao_w.orders.OrderScreens.popup;
import static com.lib.jiabao_w.orders.OrderScreens.row;
import static com.lib.jiabao_w.orders.OrderScreens.startedIntent;
import static com.lib.jiabao_w.orders.OrderScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The order detail screens: a reservation's detail with call and navigation (15), rescheduling (16) and
 * cancelling (17); the smart-box order (19); the sell and clearing order (21).
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailJobsTest {
    @Rule
    public StubBackend backend = new StubBackend();

    private String order(String serial, String field) {
        return OrdersState.order(backend.server, serial, field);
    }

    /** 张师傅's to-serve reservation of 郑女士, opened from the orders tab. */
    private ReservationOrderDetailStatusActivity reservation() throws InterruptedException {
        row(orders(backend, "13800000001", 32, "郑女士"), "郑女士").performClick();
        ReservationOrderDetailStatusActivity detail = started(ReservationOrderDetailStatusActivity.class);
        until(() -> texts(detail.getWindow().getDecorView()).contains("滨江花园1幢302"));
        return detail;
    }

    @Test
    public void reservationDetailCallsAndNavigates() throws Exception {
        ReservationOrderDetailStatusActivity detail = reservation();
        assertTrue(texts(detail.getWindow().getDecorView()).contains("郑女士"));
        detail.findViewById(R.id.tvCallPhone).performClick();
        assertEquals("tel:13900000014", startedIntent(Intent.ACTION_DIAL).getData().toString());
        detail.findViewById(R.id.tvUserAddressInfo).performClick();
        assertEquals("请先安装百度地图或高德地图", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reschedulingPicksAnotherDayAndPeriod() throws Exception {
        ReservationOrderDetailStatusActivity detail = reservation();
        detail.findViewById(R.id.tvModifyTime).performClick();
        View slots = popup("13:30-18:00");
        ((RecyclerView) slots.findViewById(R.id.left_recycler)).getChildAt(1).performClick();
        ((RecyclerView) slots.findViewById(R.id.right_recycler)).getChildAt(1).performClick();
        slots.findViewById(R.id.sureTv).performClick();
        until(() -> order("R2024004", "visitingDay").equals(LocalDate.now().plusDays(2).toString())
                && order("R2024004", "visitingPeriod").equals("13:30-18:00"));
    }

    @Test
    public void cancellingNeedsAReason() throws Exception {
        ReservationOrderDetailStatusActivity detail = reservation();
        detail.findViewById(R.id.tvCancelOrder).performClick();
        View reasons = popup("客户不在家");
        reasons.findViewById(R.id.btnAdd).performClick();
        assertEquals("请选择原因", ShadowToast.getTextOfLatestToast());
        assertEquals("2", order("R2024004", "status"));
        row(reasons, "客户不在家").performClick();
        reasons.findViewById(R.id.btnAdd).performClick();
        dialog("您确定取消订单吗?").findViewById(R.id.submit).performClick();
        until(() -> order("R2024004", "status").equals("5") && detail.isFinishing());
    }

    @Test
    public void smartBoxOrderIsPaidFromTheBalance() throws Exception {
        row(orders(backend, "13800000001", 33, "何女士"), "何女士").findViewById(R.id.tvConfirm).performClick();
        RecycleAsstOrderPayActivity pay = started(RecycleAsstOrderPayActivity.class);
        until(() -> new ViewModelProvider(pay).get(RecycleAsstOrderListViewModel.class).getUserInfo().getValue() != null);
        assertTrue(texts(pay.getWindow().getDecorView()).contains("回收合计: 21.00元"));
        pay.findViewById(R.id.btnPay).performClick();
        View choice = dialog("确认支付");
        tap(choice, "余额支付（可用余额¥1286.50）");
        tap(choice, "确认支付");
        View pass = dialog("请输入支付密码");
        for (String key : "111111".split("")) tap(pass, key);
        until(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("128650", OrdersState.user(backend.server, "1001", "balance"));
        for (String key : "123456".split("")) tap(pass, key);
        until(() -> order("R2024021", "status").equals("6") && pay.isFinishing());
        assertEquals("126550", OrdersState.user(backend.server, "1001", "balance"));
    }

    @Test
    public void smartBoxOrderShowsItsPickupCodeIsEditedAndCancelled() throws Exception {
        row(orders(backend, "13800000001", 32, "郑女士"), "孙先生").performClick();
        RecycleAsstOrderDetailStatusActivity box = started(RecycleAsstOrderDetailStatusActivity.class);
        until(() -> texts(box.getWindow().getDecorView()).contains("孙先生"));
        box.findViewById(R.id.btnHandle).performClick();
        ClaimQrCodeActivity code = started(ClaimQrCodeActivity.class);
        assertTrue(texts(code.getWindow().getDecorView()).contains("C202号箱"));
        box.findViewById(R.id.tvEdit).performClick();
        AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
        OrderScreens.first(edit.getWindow().getDecorView(), EditText.class).setText("12.5");
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> OrdersState.weights(backend.server, "R2024005").equals("12.5"));
        box.findViewById(R.id.tvCancelOrder).performClick();
        dialog("您确定取消订单吗?").findViewById(R.id.submit).performClick();
        until(() -> order("R2024005", "status").equals("5"));
    }

    @Test
    public void clearingOrderShowsTheTruckOnTheMapAndThePacks() throws Exception {
        MainActivityV2 main = backend.mainScreen("13800000001", "123456");
        main.findViewById(R.id.bga_dist).performClick();
        row(OrderScreens.page(main, SubOrderFragment.class, null, 0, "滨江分拣中心"), "浙A12345").performClick();
        ClearedOrderDetailStatusActivity detail = started(ClearedOrderDetailStatusActivity.class);
        View leg = OrderScreens.page(detail, ClearOrderDetailFragment.class, null, 0, "刘师傅");
        assertTrue(texts(leg).contains("60.00"));
        leg.findViewById(R.id.enlarge).performClick();
        SiteRecyclingMapActivity map = started(SiteRecyclingMapActivity.class);
        until(() -> texts(map.getWindow().getDecorView()).contains("1.11km"));
        row(leg, "书本纸").findViewById(R.id.cl_body).performClick();
        PackStatusDetailActivity packs = started(PackStatusDetailActivity.class);
        until(() -> texts(packs.getWindow().getDecorView()).contains("书本纸 S2024003-5|待结算|12.00公斤"));
    }

    @Test
    public void aReservedClearanceIsCancelled() throws Exception {
        MainActivityV2 main = backend.mainScreen("13800000001", "123456");
        main.findViewById(R.id.bga_dist).performClick();
        row(OrderScreens.page(main, SubOrderFragment.class, null, 0, "滨江分拣中心"), "18.00").performClick();
        ClearedOrderDetailStatusActivity detail = started(ClearedOrderDetailStatusActivity.class);
        View leg = OrderScreens.page(detail, ClearOrderDetailFragment.class, null, 0, "S2024005");
        leg.findViewById(R.id.btnOrders).performClick();
        dialog("您确定取消预约订单吗").findViewById(R.id.submit).performClick();
        until(() -> OrdersState.sellOrder(backend.server, "S2024005", "status").equals("0"));
    }
}
