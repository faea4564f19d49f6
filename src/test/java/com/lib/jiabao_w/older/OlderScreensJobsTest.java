/*
 * Robolectric tests that start the app's older screens one by one, each built directly with its
 * intent extras or hosted as a fragment in a bare FragmentActivity, against the StubBackend rule.
 * Screens that need a session first go through login, which signs in and waits for the main-screen
 * intent without building it. Each test then types, taps and delivers activity results by hand,
 * and checks the shown text, the extras of the next started activity, or what OlderState reports
 * the stub server stored. opened, like login, removes intents from the application's
 * started-activity queue as it reads it, and click idles the main looper after each tap.
 */
package com.lib.jiabao_w.older;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.jiabao_w.R;
import com.suke.widget.SwitchButton;
import com.lib.jiabao_w.StubBackend;
import com.lib.jiabao_w.modules.home.HomeFragment;
import com.lib.jiabao_w.modules.new_order.TotalOrderFragment;
import com.lib.jiabao_w.modules.order.OrderSettingActivity;
import com.lib.jiabao_w.ui.home.AttendanceActivity;
import com.lib.jiabao_w.ui.home.ClassDetailActivity;
import com.lib.jiabao_w.ui.login.FillInPersonalInfoActivity;
import com.lib.jiabao_w.ui.login.PasswordLoginFragment;
import com.lib.jiabao_w.ui.login.RegisterActivity;
import com.lib.jiabao_w.ui.main.MainActivity;
import com.lib.jiabao_w.ui.main.MainActivityV2;
import com.lib.jiabao_w.ui.main.MessageCenterActivity;
import com.lib.jiabao_w.ui.main.MyBankCardActivity;
import com.lib.jiabao_w.ui.main.PrivacyPolicyActivity;
import com.lib.jiabao_w.ui.main.house.AddNewCardActivity;
import com.lib.jiabao_w.ui.register.ReviewResultActivity;
import com.lib.jiabao_w.ui.register.ReviewUploadActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lib.jiabao_w.modules.mine.MyRecyclingStationDetailActivity;
import com.lib.jiabao_w.modules.mine.StationNoticeActivity;
import com.lib.jiabao_w.modules.recycler.address.AddressSearchActivity;
import com.lib.jiabao_w.modules.withdrawal.V2WithdrawalActivity;
import com.lib.jiabao_w.ui.main.AppointSortingCenterActivity;
import com.lib.jiabao_w.ui.main.BillingRecordActivity;
import com.lib.jiabao_w.ui.main.ApplyQualificationActivity;
import com.lib.jiabao_w.ui.main.PayResultActivity;
import com.lib.jiabao_w.ui.main.UserCenterActivity;
import com.lib.jiabao_w.ui.main.WeighingActivity;
import com.lib.jiabao_w.ui.main.ApplyChoseScrapTypeActivity;
import com.lib.jiabao_w.ui.main.ConfirmAddressActivity;
import com.lib.jiabao_w.ui.main.SortOrderDetailsActivity;
import com.lib.jiabao_w.ui.main.SortOrderListActivity;
import com.lib.jiabao_w.ui.main.house.TrainingAnswerActivity;
import com.lib.jiabao_w.ui.main.house.TrainingResultActivity;
import com.lib.jiabao_w.modules.mine.StationPhotoManagerActivity;
import com.lib.jiabao_w.modules.order.OrderSearchActivity;
import com.lib.jiabao_w.orders.OrderScreens;
import com.lib.jiabao_w.ui.main.house.ButlerRecruitActivity;
import com.lib.jiabao_w.ui.main.sell.WarehouseActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.OlderState;

import static com.lib.jiabao_w.StubBackend.started;
import static com.lib.jiabao_w.StubBackend.texts;
import static com.lib.jiabao_w.StubBackend.until;
import static com.lib.jiabao_w.StubBackend.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs U1-U19: the older screens no path from the start reaches, each started directly as a caller would.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensJobsTest {
    /**
     * Each test gets its own stub server; OlderState reads its recorded state for the assertions.
     */
    @Rule
    public StubBackend backend = new StubBackend();

    /** Logs in through the login screen (the session cookie and saved user), without opening the main screen. */
    static void login(String phone, String password) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The session comes from logIn; the wait below only confirms that login finished by
        // starting MainActivityV2.
        StubBackend.logIn(phone, password);
        Intent[] main = new Intent[1];
        until(() -> {
            // Intents without a component are skipped, and non-matching ones are dropped from the
            // queue.
            for (Intent i = shadowOf(app).getNextStartedActivity(); main[0] == null && i != null; i = shadowOf(app).getNextStartedActivity()) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(MainActivityV2.class.getName())) main[0] = i;
            }
            return main[0] != null;
        });
    }

    static <T extends Activity> T start(Class<T> type) {
        // setup runs the full create, start, resume and visible sequence, so the screen has loaded
        // its views before the test touches them.
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Hosts a fragment as an activity adds it while it is created. */
    static FragmentActivity host(Fragment fragment) {
        // The fragment is added right after create and before start, as an activity would in
        // onCreate, so it is attached by the time the host resumes.
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).create();
        c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        return c.start().resume().visible().get();
    }

    /** Clicks a view, then lets the main looper run (ButterKnife re-enables clicks there). */
    static void click(View v) {
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static String shown(Activity a, String expected) throws InterruptedException {
        try {
            until(() -> texts(a.getWindow().getDecorView()).contains(expected));
        } catch (AssertionError e) {
            // Rethrown with every text on the screen, so a failed wait shows what was there
            // instead.
            throw new AssertionError("no " + expected + " in " + texts(a.getWindow().getDecorView()), e);
        }
        return texts(a.getWindow().getDecorView());
    }

    /** Clicks the first view under root showing exactly this text. */
    static void tap(View root, String text) {
        // withText gives null when no view shows the text, which is turned into an error naming
        // the texts that were found.
        View v = StubBackend.withText(root, text);
        if (v == null) throw new AssertionError("no view shows " + text + " in " + texts(root));
        click(v);
    }

    /** Waits until the app starts an activity of this class, and hands back its intent. */
    static Intent opened(Class<?> type) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] found = new Intent[1];
        until(() -> {
            // Skips implicit intents, which have no component, and drops intents for other
            // classes.
            for (Intent i = shadowOf(app).getNextStartedActivity(); found[0] == null && i != null; i = shadowOf(app).getNextStartedActivity()) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void u1PasswordLoginOpensTheOlderMainScreen() throws Exception {
        FragmentActivity host = host(new PasswordLoginFragment());
        // Taps login with the fragment's fields as it fills them; the older MainActivity must open
        // and show 回收之家.
        click(host.findViewById(R.id.btn_login));
        MainActivity main = started(MainActivity.class);
        assertTrue(texts(main.getWindow().getDecorView()).contains("回收之家"));
    }

    @Test
    public void u2PersonalInfoEnablesNextOnceFilled() {
        FillInPersonalInfoActivity a = start(FillInPersonalInfoActivity.class);
        // Next stays disabled until the nickname, gender and birthday are all set; each picker is
        // closed with its 完成 button.
        assertTrue(!a.findViewById(R.id.btn_next).isEnabled());
        ((EditText) a.findViewById(R.id.et_nickname)).setText("小张");
        click(a.findViewById(R.id.tv_gender));
        tap(a.getWindow().getDecorView(), "完成");
        click(a.findViewById(R.id.tv_birthday));
        tap(a.getWindow().getDecorView(), "完成");
        assertTrue(a.findViewById(R.id.btn_next).isEnabled());
    }

    @Test
    public void u3RegisterHelpShowsTheReviewProgress() throws Exception {
        // The third account is still awaiting approval, so the register screen offers 查看审核进度,
        // which leads to the result screen showing the reviewing string.
        login("13800000003", "654321");
        RegisterActivity a = start(RegisterActivity.class);
        shown(a, "查看审核进度");
        click(a.findViewById(R.id.btn_submit));
        ReviewResultActivity result = started(ReviewResultActivity.class);
        assertTrue(texts(result.getWindow().getDecorView()).contains(result.getString(R.string.tv_reviewing)));
    }

    @Test
    public void u6MessageCentreListsMyMessages() throws Exception {
        login("13800000001", "123456");
        MessageCenterActivity centre = start(MessageCenterActivity.class);
        shown(centre, "系统公告");
        // The empty-list hint may exist in the layout, so the test checks that it is hidden rather
        // than absent.
        assertFalse(withText(centre.getWindow().getDecorView(), "你还没有收到消息喔").isShown());
    }

    @Test
    public void u7AddedBankCardIsListed() throws Exception {
        // The fifth account has no bank card and sees the empty hint; logging in again as the
        // first account switches the session within the same test.
        login("13800000005", "123456");
        MyBankCardActivity none = start(MyBankCardActivity.class);
        shown(none, "当前暂无可用银行卡");
        assertTrue(withText(none.getWindow().getDecorView(), "当前暂无可用银行卡").isShown());
        login("13800000001", "123456");
        MyBankCardActivity cards = start(MyBankCardActivity.class);
        shown(cards, "尾号 3445");
        AddNewCardActivity add = start(AddNewCardActivity.class);
        click(add.findViewById(R.id.ll_select_bank));
        // The bank choice is delivered as a result with an id and a bank name, without opening the
        // bank list.
        shadowOf(add).receiveResult(new Intent(add, com.lib.jiabao_w.ui.main.SelectBankActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("id", "2").putExtra("bankName", "中国建设银行"));
        ((EditText) add.findViewById(R.id.et_name)).setText("张师傅");
        ((EditText) add.findViewById(R.id.et_bank_number)).setText("6217000010012345678");
        // The right-hand title button submits the card; the new list shows its last four digits,
        // 5678 of 6217000010012345678.
        click(add.findViewById(R.id.title_text_right));
        until(add::isFinishing);
        shown(start(MyBankCardActivity.class), "尾号 5678");
    }

    @Test
    public void u4IdCardPhotosGoToReview() throws Exception {
        login("13800000003", "654321");
        Bundle region = new Bundle();
        region.putString("province", "浙江省");
        region.putString("city", "杭州市");
        region.putString("district", "西湖区");
        // Extras as the previous registration step would pass them: name, ID number and a region
        // bundle.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ReviewUploadActivity.class).putExtra("user_name", "王大件")
                .putExtra("id_card", "330106199001011234").putExtra("region", region);
        ReviewUploadActivity a = Robolectric.buildActivity(ReviewUploadActivity.class, in).setup().get();
        File photo = File.createTempFile("idcard", ".png");
        // The image is written with the JVM's own imaging classes, a real 64×40 PNG on disk.
        ImageIO.write(new BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB), "png", photo);
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        int[] slots = {R.id.img_upload_positive, R.id.img_upload_back, R.id.img_upload_hold};
        // Granted up front so choosing a photo opens the picker instead of a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        for (int i = 0; i < slots.length; i++) {
            Thread.sleep(850); // the picker ignores a second open within 800 ms
            click(a.findViewById(slots[i]));
            // Each slot opens the same popup, whose select_photo option starts the picker for a
            // result.
            click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.select_photo));
            Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
            shadowOf(a).receiveResult(pick, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
            // Copied into a final local for the lambda; the wait needs the server's upload count
            // to reach this slot's number and the progress dialog to close.
            int uploaded = i + 1;
            until(() -> OlderState.uploads(backend.server) == uploaded && !ShadowDialog.getLatestDialog().isShowing());
        }
        // Submit becomes enabled only after all three ID photos are uploaded; the result screen
        // then receives status 4.
        until(() -> a.findViewById(R.id.btn_submit).isEnabled());
        click(a.findViewById(R.id.btn_submit));
        assertEquals("4", opened(ReviewResultActivity.class).getStringExtra("status"));
    }

    @Test
    public void u5UserCentreShowsNameAndBalance() throws Exception {
        login("13800000001", "123456");
        // Built with type 2; the screen must show the balance 1286.5 and the name.
        UserCenterActivity a = Robolectric.buildActivity(UserCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserCenterActivity.class).putExtra("type", 2)).setup().get();
        assertTrue(shown(a, "1286.5").contains("张师傅"));
    }

    @Test
    public void u8RecyclingTabListsMyPointOrders() throws Exception {
        login("13800000001", "123456");
        shown(start(MainActivity.class), "冯先生");
    }

    @Test
    public void u9WeighingPaysTheCustomerFromTheBalance() throws Exception {
        login("13800000001", "123456");
        // With a guidance price of 1.20 and 10 entered as the weight, 12 is 10 × 1.20, the amount
        // typed as the payment.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), WeighingActivity.class).putExtra("customer_id", "C1")
                .putExtra("category_id", "11").putExtra("category_name", "黄纸板").putExtra("category_Guidance_price", "1.20");
        WeighingActivity a = Robolectric.buildActivity(WeighingActivity.class, in).setup().get();
        ((EditText) a.findViewById(R.id.et_scrap_weight)).setText("10");
        ((EditText) a.findViewById(R.id.et_payment_amount)).setText("12");
        click(a.findViewById(R.id.tv_payment));
        assertEquals("1", opened(PayResultActivity.class).getStringExtra("result"));
        // Balances are kept in cents, so paying 12.00 from 1286.50 leaves 128650 − 1200 = 127450.
        assertEquals(128650 - 1200, OlderState.balance(backend.server, "1001"));
        assertEquals("6", OlderState.lastOrder(backend.server, "1001"));
        assertEquals("8", OlderState.status(backend.server, "R2024021"));
    }

    @Test
    public void u10SortingCentreAppointmentBooksTheStock() throws Exception {
        login("13800000001", "123456");
        AppointSortingCenterActivity a = start(AppointSortingCenterActivity.class);
        // The pickup-time picker is confirmed with its default choice.
        StubBackend.tap(a.findViewById(R.id.rl_Pickup_time));
        until(() -> StubBackend.withText(a.getWindow().getDecorView(), "确定") != null);
        tap(a.getWindow().getDecorView(), "确定");
        StubBackend.tap(a.findViewById(R.id.rl_Choose_waste));
        WarehouseActivity stock = started(WarehouseActivity.class);
        RecyclerView list = stock.findViewById(R.id.recycle_warehouse);
        // Waits for the single stock item to be both listed and laid out before clicking it.
        until(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        click(stock.findViewById(R.id.tv_ok));
        // The result WarehouseActivity set is handed to the appointment screen by hand, taken from
        // the stock screen's shadow.
        shadowOf(a).receiveResult(new Intent(a, WarehouseActivity.class), Activity.RESULT_OK, shadowOf(stock).getResultIntent());
        click(a.findViewById(R.id.btn_confirm));
        // Waits until the server's sale records for user 1001 include 1:2 and number eight.
        until(() -> OlderState.sells(backend.server, "1001").contains("1:2") && OlderState.sells(backend.server, "1001").size() == 8);
    }

    @Test
    public void u11ButlerRecruitLeadsToTheApplication() throws Exception {
        login("13800000001", "123456");
        ButlerRecruitActivity a = start(ButlerRecruitActivity.class);
        // Register stays disabled until the agreement box is ticked.
        assertTrue(!a.findViewById(R.id.btn_register).isEnabled());
        StubBackend.tap(a.findViewById(R.id.cb_agree));
        StubBackend.tap(a.findViewById(R.id.btn_register));
        opened(ApplyQualificationActivity.class);
    }

    @Test
    public void u13BillingRecordListsSalesAndPayments() throws Exception {
        login("13800000001", "123456");
        // The billing list must show both sale income and recycling payments.
        assertTrue(shown(start(BillingRecordActivity.class), "卖货收入").contains("回收支付"));
    }

    @Test
    public void u16OldWithdrawalTakesFromTheBalance() throws Exception {
        login("13800000001", "123456");
        // The balance and bound accounts arrive as extras, with Alipay marked bound and WeChat Pay
        // not.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), V2WithdrawalActivity.class).putExtra("account", "1286.50")
                .putExtra("is_bind_alipay", "1").putExtra("is_bind_wxpay", "0");
        V2WithdrawalActivity a = Robolectric.buildActivity(V2WithdrawalActivity.class, in).setup().get();
        ((EditText) a.findViewById(R.id.et_payment_amount)).setText("200");
        click(a.findViewById(R.id.tv_payment));
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Splitting 123456 on the empty pattern gives the six one-digit strings 1 to 6, each
        // tapped on the dialog's keypad.
        for (String d : "123456".split("")) tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), d);
        // A 200 withdrawal is 20000 cents off 128650.
        until(() -> OlderState.balance(backend.server, "1001") == 128650 - 20000);
    }

    @Test
    public void u17AddressSearchFindsPlacesInTheCity() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), AddressSearchActivity.class).putExtra("province", "浙江省").putExtra("city", "杭州市").putExtra("area", "西湖区");
        AddressSearchActivity a = Robolectric.buildActivity(AddressSearchActivity.class, in).setup().get();
        ((EditText) a.findViewById(R.id.edit_search)).setText("广场");
        // The search runs on the main looper once the text changes, so idling lets its results
        // reach the list; no login is needed.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(texts(a.findViewById(R.id.recyclerView)).contains("武林广场"));
    }

    @Test
    public void u18StationNoticeIsPublished() throws Exception {
        login("13800000001", "123456");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), MyRecyclingStationDetailActivity.class).putExtra("stationId", "201");
        MyRecyclingStationDetailActivity a = Robolectric.buildActivity(MyRecyclingStationDetailActivity.class, in).setup().get();
        shown(a, "滨江花园回收站");
        click(a.findViewById(R.id.notice));
        StationNoticeActivity notice = started(StationNoticeActivity.class);
        ((EditText) notice.findViewById(R.id.et_feedback)).setText("周日休息");
        click(notice.findViewById(R.id.btnOrders));
        until(notice::isFinishing);
        // A fresh detail screen is built from the same intent, so the notice must come back from
        // the server rather than from the old screen.
        shown(Robolectric.buildActivity(MyRecyclingStationDetailActivity.class, in).setup().get(), "周日休息");
    }

    @Test
    public void u10SortingOrderListShowsItsOrdersAndTheirTotal() throws Exception {
        login("13800000001", "123456");
        RecyclerView list = start(SortOrderListActivity.class).findViewById(R.id.recyclerView);
        // The stub has four sorting orders; the first one's detail must show a weight and total in
        // the pattern 共…公斤，合计金额…元.
        until(() -> list.getAdapter().getItemCount() == 4 && list.getChildCount() > 0);
        StubBackend.tap(list.getChildAt(0));
        SortOrderDetailsActivity detail = started(SortOrderDetailsActivity.class);
        String shown = shown(detail, "合计金额");
        assertTrue(shown, shown.matches(".*共[\\d.]+公斤，合计金额[\\d.]+元.*"));
        StubBackend.tap(detail.findViewById(R.id.back_op));
        // The back button finishes the detail screen.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void u11ApplicationTakesTheCategoriesAndAnAddressFromTheSearch() throws Exception {
        // Uses the second account for the qualification application.
        login("13800000002", "123456");
        ApplyQualificationActivity a = start(ApplyQualificationActivity.class);
        StubBackend.tap(a.findViewById(R.id.ll_Waste_category));
        ApplyChoseScrapTypeActivity types = started(ApplyChoseScrapTypeActivity.class);
        RecyclerView list = types.findViewById(R.id.recyclerView);
        // Waits until the first category row, 纸类, is laid out.
        until(() -> list.getChildCount() > 0 && texts(list).startsWith("纸类"));
        SwitchButton paper = list.getChildAt(0).findViewById(R.id.sb_right);
        StubBackend.tap(paper);
        paper.toggle(false); // the switch turns on a touch, not on a click
        types.onBackPressed();
        // Leaving the type screen returns the chosen categories as a JSON map of id to name.
        assertEquals("{\"1\":\"纸类\"}", shadowOf(types).getResultIntent().getStringExtra("map"));
        StubBackend.tap(a.findViewById(R.id.ll_city_list));
        ConfirmAddressActivity address = started(ConfirmAddressActivity.class);
        ((EditText) address.findViewById(R.id.et_search)).setText("滨江花园");
        StubBackend.tap(address.findViewById(R.id.tv_search));
        until(() -> texts(address.findViewById(R.id.rv_address)).contains("浙江省杭州市滨江区江南大道100号"));
        StubBackend.tap(address.findViewById(R.id.btn_confirm));
        // The address result is delivered with request code 101; the location field then shows the
        // address's province, city and district, 浙江省杭州市滨江区.
        shadowOf(a).receiveResult(new Intent(a, ConfirmAddressActivity.class), 101, shadowOf(address).getResultIntent());
        assertEquals("浙江省杭州市滨江区", ((TextView) a.findViewById(R.id.tv_location)).getText().toString());
    }

    @Test
    public void u11RightQuizAnswersPassTheTraining() throws Exception {
        login("13800000001", "123456");
        TrainingAnswerActivity a = start(TrainingAnswerActivity.class);
        RecyclerView list = a.findViewById(R.id.recycle_subject);
        until(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() > 0);
        // The right choices for the three questions, by position; each is scrolled into view and
        // the looper idled so its view holder exists before tapping.
        int[] right = {R.id.rb1, R.id.rb2, R.id.rb2};
        for (int i = 0; i < right.length; i++) {
            list.scrollToPosition(i);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            StubBackend.tap(list.findViewHolderForAdapterPosition(i).itemView.findViewById(right[i]));
        }
        StubBackend.tap(a.findViewById(R.id.btn_submit));
        // All three right gives a score of 100 on the result screen.
        assertEquals("100", opened(TrainingResultActivity.class).getStringExtra("fraction"));
    }

    @Test
    public void u15OrderSearchShowsTheFoundOrders() throws Exception {
        // Opens the main screen first; the fragment below is hosted on its own afterwards.
        backend.mainScreen("13800000001", "123456");
        FragmentActivity orders = host(new TotalOrderFragment());
        assertFalse(orders.findViewById(R.id.clAuth).isShown()); // 去认证 is for a collector not yet verified
        StubBackend.tap(orders.findViewById(R.id.searchOrder));
        OrderSearchActivity search = started(OrderSearchActivity.class);
        ((EditText) search.findViewById(R.id.edit_search)).setText("13900000014");
        StubBackend.tap(search.findViewById(R.id.tv_search));
        RecyclerView list = search.findViewById(R.id.llOrderList).findViewById(R.id.recyclerView);
        until(() -> list.getChildCount() > 0);
        // While results show, the result list is visible and the filters are hidden; the phone
        // number finds exactly one order, 郑女士's.
        assertTrue(search.findViewById(R.id.llOrderList).isShown());
        assertFalse(search.findViewById(R.id.radio_today).isShown() || search.findViewById(R.id.box_door_recycling).isShown());
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(texts(list), texts(list).contains("郑女士"));

        StubBackend.tap(search.findViewById(R.id.tv_search)); // 取消: back to the filters, 大件回收 alone
        ((EditText) search.findViewById(R.id.edit_search)).setText("");
        StubBackend.tap(search.findViewById(R.id.box_big_recycling));
        StubBackend.tap(search.findViewById(R.id.tv_search));
        until(() -> OrderScreens.onlyOfType(list, "4"));

        StubBackend.tap(search.findViewById(R.id.tv_search)); // 取消: back to the filters, 今日 for 先生's orders
        // Unticks 大件回收 again so only the text and the 今日 choice filter this search.
        StubBackend.tap(search.findViewById(R.id.box_big_recycling));
        ((EditText) search.findViewById(R.id.edit_search)).setText("先生");
        StubBackend.tap(search.findViewById(R.id.radio_today));
        StubBackend.tap(search.findViewById(R.id.tv_search));
        until(() -> texts(list).contains("先生"));
        // Those four customers must not appear when only today's orders are searched.
        assertFalse(texts(list), texts(list).matches(".*(孙|卫|沈|杨)先生.*"));
    }

    @Test
    public void u18TwoStationPhotosAreTwoPhotos() throws Exception {
        login("13800000001", "123456");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), StationPhotoManagerActivity.class).putExtra("stationId", "201");
        StationPhotoManagerActivity a = Robolectric.buildActivity(StationPhotoManagerActivity.class, in).setup().get();
        ArrayList<LocalMedia> photos = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            File photo = File.createTempFile("station", ".png");
            ImageIO.write(new BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB), "png", photo);
            LocalMedia media = new LocalMedia();
            // Each photo is its own file, set only as the compress path.
            media.setCompressPath(photo.getPath());
            photos.add(media);
        }
        // Calls onActivityResult directly with the picker's request code, as if the picker had
        // returned both photos.
        shadowOf(a).callOnActivityResult(com.luck.picture.lib.config.PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, PictureSelector.putIntentResult(photos));
        RecyclerView grid = a.findViewById(R.id.recyclerView);
        // Exactly two grid items must come from two photos.
        until(() -> grid.getAdapter().getItemCount() == 2);
    }

    @Test
    public void u12ClassDetailOpensAttendance() throws Exception {
        // No login; the class detail screen opens attendance, whose list holds 20 entries.
        click(start(ClassDetailActivity.class).findViewById(R.id.btn_attendance));
        RecyclerView list = started(AttendanceActivity.class).findViewById(R.id.recycler_view);
        assertEquals(20, list.getAdapter().getItemCount());
    }

    @Test
    public void u14OldHomeShowsTheStock() throws Exception {
        login("13800000001", "123456");
        // The old home fragment, hosted alone, must show the stock figure 115.00.
        shown(host(new HomeFragment()), "115.00");
    }

    @Test
    public void u15OrderSettingSwitchesTheNewOrderMessages() throws Exception {
        login("13800000001", "123456");
        FragmentActivity host = host(new TotalOrderFragment());
        click(host.findViewById(R.id.orderSetting));
        OrderSettingActivity settings = started(OrderSettingActivity.class);
        ((SwitchButton) settings.findViewById(R.id.switchOrderMessage)).toggle(false);
        until(() -> OlderState.notice(backend.server, "1001").equals("0"));
    }

    @Test
    public void u19PrivacyPolicyLoadsThePage() {
        // No login; the policy screen's WebView must have loaded a URL ending in
        // privacy-policy.html.
        WebView web = start(PrivacyPolicyActivity.class).findViewById(R.id.webview);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("privacy-policy.html"));
    }
}
