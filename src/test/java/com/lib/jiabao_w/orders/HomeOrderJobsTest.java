/*
 * Drives the home page's order jobs end to end under Robolectric against the StubBackend rule.
 * Each test signs in with backend.mainScreen, works the screens by tapping views, and then waits
 * with until for the stub server's user or order records to show the change. The user and order
 * helpers read one field of a server record as a string, so each server-side check here is a
 * string comparison. Dialogs, popups, rows and started intents are found through the static
 * helpers of StubBackend and OrderScreens by their shown text. As the checks below pair them,
 * signing in with 13800000001 acts as user 1001 (张师傅) and 13800000002 acts as user 1002.
 */
package com.lib.jiabao_w.orders;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.baidu.location.LocationClient;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.StubBackend;
import com.lib.jiabao_w.modules.home.V2HomeFragment;
import com.lib.jiabao_w.modules.home.service.ServicePhotoActivity;
import com.lib.jiabao_w.modules.home.service.ServicePointActivity;
import com.lib.jiabao_w.modules.mine.MyFragment;
import com.lib.jiabao_w.modules.order.detail.ReservationOrderDetailStatusActivity;
import com.lib.jiabao_w.modules.qrcode.QrCodeActivity;
import com.lib.jiabao_w.modules.web.WebActivity;
import com.lib.jiabao_w.ui.login.LoginActivity;
import com.lib.jiabao_w.ui.main.MainActivityV2;
import com.lib.jiabao_w.viewmodels.CompatViewModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.obrinia.common.util.SpEditor;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stubserver.OrdersState;

import static com.lib.jiabao_w.StubBackend.page;
import static com.lib.jiabao_w.StubBackend.started;
import static com.lib.jiabao_w.StubBackend.tap;
import static com.lib.jiabao_w.StubBackend.texts;
import static com.lib.jiabao_w.StubBackend.until;
import static com.lib.jiabao_w.orders.OrderScreens.dialog;
import static com.lib.jiabao_w.orders.OrderScreens.popup;
import static com.lib.jiabao_w.orders.OrderScreens.row;
import static com.lib.jiabao_w.orders.OrderScreens.startedIntent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home page's order jobs: agreements (8), my QR code (9), clocking in and out (10), accepting from the
 * order card (13) and an operator's dispatch (14).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeOrderJobsTest {
    @Rule
    public StubBackend backend = new StubBackend();

    /**
     * Reads one field of user id's record on the stub server, such as "join_tax" or
     * "is_receive_open".
     */
    private String user(String id, String field) {
        return OrdersState.user(backend.server, id, field);
    }

    /**
     * Reads one field of the order with this serial; after an order is taken, "assigned" holds the
     * taker's user id and "status" its state code.
     */
    private String order(String serial, String field) {
        return OrdersState.order(backend.server, serial, field);
    }

    @Test
    public void taxAgreementIsRecordedAndItsLinkOpens() throws Exception {
        backend.mainScreen("13800000002", "123456");
        View tax = dialog("灵活用工税务协议");
        TextView content = tax.findViewById(R.id.txtContent);
        ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class)[0].onClick(content);
        assertEquals("http://customerh5.recycler.example/agreement/user/tax-agreement.html",
                startedIntent(WebActivity.class.getName()).getStringExtra("url"));
        tap(tax.findViewById(R.id.submit));
        // Agreeing must do two things for user 1002: record the tax agreement (join_tax "1") and
        // stop it from popping up again (is_pop_tax_agreement "0").
        until(() -> user("1002", "join_tax").equals("1") && user("1002", "is_pop_tax_agreement").equals("0"));
    }

    @Test
    public void decliningTheChangedAgreementLogsOut() throws Exception {
        backend.mainScreen("13800000001", "123456");
        // The stored "INDEX" entry is overwritten before a fresh LoginActivity is set up; the test
        // expects that launch to reach MainActivityV2, where the changed-agreement dialog appears.
        SpEditor.getInstance(RuntimeEnvironment.getApplication()).saveStringInfo("INDEX", "");
        Robolectric.buildActivity(LoginActivity.class).setup();
        started(MainActivityV2.class);
        tap(dialog("服务协议进行了一些变更").findViewById(R.id.cancel));
        Intent login = startedIntent(LoginActivity.class.getName());
        // Declining must log out with FLAG_ACTIVITY_CLEAR_TASK set, so that bit is masked out of
        // the flags and must be nonzero.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void myQrCodeOpensFromHomeAndMyPage() throws Exception {
        MainActivityV2 main = backend.mainScreen("13800000001", "123456");
        // Waits for the home fragment to show the station name, so the QR code entry is tapped on
        // a loaded page.
        page(main, V2HomeFragment.class, "滨江花园回收站");
        tap(main.findViewById(R.id.tvQrCode));
        QrCodeActivity qr = started(QrCodeActivity.class);
        // The QR screen's texts, joined in order with "|", must show the recycler's name directly
        // followed by his phone.
        assertTrue(texts(qr.getWindow().getDecorView()).contains("张师傅|13800000001"));
        assertNotNull(((ImageView) qr.findViewById(R.id.imgCode)).getDrawable());
        // bga_home switches to the page holding MyFragment, which has its own QR code entry that
        // must open the same screen.
        tap(main.findViewById(R.id.bga_home));
        page(main, MyFragment.class, "张师傅");
        tap(main.findViewById(R.id.qr_code_rv));
        started(QrCodeActivity.class);
    }

    @Test
    public void clockingOutTakesTwoOnSitePhotos() throws Exception {
        LocationClient.setPosition(30.2084, 120.2106, "浙江省", "杭州市", "滨江区"); // beside station 201
        MainActivityV2 main = backend.mainScreen("13800000001", "123456");
        page(main, V2HomeFragment.class, "服务中");
        tap(main.findViewById(R.id.llService));
        ServicePointActivity point = started(ServicePointActivity.class);
        // The button is tapped only after it reads 下线拍照, the state that leads to the photo screen,
        // and only once the station has loaded.
        until(() -> texts(point.getWindow().getDecorView()).contains("滨江花园回收站|")
                && ((TextView) point.findViewById(R.id.btnSubmit)).getText().toString().equals("下线拍照"));
        tap(point.findViewById(R.id.btnSubmit));
        ServicePhotoActivity photos = started(ServicePhotoActivity.class);
        // A real 8x8 JPEG is written into the cache dir so that the picked media points at a file
        // that exists for the upload; the path and the compress path both name it.
        File jpeg = new File(RuntimeEnvironment.getApplication().getCacheDir(), "site.jpg");
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(jpeg.getPath());
        media.setCompressPath(jpeg.getPath());
        // Each photo slot is filled in turn. The tap starts the picker for a result, the shadow
        // hands back the one-item selection packed by PictureSelector, and the loop waits until
        // the view model's upload data ends with that slot's file name: img1.jpg for image1,
        // img2.jpg for image2.
        for (int image : new int[]{R.id.image1, R.id.image2}) {
            Thread.sleep(900);
            tap(photos.findViewById(image));
            IntentForResult camera = shadowOf(photos).getNextStartedActivityForResult();
            shadowOf(photos).receiveResult(camera.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
            String uploaded = image == R.id.image1 ? "img1.jpg" : "img2.jpg";
            until(() -> String.valueOf(new ViewModelProvider(photos).get(CompatViewModel.class).getUploadData().getValue()).endsWith(uploaded));
        }
        // Submit is waited on until enabled after both uploads; submitting must turn order-taking
        // off for user 1001 (is_receive_open "0") and return to MainActivityV2.
        until(() -> photos.findViewById(R.id.btnSubmit).isEnabled());
        tap(photos.findViewById(R.id.btnSubmit));
        until(() -> user("1001", "is_receive_open").equals("0"));
        started(MainActivityV2.class);
    }

    @Test
    public void acceptingFromTheHomeCardTakesTheOrder() throws Exception {
        MainActivityV2 main = backend.mainScreen("13800000001", "123456");
        tap(row(main.findViewById(R.id.order_recyclerview), "旧空调").findViewById(R.id.btn_one));
        // For a recycler, btn_one on the 旧空调 card takes order R2024003 for user 1001 and moves it
        // to status "2"; a 接单成功 dialog must follow.
        until(() -> order("R2024003", "assigned").equals("1001") && order("R2024003", "status").equals("2"));
        dialog("接单成功");
    }

    @Test
    public void operatorDispatchesToOneOfHisRecyclers() throws Exception {
        MainActivityV2 main = backend.mainScreen("13800000002", "123456");
        // For the operator, the same btn_one on the same card opens the reservation detail
        // instead, and a popup lists his recyclers.
        tap(row(main.findViewById(R.id.order_recyclerview), "旧空调").findViewById(R.id.btn_one));
        ReservationOrderDetailStatusActivity detail = started(ReservationOrderDetailStatusActivity.class);
        View users = popup("张师傅");
        tap(row(users, "张师傅"));
        tap(users.findViewById(R.id.sureTv));
        // Picking 张师傅, confirming the popup and then the dialog gives the same server result as a
        // recycler taking R2024003 himself (assigned "1001", status "2"). The detail's dispatch
        // list must then show 张师傅 next to 派单.
        tap(dialog("您确定派单给张师傅吗?").findViewById(R.id.submit));
        until(() -> order("R2024003", "assigned").equals("1001") && order("R2024003", "status").equals("2"));
        until(() -> texts(detail.findViewById(R.id.sendRecyclerView)).contains("张师傅|派单"));
    }
}
