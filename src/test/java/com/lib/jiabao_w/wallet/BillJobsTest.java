package com.lib.jiabao_w.wallet;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.jiabao.modules.bill.checkout.CheckOutListActivity;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.StubBackend;
import com.lib.jiabao_w.modules.bill.BillingRecordActivity;
import com.lib.jiabao_w.modules.bill.fragment.BillRecordFragment;
import com.lib.jiabao_w.modules.mine.MyFragment;
import com.lib.jiabao_w.modules.mine.finance.AccountCheckActivity;
import com.lib.jiabao_w.modules.mine.finance.AccountCheckFragment;
import com.lib.jiabao_w.modules.mine.finance.AccountDetailFragment;
import com.lib.jiabao_w.modules.mine.finance.NoPayAccountActivity;
import com.lib.jiabao_w.modules.order.detail.ClearedOrderDetailStatusActivity;
import com.lib.jiabao_w.modules.order.detail.ReceiptActivity;
import com.lib.jiabao_w.modules.withdrawal.BaozhenjinActivity;
import com.lib.jiabao_w.modules.withdrawal.BaozhenjinDetailActivity;
import com.lib.jiabao_w.modules.withdrawal.BaozhenjinDetailSubActivity;
import com.lib.jiabao_w.ui.asset.MyMoneybagActivity;
import com.lib.jiabao_w.ui.main.MainActivityV2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.lib.jiabao_w.StubBackend.page;
import static com.lib.jiabao_w.StubBackend.started;
import static com.lib.jiabao_w.StubBackend.texts;
import static com.lib.jiabao_w.StubBackend.until;
import static com.lib.jiabao_w.StubBackend.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 41-45: reconciling settlements, bill details with pending bills and a receipt, the bill record list and its
 * filter, deposits by month down to their orders, and hand-in records with their detail.
 */
@RunWith(RobolectricTestRunner.class)
public class BillJobsTest {
    @Rule
    public StubBackend backend = new StubBackend();

    /** The my page after logging in as the recycler, with its figures loaded. */
    MainActivityV2 myPage() throws Exception {
        MainActivityV2 main = backend.mainScreen("13800000001", "123456");
        main.findViewById(R.id.bga_home).performClick();
        page(main, MyFragment.class, "1286.50");
        return main;
    }

    /**
     * Waits for the whole window's text to contain the expected string, then reads the window
     * again and returns that text for further checks.
     */
    static String shown(Activity a, String expected) throws InterruptedException {
        until(() -> texts(a.getWindow().getDecorView()).contains(expected));
        return texts(a.getWindow().getDecorView());
    }

    @Test
    public void reconcileShowsBalanceAndSettlementsAndOpensAClearingOrder() throws Exception {
        myPage().findViewById(R.id.look_account).performClick();
        AccountCheckActivity check = started(AccountCheckActivity.class);
        String all = page(check, AccountCheckFragment.class, "1286.50");
        assertTrue(all, all.contains("黄纸板") && all.contains("饮料瓶"));
        // Once settlements have loaded, none of the three empty-state views, for the waiting,
        // finished and paged lists, is shown.
        for (int empty : new int[] {R.id.tv_wait_empty, R.id.tv_finish_empty, R.id.tv_page_empty}) assertFalse(check.findViewById(empty).isShown());
        check.findViewById(R.id.tv_finish).performClick();
        // The finished tab shows the 废铁 row. Switching to the waiting tab must replace the list,
        // so its text has the collection point and no longer that row.
        until(() -> texts(check.findViewById(R.id.page_recyclerview)).contains("废铁"));
        check.findViewById(R.id.tv_wait_pay).performClick();
        until(() -> texts(check.findViewById(R.id.page_recyclerview)).contains("星光小区回收点"));
        String waiting = texts(check.findViewById(R.id.page_recyclerview));
        assertFalse(waiting, waiting.contains("废铁"));
        RecyclerView rows = check.findViewById(R.id.page_recyclerview);
        // Only the rows the RecyclerView has laid out are searched; clicking the matching row
        // opens its clearing order.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains("星光小区回收点")) rows.getChildAt(i).performClick();
        }
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ClearedOrderDetailStatusActivity.class.getName(), opened.getComponent().getClassName());
        // The settlement number is carried in the extras. Their string form is searched, so the
        // key it sits under does not matter.
        assertTrue(opened.getExtras().toString(), opened.getExtras().toString().contains("S2024003"));
    }

    @Test
    public void billDetailsPendingBillsAndAReceipt() throws Exception {
        myPage().findViewById(R.id.look_account).performClick();
        AccountCheckActivity check = started(AccountCheckActivity.class);
        page(check, AccountCheckFragment.class, "1286.50");
        check.findViewById(R.id.tv_account_detail).performClick();
        // The test waits for the detail fragment's +60.00 entry; the header sums that income.
        String bills = page(check, AccountDetailFragment.class, "+60.00");
        assertTrue(bills, bills.contains("收入:￥60.00"));
        View detail = null;
        // The fragment's root view is taken from the fragment manager; if several detail fragments
        // existed, the last one would win.
        for (Fragment f : check.getSupportFragmentManager().getFragments()) if (f instanceof AccountDetailFragment) detail = f.getView();
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        until(() -> {
            // The -47.16 row lies below the first screen. Each failed check scrolls down half the
            // list's height, and the next check sees the newly bound rows.
            if (!texts(list).contains("-47.16")) list.scrollBy(0, list.getHeight() / 2);
            return texts(list).contains("-47.16");
        });
        detail.findViewById(R.id.pend).performClick();
        NoPayAccountActivity pending = started(NoPayAccountActivity.class);
        shown(pending, "￥170.00");
        // The pending screen shows its total and keeps its empty-state text hidden.
        assertFalse(withText(pending.getWindow().getDecorView(), "无未结算货款记录").isShown());
        // The detail list is still alive under the pending screen, so its -47.16 row can be
        // clicked to open the receipt.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("-47.16")) list.getChildAt(i).performClick();
        }
        ReceiptActivity shownReceipt = started(ReceiptActivity.class);
        String receipt = shown(shownReceipt, "付款给-冯先生");
        assertTrue(receipt, receipt.contains("R2024007"));
        ViewGroup rows = shownReceipt.findViewById(R.id.clAddress);
        // Idling lets layout run so the address rows have real positions. Each row must start at
        // or below the previous row's bottom, so no two overlap.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (int i = 1; i < rows.getChildCount(); i++) assertTrue(rows.getChildAt(i).getTop() >= rows.getChildAt(i - 1).getBottom());
        assertTrue(texts(rows), texts(rows).contains("滨江便民超市")); // 回收商户, the order's own

        // after a rotation the month picker opens on the new screen, not on the one that is gone
        NoPayAccountActivity turned = Robolectric.buildActivity(NoPayAccountActivity.class, pending.getIntent()).setup().recreate().get();
        StubBackend.tap(turned.findViewById(R.id.tvYear));
        // The popup's content view must belong to the recreated activity, compared by identity.
        assertSame(turned, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().getContext());
    }

    @Test
    public void billRecordListFiltersIncome() throws Exception {
        myPage().findViewById(R.id.goWallet).performClick();
        StubBackend.tap(started(MyMoneybagActivity.class).findViewById(R.id.ll_green_money_record));
        BillingRecordActivity bills = started(BillingRecordActivity.class);
        // Before filtering, the list must show both the +60.00 income it is waited on by and the
        // -47.16 expense.
        String all = page(bills, BillRecordFragment.class, "+60.00");
        assertTrue(all, all.contains("-47.16"));
        // The filter popup is held by the fragment's view model, so the fragment is fetched from
        // its container to reach it.
        BillRecordFragment fragment = (BillRecordFragment) bills.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        bills.findViewById(R.id.title_right).performClick();
        View filter = fragment.getViewModel().getPopWindowFilter().getPopupWindow().getContentView();
        StubBackend.tap(filter.findViewById(R.id.income));
        StubBackend.tap(filter.findViewById(R.id.sureTv));
        // Picking income and confirming reloads the list. The expense leaving it is the sign the
        // filter applied, and the income must still be there.
        until(() -> !texts(bills.findViewById(R.id.recyclerView)).contains("-47.16"));
        assertTrue(texts(bills.findViewById(R.id.recyclerView)).contains("+60.00"));
    }

    @Test
    public void depositsByMonthOpenTheirDetailAndOrders() throws Exception {
        myPage().findViewById(R.id.goWallet).performClick();
        MyMoneybagActivity wallet = started(MyMoneybagActivity.class);
        StubBackend.tap(wallet.findViewById(R.id.layout_bzj));
        BaozhenjinActivity deposits = started(BaozhenjinActivity.class);
        shown(deposits, "结算-纸类");
        // The deposit balance must read -185.16 once the entries have loaded.
        assertEquals("-185.16", ((TextView) deposits.findViewById(R.id.tv_balance)).getText().toString());
        RecyclerView months = deposits.findViewById(R.id.recyclerview);
        // Each month row holds its own nested list. Only the first month's list is searched, and
        // its matching entry's tvDetail opens the detail.
        RecyclerView first = months.getChildAt(0).findViewById(R.id.rv_list);
        for (int i = 0; i < first.getChildCount(); i++) {
            if (texts(first.getChildAt(i)).contains("纸类")) first.getChildAt(i).findViewById(R.id.tvDetail).performClick();
        }
        BaozhenjinDetailActivity detail = started(BaozhenjinDetailActivity.class);
        String figures = shown(detail, "60.00元");
        // The detail shows both figures and the sorting centre; llClear1 then opens its orders,
        // down to S2024001.
        assertTrue(figures, figures.contains("36.00元") && figures.contains("滨江分拣中心"));
        StubBackend.tap(detail.findViewById(R.id.llClear1));
        shown(started(BaozhenjinDetailSubActivity.class), "订单号：S2024001");
    }

    @Test
    public void handInRecordsOfTheMonthOpenTheirDetail() throws Exception {
        myPage().findViewById(R.id.my_check_out).performClick();
        CheckOutListActivity records = started(CheckOutListActivity.class);
        shown(records, "￥47.16");
        RecyclerView list = records.findViewById(R.id.rv_check_out);
        // The row showing ￥47.16 opens a dialog rather than a screen, so the check waits on the
        // latest dialog's text.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("￥47.16")) list.getChildAt(i).performClick();
        }
        until(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("R2024007 冯先生"));
    }
}
