/*
 * Robolectric tests that drive the collector app's screens against StubBackend and check both what
 * the screens show and what WeighingState records on the server side. Most tests log in with
 * mainScreen, reach a resident through a scanned or typed code, then find the
 * BaseCategoryWeighPackFragment inside the opened activity and weigh a category row in its popup.
 * Scale readings arrive as ASCII bytes passed to BluetoothClient.feedNotify, and payment goes
 * through the pay dialog. Helpers poll with until because loading and Bluetooth events finish
 * later on the looper. devices() resets the shared Bluetooth state before each test, so one test's
 * connection or reading never leaks into the next.
 */
package com.lib.jiabao_w.weigh;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.caysn.autoreplyprint.AutoReplyPrint;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.model.BleGattCharacter;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.model.BleGattService;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.StubBackend;
import com.lib.jiabao_w.bluetooth.BTSecondHelper;
import com.lib.jiabao_w.bluetooth.BlueToothDeviceAddActivity;
import com.lib.jiabao_w.bluetooth.BlueToothFactory;
import com.lib.jiabao_w.modules.identify.CameraQrActivity;
import com.lib.jiabao_w.modules.mine.MyFragment;
import com.lib.jiabao_w.modules.home.orders.verify.VerifyPhoneInPutActivity;
import com.lib.jiabao_w.modules.qrcode.CameraScanActivity;
import com.lib.jiabao_w.modules.qrcode.CameraScanEmptyActivity;
import com.lib.jiabao_w.modules.recycler.RecyclerTypeActivity;
import com.lib.jiabao_w.modules.weigh.base.BaseCategoryWeighPackFragment;
import com.lib.jiabao_w.modules.weigh.large.LargeRecycleActivity;
import com.lib.jiabao_w.modules.weigh.pointrecovery.PointRecoveryActivity;
import com.lib.jiabao_w.modules.weigh.resourcepack.ResourcePackActivity;
import com.lib.jiabao_w.ui.main.MainActivityV2;
import com.lib.jiabao_w.ui.main.PayResultActivity;
import com.lib.jiabao_w.ui.main.ScanUserInfoActivity;
import com.lib.jiabao_w.ui.main.UserActivateActivity;
import com.lib.jiabao_w.ui.main.BindVillageActivity;
import com.lib.jiabao_w.ui.main.recycling.DeviceBindActivity;
import com.lib.jiabao_w.ui.mine.SettingActivity;
import com.lib.jiabao_w.viewmodels.ReserveOrderListViewModel;
import com.obrinia.common.util.SpEditor;
import com.suke.widget.SwitchButton;
import com.contrarywind.view.WheelView;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.UUID;
import java.nio.charset.StandardCharsets;

import stubserver.WeighingState;

import static com.lib.jiabao_w.StubBackend.started;
import static com.lib.jiabao_w.StubBackend.tap;
import static com.lib.jiabao_w.StubBackend.texts;
import static com.lib.jiabao_w.StubBackend.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 22-27 and 79: scanning a resident, activating a card, point, door-to-door and big-item
 * recycling, packing with a label, binding a scale; weights come from the scale stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WeighJobsTest {
    /**
     * Prefix of a resident's QR content; tests append a card id such as C3001 (known), C3002 (not
     * yet activated) or C9999 (unknown).
     */
    private static final String CODE = "http://www.recycler.example/resources/app/index.html?userid=";
    /**
     * Address of the scale the weighing screens connect to without opening the bind screen, unlike
     * the address used in unboundScaleIsBoundToAStation.
     */
    private static final String SCALE = "C8:FD:19:00:00:01";

    /**
     * The rule gives each test a backend whose server the WeighingState below reads and changes.
     */
    @Rule
    public StubBackend backend = new StubBackend();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Rebuilt in devices() for each test, so balances, orders and bundles start from the server's
     * seeded values.
     */
    private WeighingState state;

    @Before
    public void devices() {
        state = new WeighingState(backend.server);
        // Closes whichever Bluetooth helper the factory currently returns, so a helper chosen or
        // connected by an earlier test does not carry over.
        BlueToothFactory.setBlueTooth().close();
        BluetoothClient.reset();
        // The connection state and last reading are static LiveData shared across tests; resetting
        // them makes waits such as connectWeightState == 2 or an etWeight value depend only on
        // this test's events.
        BlueToothFactory.connectWeightState.setValue(-1);
        BlueToothFactory.readWeight.setValue("");
        // GPS is reported as enabled and the camera permission granted up front, so location
        // checks and the scan screens never stop at a prompt.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Home 扫码回收 → point recycling → the camera, which reads the code. */
    private void scan(String code) throws Exception {
        // Logs in as the collector account and waits for the home scan entry before tapping it.
        MainActivityV2 main = backend.mainScreen("13800000001", "123456");
        until(() -> main.findViewById(R.id.tvScanCode) != null);
        tap(main.findViewById(R.id.tvScanCode));
        scanFrom(started(RecyclerTypeActivity.class), code);
    }

    /**
     * Split out from scan so a test that is already on RecyclerTypeActivity, such as after a
     * payment result, can scan again without going back home.
     */
    private void scanFrom(RecyclerTypeActivity types, String code) throws Exception {
        tap(types.findViewById(R.id.point));
        CameraScanActivity camera = started(CameraScanActivity.class);
        DecoratedBarcodeView view = camera.findViewById(R.id.zxing_barcode_scanner);
        // The barcode view's callback is set only once decoding starts, so the poll waits for it
        // before a QR result is delivered by hand.
        until(() -> callback(view) != null);
        callback(view).barcodeResult(new BarcodeResult(new Result(code, null, null, BarcodeFormat.QR_CODE), null));
    }

    /**
     * Reads the private callback field of the inner barcode view by reflection; a missing field
     * surfaces as an AssertionError rather than a checked exception.
     */
    private static BarcodeCallback callback(DecoratedBarcodeView view) {
        try {
            Field field = view.getBarcodeView().getClass().getDeclaredField("callback");
            field.setAccessible(true);
            return (BarcodeCallback) field.get(view.getBarcodeView());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A one-element array carries the match out of the lambda, which can only capture effectively
     * final locals.
     */
    private static BaseCategoryWeighPackFragment weighing(FragmentActivity activity) throws InterruptedException {
        BaseCategoryWeighPackFragment[] found = new BaseCategoryWeighPackFragment[1];
        until(() -> (found[0] = find(activity.getSupportFragmentManager().getFragments())) != null);
        return found[0];
    }

    /**
     * Depth-first search: a fragment counts only once its view exists, and child managers are
     * searched only for added fragments, so a fragment still being set up is skipped until a later
     * poll.
     */
    private static BaseCategoryWeighPackFragment find(java.util.List<Fragment> fragments) {
        for (Fragment f : fragments) {
            if (f instanceof BaseCategoryWeighPackFragment && f.getView() != null) return (BaseCategoryWeighPackFragment) f;
            BaseCategoryWeighPackFragment inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments()) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** Taps the category row showing the name; the weighing popup opens. */
    private static View weigh(BaseCategoryWeighPackFragment f, String name) throws InterruptedException {
        // Rows load later, so the poll scans the visible children until one row's texts include
        // the name; when several match, the last one wins.
        RecyclerView list = f.requireView().findViewById(R.id.bRecyclerView);
        View[] row = new View[1];
        until(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(name)) row[0] = list.getChildAt(i);
            }
            return row[0] != null;
        });
        tap(row[0]);
        // The popup is returned so the caller can reach etWeight, etPrice and tvAdd inside it.
        return f.getWeighView();
    }

    /**
     * Reads a TextView in the fragment's own layout, for example title_name for the station or
     * recoveryTotalPrice for the running total.
     */
    private static String shown(BaseCategoryWeighPackFragment f, int id) {
        return ((TextView) f.requireView().findViewById(id)).getText().toString();
    }

    /** Pays the listed lines through the pay dialog, by the given way (余额支付, 微信支付). */
    private static void pay(BaseCategoryWeighPackFragment f, String way) throws InterruptedException {
        // The pay button opens a dialog; the latest dialog is taken as that one.
        tap(f.requireView().findViewById(R.id.btnPay));
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        // The payment way is picked first, then the confirm button is tapped.
        click(root, way);
        click(root, "确认支付");
    }

    /**
     * Walks the whole tree and acts on every TextView whose text starts with the given text: a
     * RadioButton is checked, since a tap might not select it, and any other view is tapped.
     */
    private static void click(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            if (view instanceof RadioButton) ((RadioButton) view).setChecked(true);
            else tap(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) click(((ViewGroup) view).getChildAt(i), text);
        }
    }

    @Test
    public void scannedResidentCodeOpensTheirPage() throws Exception {
        // C3001 is a known resident, so the scan lands on their page showing their name and phone
        // 13900000031.
        scan(CODE + "C3001");
        ScanUserInfoActivity page = started(ScanUserInfoActivity.class);
        String shown = texts(page.getWindow().getDecorView());
        assertTrue(shown, shown.contains("王阿姨") && shown.contains("13900000031"));
    }

    @Test
    public void unknownCodeIsRefused() throws Exception {
        // An unknown card gives a toast that the account does not exist, and no page opens.
        scan(CODE + "C9999");
        until(() -> "您扫描或输入的账号不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void inactiveCardIsActivatedBeforeRecycling() throws Exception {
        // C3002 is not activated, so the scan opens the activation form instead of the resident
        // page.
        scan(CODE + "C3002");
        UserActivateActivity form = started(UserActivateActivity.class);
        ((EditText) form.findViewById(R.id.et_nickname)).setText("刘阿姨");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13900000041");
        ((EditText) form.findViewById(R.id.et_password)).setText("abc123");
        tap(form.findViewById(R.id.tv_block));
        // The block picker is started for a result, and its answer is handed back by hand: block
        // 201 with its station name.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("block_id", "201").putExtra("block_name", "滨江花园回收站"));
        tap(form.findViewById(R.id.btn_activate));
        ScanUserInfoActivity page = started(ScanUserInfoActivity.class);
        assertTrue(texts(page.getWindow().getDecorView()).contains("13900000041"));
        // After activation the backend holds status 1 for the card, and the resident page shows
        // the newly entered phone.
        assertEquals(1, state.residentStatus("C3002"));
    }

    @Test
    public void pointRecyclingWeighsOnTheScaleAndPaysFromTheBalance() throws Exception {
        // The scale at SCALE is offered before the flow starts, so the weighing screen can connect
        // to it.
        BluetoothClient.feedDevice("JBT-W1", SCALE, new byte[0]);
        scan(CODE + "C3001");
        tap(started(ScanUserInfoActivity.class).findViewById(R.id.btn_start_recycling));
        BaseCategoryWeighPackFragment f = weighing(started(PointRecoveryActivity.class));
        until(() -> shown(f, R.id.title_name).equals("滨江花园回收站"));
        View popup = weigh(f, "黄纸板");
        // Adding with no reading yet is refused with a toast that the weight must be greater than
        // 0.
        tap(popup.findViewById(R.id.tvAdd));
        until(() -> "重量必须大于0".equals(ShadowToast.getTextOfLatestToast()));

        // The scale notifies 12.5 as ASCII; it fills etWeight, and adding gives a total of 15.00,
        // which means 1.20 a kilogram for this category.
        BluetoothClient.feedNotify(SCALE, "12.5".getBytes(StandardCharsets.US_ASCII));
        until(() -> ((EditText) popup.findViewById(R.id.etWeight)).getText().toString().equals("12.5"));
        tap(popup.findViewById(R.id.tvAdd));
        until(() -> shown(f, R.id.recoveryTotalPrice).equals("15.00"));
        pay(f, "余额支付");
        started(PayResultActivity.class);
        // Paying from the balance moves 15.00, that is 1500 in cents, from collector account 1001
        // (128650 down to 127150) to the resident (1200 up to 2700), and the resident's order ends
        // with station 201 and amount 1500.
        assertEquals(128650 - 1500, state.balance("1001"));
        assertEquals(1200 + 1500, state.residentBalance("C3001"));
        assertTrue(state.residentOrders("C3001").get(0).endsWith(" 201 1500"));
    }

    @Test
    public void pointRecyclingPaidByWeChatGoesOnToTheResultOnlyWhenPaid() throws Exception {
        BluetoothClient.feedDevice("JBT-W1", SCALE, new byte[0]);
        scan(CODE + "C3001");
        tap(started(ScanUserInfoActivity.class).findViewById(R.id.btn_start_recycling));
        PointRecoveryActivity screen = started(PointRecoveryActivity.class);
        BaseCategoryWeighPackFragment f = weighing(screen);
        until(() -> shown(f, R.id.title_name).equals("滨江花园回收站"));
        View popup = weigh(f, "黄纸板");
        ((EditText) popup.findViewById(R.id.etWeight)).setText("12.5");
        tap(popup.findViewById(R.id.tvAdd));
        until(() -> shown(f, R.id.recoveryTotalPrice).equals("15.00"));
        pay(f, "微信支付");
        // Choosing WeChat pay sets the fragment's WeChat flag before any answer arrives.
        until(() -> f.isWxPay());

        // errCode -2 is the WeChat SDK's cancel answer: the weighing screen must stay open and no
        // PayResultActivity may start.
        PayResp cancelled = new PayResp();
        cancelled.errCode = -2;
        StubBackend.weChatAnswers(".wxapi.WXPayEntryActivity", cancelled);
        assertFalse(screen.isFinishing());
        Intent next = shadowOf(app).peekNextStartedActivity();
        assertTrue(next == null || !next.getComponent().getClassName().equals(PayResultActivity.class.getName()));

        // errCode 0 is success: PayResultActivity opens with result "1" and the weighing screen
        // finishes.
        PayResp paid = new PayResp();
        paid.errCode = 0;
        StubBackend.weChatAnswers(".wxapi.WXPayEntryActivity", paid);
        PayResultActivity result = started(PayResultActivity.class);
        assertEquals("1", result.getIntent().getStringExtra("result"));
        assertTrue(screen.isFinishing());

        // WeChat's server then notifies the backend of the paid prepay: the weighing is recorded paid, not from the balance
        assertTrue(state.residentOrders("C3001").isEmpty());
        // The notification carries the first prepay id the backend created and the amount 1500;
        // the resident is credited 1500 while account 1001 keeps 128650, since nothing was drawn
        // from it.
        assertTrue(backend.weChatNotifiesPaid(state.weChatPrepays().get(0), "1500"));
        assertTrue(state.residentOrders("C3001").get(0).endsWith(" 201 1500"));
        assertEquals(1200 + 1500, state.residentBalance("C3001"));
        assertEquals(128650, state.balance("1001"));

        // Going back and scanning the same resident again must open a new, live weighing screen,
        // not one that is already finishing.
        tap(result.findViewById(R.id.tv_back));
        scanFrom(started(RecyclerTypeActivity.class), CODE + "C3001");
        tap(started(ScanUserInfoActivity.class).findViewById(R.id.btn_start_recycling));
        PointRecoveryActivity again = started(PointRecoveryActivity.class);
        BaseCategoryWeighPackFragment weighingAgain = weighing(again);
        until(() -> shown(weighingAgain, R.id.title_name).equals("滨江花园回收站"));
        assertFalse(again.isFinishing());
        assertTrue(weighingAgain.getView().isShown());
    }

    @Test
    public void doorToDoorOrderIsWeighedAtTheChosenStation() throws Exception {
        // The test below types and steps the price, so this is set on the backend before the order
        // screen loads.
        state.letPricesBeChanged();
        // Order type 0 leads to PointRecoveryActivity; the verify code 31 typed next is the last
        // two digits of the resident's phone 13900000031.
        VerifyPhoneInPutActivity.Companion.actionStart(backend.mainScreen("13800000001", "123456"), "R2024101", "13900000031", "C3001", 0);
        VerifyPhoneInPutActivity verify = started(VerifyPhoneInPutActivity.class);
        ((EditText) verify.findViewById(R.id.inputView)).setText("31");
        tap(verify.findViewById(R.id.btnOrders));
        BaseCategoryWeighPackFragment f = weighing(started(PointRecoveryActivity.class));
        // The station picker needs its data first; the wait ends once the title can be clicked or
        // a popup already exists.
        until(() -> shadowOf(app).getLatestPopupWindow() != null || f.requireView().findViewById(R.id.title_name).hasOnClickListeners());
        tap(f.requireView().findViewById(R.id.title_name));
        View stations = shadowOf(app).getLatestPopupWindow().getContentView();
        RecyclerView list = stations.findViewById(R.id.gRecyclerView);
        // The popup list lays out its rows only after the main looper runs, so it is idled before
        // the rows are searched for the station name.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("星光小区")) tap(list.getChildAt(i));
        }
        tap(stations.findViewById(R.id.sureTv));
        // Confirming the station updates the order on the server to station 202.
        until(() -> state.order("R2024101").contains(" 202 "));

        View popup = weigh(f, "饮料瓶");
        EditText weight = popup.findViewById(R.id.etWeight), price = popup.findViewById(R.id.etPrice);
        weight.setText("4.5");
        // The category price 1.80 is filled in as soon as a weight is typed.
        assertEquals("1.80", price.getText().toString());
        price.setText("."); // a price typed from its point is no number yet
        price.setText("1.80");
        price.requestFocus(); // the price's steppers show while it has focus
        // One price step takes 1.80 to 1.9 and one weight step takes 4.5 to 5.5, so the total is
        // 1.9 × 5.5 = 10.45.
        tap(popup.findViewById(R.id.icPriceAdd));
        // Focus moves to the confirm weight field so the weight steppers show for the next tap.
        popup.findViewById(R.id.etConfirmWeight).requestFocus();
        tap(popup.findViewById(R.id.icAdd));
        assertEquals("1.9 5.5 10.45", price.getText() + " " + weight.getText() + " " + ((TextView) popup.findViewById(R.id.totalPrice)).getText());
        tap(popup.findViewById(R.id.tvAdd));
        until(() -> shown(f, R.id.recoveryTotalPrice).equals("10.45"));
        pay(f, "余额支付");
        started(PayResultActivity.class);
        // The order is stored with station 202 and 10.45 as 1045 cents.
        assertEquals("6 202 1045", state.order("R2024101"));
    }

    @Test
    public void bigItemOrderIsCountedAndSubmitted() throws Exception {
        // Order type 1 opens the big-item screen instead; 32 is the last two digits of the phone
        // 13900000032.
        VerifyPhoneInPutActivity.Companion.actionStart(backend.mainScreen("13800000001", "123456"), "R2024102", "13900000032", "", 1);
        VerifyPhoneInPutActivity verify = started(VerifyPhoneInPutActivity.class);
        ((EditText) verify.findViewById(R.id.inputView)).setText("32");
        tap(verify.findViewById(R.id.btnOrders));
        LargeRecycleActivity large = started(LargeRecycleActivity.class);
        // The wait covers both the shown total and the loaded order detail, since the count change
        // below needs that detail.
        until(() -> ((TextView) large.findViewById(R.id.tvTotal)).getText().toString().equals("80元")
                && new ViewModelProvider(large).get(ReserveOrderListViewModel.class).getReserveOrderDetailData().getValue() != null);
        // a typed count counts as well as the + and - buttons
        ((EditText) large.findViewById(R.id.etWeight)).setText("2");
        // At 80 per item, a typed count of 2 gives 160.
        assertEquals("160元", ((TextView) large.findViewById(R.id.tvTotal)).getText().toString());
        // Confirming opens a sheet showing the order's floor fee.
        tap(large.findViewById(R.id.btnConfirm));
        View sheet = shadowOf(app).getLatestPopupWindow().getContentView();
        // the order's floor fee (3rd floor, no lift)
        assertEquals("30元", ((TextView) sheet.findViewById(R.id.tvLcPrice)).getText().toString());
        // Waiving the fee submits the order with station 201 and 160 as 16000 cents, and the
        // backend records the waiver.
        tap(sheet.findViewById(R.id.free));
        until(() -> state.order("R2024102").equals("4 201 16000"));
        assertEquals(Boolean.TRUE, state.floorFeeWaived("R2024102"));
    }

    @Test
    public void packingWeighsStockIntoABundleAndPrintsItsLabel() throws Exception {
        BluetoothClient.feedDevice("JBT-W1", SCALE, new byte[0]);
        BaseCategoryWeighPackFragment f = packing(backend.mainScreen("13800000001", "123456"));
        until(() -> shown(f, R.id.title_name).equals("滨江花园回收站"));
        // Bundles already seeded for station 201 are counted, so the new bundle is the one at that
        // index.
        int seeded = state.bundles("201").size();
        View popup = weigh(f, "黄纸板");
        BluetoothClient.feedNotify(SCALE, "20".getBytes(StandardCharsets.US_ASCII));
        until(() -> ((EditText) popup.findViewById(R.id.etWeight)).getText().toString().equals("20"));
        tap(popup.findViewById(R.id.tvAdd));
        until(() -> state.bundles("201").size() > seeded);
        String bundle = state.bundles("201").get(seeded);
        // The bundle record starts with its code and ends with the weight 20.00; the printed label
        // must hold that code as a QR payload and the same weight.
        assertTrue(bundle, bundle.endsWith(" 11 20.00"));
        String code = bundle.split(" ")[0];
        until(() -> AutoReplyPrint.printed().stream().anyMatch(p -> p.contains("QR:" + code) && p.contains("重量:20.00公斤")));

        // A second pack of 50 is more than the stock left, so the backend refuses it and a toast
        // starting with the stock-shortage text appears.
        View again = weigh(f, "黄纸板");
        BluetoothClient.feedNotify(SCALE, "50".getBytes(StandardCharsets.US_ASCII));
        until(() -> ((EditText) again.findViewById(R.id.etWeight)).getText().toString().equals("50"));
        tap(again.findViewById(R.id.tvAdd));
        until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("库存不足"));
    }

    @Test
    public void unboundScaleIsBoundToAStation() throws Exception {
        String unbound = "C8:FD:19:00:00:09";
        // This address is not bound to any station, so starting to weigh opens DeviceBindActivity.
        BluetoothClient.feedDevice("JBT-W2", unbound, new byte[0]);
        scan(CODE + "C3001");
        tap(started(ScanUserInfoActivity.class).findViewById(R.id.btn_start_recycling));
        weighing(started(PointRecoveryActivity.class));
        DeviceBindActivity bind = started(DeviceBindActivity.class);
        assertTrue(texts(bind.getWindow().getDecorView()).contains("绑定设备"));
        tap(bind.findViewById(R.id.btn_submit));
        // Submitting with nothing chosen only toasts that a region and point must be picked.
        assertEquals("请选择区域和点位", ShadowToast.getTextOfLatestToast());
        View content = bind.findViewById(android.R.id.content);
        until(() -> { // the region list loads in the background; until then a tap only toasts 请等待数据加载
            if (wheels(content).isEmpty()) tap(bind.findViewById(R.id.ll_select_region));
            return wheels(content).size() == 3;
        });
        String[] region = {"浙江省", "杭州市", "滨江区"};
        // The three wheels come in tree order as province, city and district, and each is turned
        // to its entry.
        for (int i = 0; i < 3; i++) pick(wheels(content).get(i), region[i]);
        tap(StubBackend.withText(content, "确定"));
        assertEquals("浙江省杭州市滨江区", ((EditText) bind.findViewById(R.id.et_region)).getText().toString());

        // A point is picked, then the region is chosen again, which must clear the point field
        // before a new point is picked.
        pickPoint(bind);
        // choosing the region again drops the point picked for the region before
        tap(bind.findViewById(R.id.ll_select_region));
        for (int i = 0; i < 3; i++) pick(wheels(content).get(i), region[i]);
        tap(StubBackend.withText(content, "确定"));
        assertEquals("", ((TextView) bind.findViewById(R.id.et_position)).getText().toString());
        pickPoint(bind);
        tap(bind.findViewById(R.id.btn_submit));
        until(bind::isFinishing);
        // After a complete submit the screen finishes and the backend binds the scale to station
        // 201.
        assertEquals("201", state.scaleStation(unbound));
    }

    /**
     * BindVillageActivity is built by hand from the intent that was started for a result, because
     * Robolectric does not launch it; its result is then passed back to the bind screen.
     */
    private static void pickPoint(DeviceBindActivity bind) throws InterruptedException {
        tap(bind.findViewById(R.id.ll_select_position));
        Intent pick = shadowOf(bind).getNextStartedActivityForResult().intent;
        BindVillageActivity village = Robolectric.buildActivity(BindVillageActivity.class, pick).setup().get();
        RecyclerView list = village.findViewById(R.id.rv_search_village);
        // The first row must be the station before it is tapped, since the tap chooses it as the
        // point.
        until(() -> list.getChildCount() > 0 && texts(list.getChildAt(0)).contains("滨江花园回收站"));
        tap(list.getChildAt(0));
        shadowOf(bind).receiveResult(pick, shadowOf(village).getResultCode(), shadowOf(village).getResultIntent());
    }

    /**
     * Collects every WheelView under the view in depth-first order; a WheelView's own children are
     * not searched.
     */
    private static java.util.List<WheelView> wheels(View view) {
        java.util.List<WheelView> found = new java.util.ArrayList<>();
        if (view instanceof WheelView) found.add((WheelView) view);
        else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(wheels(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }

    /** Turns a wheel to the item as a scroll would (NumberPicker reports the change to its listener). */
    private static void pick(WheelView wheel, String item) throws ReflectiveOperationException {
        // A missing item fails the test here instead of turning the wheel to index -1.
        int index = Arrays.asList(wheel.getDisplayedValues()).indexOf(item);
        assertTrue(item, index >= 0);
        // setValueInternal is private in NumberPicker; calling it with true notifies the
        // value-change listener, as a scroll would.
        Method set = android.widget.NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        set.setAccessible(true);
        set.invoke(wheel, index, true);
    }

    private BaseCategoryWeighPackFragment packing(MainActivityV2 main) throws InterruptedException {
        until(() -> main.findViewById(R.id.tvPack) != null);
        // The home pack entry opens ResourcePackActivity, whose weighing fragment is returned once
        // its view exists.
        tap(main.findViewById(R.id.tvPack));
        return weighing(started(ResourcePackActivity.class));
    }

    @Test
    public void scaleIsPairedFromTheWeighingScreenAndRemembered() throws Exception {
        BaseCategoryWeighPackFragment f = packing(backend.mainScreen("13800000001", "123456"));
        // The Bluetooth icon opens the pairing screen; the scale is offered only after that screen
        // is up.
        tap(f.requireView().findViewById(R.id.bluetooth));
        BlueToothDeviceAddActivity pair = started(BlueToothDeviceAddActivity.class);
        BluetoothClient.feedDevice("JBT-W1", SCALE, new byte[0]);
        tap(pair.findViewById(R.id.btnConnect));
        until(() -> texts(pair.getWindow().getDecorView()).contains("已连接"));
        assertTrue(texts(pair.getWindow().getDecorView()).contains(SCALE));
        // After pairing, the scale's address is saved under device_number, and the wait ends once
        // it is there.
        until(() -> SCALE.equals(SpEditor.getInstance(app).loadStringInfo("device_number")));

        tap(f.requireView().findViewById(R.id.print));
        BlueToothDeviceAddActivity printer = started(BlueToothDeviceAddActivity.class);
        tap(printer.findViewById(R.id.btnConnect));
        // The printer is not found by a scan here: an ACL_CONNECTED broadcast for a named device
        // makes the pairing screen list it as name plus address.
        BluetoothDevice label = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        shadowOf(label).setName("P58D-label");
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, label));
        until(() -> texts(printer.getWindow().getDecorView()).contains("P58D-label 00:11:22:33:44:55"));
    }

    @Test
    public void scaleModelAndCameraChosenInTheSettingsAreUsedWhenWeighing() throws Exception {
        MainActivityV2 main = backend.mainScreen("13800000001", "123456");
        tap(main.findViewById(R.id.bga_home));
        StubBackend.page(main, MyFragment.class, "张师傅");
        tap(main.findViewById(R.id.set_rv));
        SettingActivity settings = started(SettingActivity.class);
        ((Spinner) settings.findViewById(R.id.spinner)).setSelection(1);
        ((SwitchButton) settings.findViewById(R.id.camera_switch_button)).setChecked(true);
        // Idling the main looper lets the settings listeners save before the stored values are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, SpEditor.getInstance(app).loadIntWeightInfo("blue_scale"));
        assertSame(BTSecondHelper.INSTANCE, BlueToothFactory.setBlueTooth());
        // a BT04-A scale that lists two services, its data on ffe0/ffe1, connects
        UUID ffe0 = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"), ffe1 = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
        // The profile lists a generic service before ffe0, so the helper has to find ffe1 under
        // ffe0 to reach the connected state 2.
        BluetoothClient.feedDevice("BT04-A", SCALE, new byte[0], new BleGattProfile(Arrays.asList(
                new BleGattService(UUID.fromString("00001800-0000-1000-8000-00805f9b34fb"), Arrays.asList()),
                new BleGattService(ffe0, Arrays.asList(new BleGattCharacter(ffe1))))));

        tap(main.findViewById(R.id.bga_recycling));
        BaseCategoryWeighPackFragment f = packing(main);
        until(() -> Integer.valueOf(2).equals(BlueToothFactory.connectWeightState.getValue()));
        // The search field's close icon opens CameraQrActivity, whose scanner must request camera
        // 1.
        tap(f.requireView().findViewById(R.id.ivSearchClose));
        DecoratedBarcodeView camera = started(CameraQrActivity.class).findViewById(R.id.zxing_barcode_scanner);
        assertEquals(1, camera.getBarcodeView().getCameraSettings().getRequestedCameraId());
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp")
    public void onATabletTheScanGunStartsStreetRecyclingAfterTheProtocol() throws Exception {
        MainActivityV2 main = backend.mainScreen("13800000002", "123456");
        // Account 1002 has not accepted the service agreement, so the scan entry shows the
        // agreement dialog; the tap is repeated until that dialog is showing.
        until(() -> {
            tap(main.findViewById(R.id.tvScanCode));
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.submit) != null && texts(d.getWindow().getDecorView()).contains("服务协议");
        });
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.submit));
        // Accepting records agreement 1 for account 1002 before the type screen opens.
        until(() -> state.agreed("1002", "1"));
        tap(started(RecyclerTypeActivity.class).findViewById(R.id.street));
        CameraScanEmptyActivity gun = started(CameraScanEmptyActivity.class);
        // A scan gun types the whole code as one multi-character key event and ends it with Enter;
        // the code's host is not checked, only its userid.
        gun.dispatchKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), "http://www.company.example/resources/app/index.html?userid=C3001", 0, 0));
        gun.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        tap(started(ScanUserInfoActivity.class).findViewById(R.id.btn_start_recycling));
        PointRecoveryActivity weigh = started(PointRecoveryActivity.class);
        String order = state.streetOrders("C3001").get(0);
        // Street recycling creates an order of its serial followed by 8, and that serial is passed
        // to the weighing screen as recoverySerial.
        assertEquals(order.split(" ")[0] + " 8", order);
        assertEquals(order.split(" ")[0], weigh.getIntent().getStringExtra("recoverySerial"));
    }
}
