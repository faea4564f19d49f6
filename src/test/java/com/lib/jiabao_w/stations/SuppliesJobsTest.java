/*
 * Walks the supplies flows that start from the stations list: viewing stock, applying for
 * supplies, reporting a repair, and working through the seeded application and repair records.
 * stations() logs in, taps bga_home and then my_recycling_station, and waits for the second
 * station to be listed. Forms are filled with row() and choose(), which act on the first row of a
 * form's RecyclerView after the main looper has run, so that row is laid out. Option lists come
 * from the backend, so tests wait for the categories or the specs before choosing. Outcomes are
 * checked on the result screen, on the record lists and on the detail screens.
 */
package com.lib.jiabao_w.stations;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.StubBackend;
import com.lib.jiabao_w.base.UnifyResultActivity;
import com.lib.jiabao_w.modules.mine.MyRecyclingStationListActivity;
import com.lib.jiabao_w.modules.supplies.HistoryRecordActivity;
import com.lib.jiabao_w.modules.supplies.ReceiveSuppliesActivity;
import com.lib.jiabao_w.modules.supplies.RepairSuppliesActivity;
import com.lib.jiabao_w.modules.supplies.RepairSuppliesRecordActivity;
import com.lib.jiabao_w.modules.supplies.SuppliesDetailActivity;
import com.lib.jiabao_w.modules.supplies.SuppliesListActivity;
import com.lib.jiabao_w.ui.PhotoViewActivity;
import com.lib.jiabao_w.ui.main.MainActivityV2;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import stubserver.StationsState;

import static com.lib.jiabao_w.StubBackend.started;
import static com.lib.jiabao_w.StubBackend.tap;
import static com.lib.jiabao_w.StubBackend.texts;
import static com.lib.jiabao_w.StubBackend.until;
import static com.lib.jiabao_w.stations.Screens.popup;
import static com.lib.jiabao_w.stations.Screens.tap;
import static com.lib.jiabao_w.stations.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 51-56: my stations, a station's supplies, applying for supplies, reporting repairs, and
 * tracking applications and repairs (seeded: SQ2024001 手套 to sign, SQ2024002 编织袋 under review,
 * BX2024001 电子秤 to confirm).
 */
@RunWith(RobolectricTestRunner.class)
public class SuppliesJobsTest {
    /**
     * Each test has its own stub backend, and StationsState changes it directly through server.
     */
    @Rule
    public StubBackend backend = new StubBackend();

    private MyRecyclingStationListActivity stations() throws Exception {
        MainActivityV2 main = backend.mainScreen("13800000001", "123456");
        tap(main.findViewById(R.id.bga_home));
        // my_recycling_station is only present and shown after the page opened by bga_home is
        // built, so the test waits for both.
        until(() -> main.findViewById(R.id.my_recycling_station) != null && main.findViewById(R.id.my_recycling_station).isShown());
        tap(main.findViewById(R.id.my_recycling_station));
        MyRecyclingStationListActivity list = started(MyRecyclingStationListActivity.class);
        // Waiting for the second station's name means the list's rows have been bound.
        until(() -> texts(list.findViewById(R.id.recyclerView)).contains("星光小区回收点"));
        return list;
    }

    /** The first row of the activity's list, once laid out. */
    private static View row(Activity a, int list) {
        // Running the pending main-looper tasks lets the adapter lay out its rows; before that,
        // getChildAt(0) can be null.
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) a.findViewById(list)).getChildAt(0);
    }

    /**
     * Taps the field in the first form row, then the option with that exact text in the popup the
     * tap opens; Screens.tap climbs to the nearest clickable parent.
     */
    private static void choose(Activity a, int field, String option) throws InterruptedException {
        tap(row(a, R.id.recyclerview).findViewById(field));
        tap(popup(), option);
    }

    /**
     * Error toasts here use a custom view, so the message is read from the view's TextView with
     * the given id.
     */
    private static String toast(int id) {
        return text(ShadowToast.getLatestToast().getView(), id);
    }

    @Test
    public void myStationsListBothStations() throws Exception {
        String shown = texts(stations().findViewById(R.id.recyclerView));
        // A station row shows its name and address side by side.
        assertTrue(shown, shown.contains("滨江花园回收站|杭州市滨江区江南大道100号"));
    }

    @Test
    public void stationSuppliesShowTheStockByKind() throws Exception {
        // tvSortingStationWz in the first station's row opens that station's supplies list.
        tap(row(stations(), R.id.recyclerView).findViewById(R.id.tvSortingStationWz));
        SuppliesListActivity supplies = started(SuppliesListActivity.class);
        // Waits until all three kinds have loaded into the pager before reading any row.
        until(() -> texts(supplies.findViewById(R.id.viewPager)).contains("编织袋") && texts(supplies.findViewById(R.id.viewPager)).contains("电子秤")
                && texts(supplies.findViewById(R.id.viewPager)).contains("打包机"));
        String shown = texts(supplies.findViewById(R.id.viewPager));
        assertTrue(shown, shown.contains("打包机|规格：立式|数量：1|正常"));
        // The 电子秤 entry reports a repair state where 打包机 reports normal.
        assertTrue(shown, shown.contains("电子秤|规格：300公斤|数量：2|维修"));
    }

    private ReceiveSuppliesActivity applyForm() throws Exception {
        tap(row(stations(), R.id.recyclerView).findViewById(R.id.tvSortingStationWz));
        tap(started(SuppliesListActivity.class).findViewById(R.id.tvApplyFor));
        return started(ReceiveSuppliesActivity.class);
    }

    @Test
    public void applyForSuppliesThenTrackTheApplication() throws Exception {
        StationsState.addApplies(backend.server, 20); // with the new one, 23 applications: two pages
        ReceiveSuppliesActivity form = applyForm();
        // nothing chosen yet: the form is refused before anything is sent
        tap(form.findViewById(R.id.tvRepair));
        assertEquals("请将物品信息补充完整！", toast(R.id.messageTv));

        // The categories are loaded from the backend; choosing before they arrive would find no
        // option.
        until(() -> form.getCateGoryList() != null && !form.getCateGoryList().isEmpty());
        choose(form, R.id.tvContent1, "消耗品");
        choose(form, R.id.tvContent2, "编织袋");
        // Choosing the goods loads that item's specs, which must arrive before a spec can be
        // chosen.
        until(() -> !form.getListData().get(0).getGoodsSpecsList().isEmpty());
        choose(form, R.id.tvContent3, "大号");
        choose(form, R.id.tvContent4, "捆");
        // tvContent6 opens a date popup; the chosen date is two days ahead.
        tap(row(form, R.id.recyclerview).findViewById(R.id.tvContent6));
        ((TextView) popup().findViewById(R.id.startTime)).setText(LocalDate.now().plusDays(2).toString());
        tap(popup().findViewById(R.id.tv_finish));
        ((TextView) row(form, R.id.recyclerview).findViewById(R.id.etWeight)).setText("0");
        // A quantity of 0 is refused with the same message as an empty form.
        tap(form.findViewById(R.id.tvRepair));
        assertEquals("请将物品信息补充完整！", toast(R.id.messageTv));
        ((TextView) row(form, R.id.recyclerview).findViewById(R.id.etWeight)).setText("3");
        ((TextView) row(form, R.id.recyclerview).findViewById(R.id.etContent)).setText("加急");
        ((TextView) row(form, R.id.recyclerview).findViewById(R.id.etContent)).setText("");
        assertEquals("", form.getListData().get(0).getRemarks()); // a cleared remark isn't sent
        tap(form.findViewById(R.id.tvRepair));

        // An accepted application opens the shared result screen with the application's message.
        UnifyResultActivity result = started(UnifyResultActivity.class);
        assertTrue(texts(result.getWindow().getDecorView()).contains("申领信息已提交，等待处理中！"));
        tap(result.findViewById(R.id.tvIntent));
        // tvIntent on the result screen opens the application history, where the new row must
        // appear.
        HistoryRecordActivity history = started(HistoryRecordActivity.class);
        until(() -> texts(history.findViewById(R.id.recyclerview)).contains("编织袋|规格：大号|数量：3捆"));
        tap(history.findViewById(R.id.tvRefuse)); // no refused application: the rows of 全部 go
        RecyclerView rows = history.findViewById(R.id.recyclerview);
        // The filter must both show the empty view and remove every row.
        until(() -> history.findViewById(R.id.tvEmpty).isShown() && rows.getChildCount() == 0);
        tap(history.findViewById(R.id.tvAll));
        until(() -> texts(rows).contains("编织袋|规格：大号|数量：3捆"));
        // Back on 全部 the rows return and the empty view is hidden again.
        assertFalse(history.findViewById(R.id.tvEmpty).isShown());
    }

    @Test
    public void signForDeliveredSuppliesAndCancelAnApplication() throws Exception {
        // The title bar's right action on the apply form opens the application history.
        tap(applyForm().findViewById(R.id.title_bar_right));
        HistoryRecordActivity history = started(HistoryRecordActivity.class);
        until(() -> texts(history.findViewById(R.id.recyclerview)).contains("待签收"));
        assertFalse(history.findViewById(R.id.tvEmpty).isShown());
        // SQ2024001's 手套 row is tapped by its text; Screens.tap climbs from the text to the
        // clickable row.
        tap(history.findViewById(R.id.recyclerview), "手套");
        SuppliesDetailActivity detail = started(SuppliesDetailActivity.class);
        until(() -> text(detail, R.id.typeName).equals("待签收"));
        tap(detail.findViewById(R.id.sign));
        // Signing asks for confirmation in a dialog; its submit button sends the signature.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.submit));
        until(() -> text(detail, R.id.typeName).equals("签收完成"));

        tap(history.findViewById(R.id.recyclerview), "编织袋");
        SuppliesDetailActivity other = started(SuppliesDetailActivity.class);
        until(() -> text(other, R.id.typeName).equals("审核中"));
        tap(other.findViewById(R.id.cancelCate));
        // The reason is picked in the cancel popup, then btnAdd in that same popup confirms it.
        tap(popup(), "填写信息有误");
        tap(popup().findViewById(R.id.btnAdd));
        until(() -> text(other, R.id.typeName).equals("已取消"));
        assertEquals("填写信息有误", text(other, R.id.reason));
        // The reason view is shown only once an application is cancelled with a reason.
        assertTrue(other.findViewById(R.id.reason).isShown());
    }

    @Test
    public void reportEquipmentForRepairWithAPhoto() throws Exception {
        // tvSortingStationBx in the first station's row opens the repair form.
        tap(row(stations(), R.id.recyclerView).findViewById(R.id.tvSortingStationBx));
        RepairSuppliesActivity form = started(RepairSuppliesActivity.class);
        until(() -> form.getCateGoryList() != null && !form.getCateGoryList().isEmpty());
        choose(form, R.id.tvContent1, "设备");
        choose(form, R.id.tvContent2, "手推车");
        until(() -> !form.getListData().get(0).getGoodsSpecsList().isEmpty());
        choose(form, R.id.tvContent3, "四轮");
        choose(form, R.id.tvContent4, "辆");
        ((TextView) row(form, R.id.recyclerview).findViewById(R.id.etTitle)).setText("轮子松动");
        ((TextView) row(form, R.id.recyclerview).findViewById(R.id.etContent)).setText("左前轮");
        tap(row(form, R.id.recyclerview).findViewById(R.id.rv_add_img));
        tap(popup().findViewById(R.id.fromPhotos));

        // A small temporary file acts as the picked photo; its path serves as both the original
        // and the compressed path.
        File photo = File.createTempFile("wheel", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 0});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setCompressPath(photo.getPath());
        media.setCompressed(true);
        ShadowActivity shadow = shadowOf(form);
        // Choosing fromPhotos started the picker for a result; that intent is taken from the
        // shadow and answered with OK.
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        // PictureSelector.putIntentResult builds the result intent holding the single media item,
        // the way the picker would return it.
        shadow.receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        tap(form.findViewById(R.id.tvRepair));

        UnifyResultActivity result = started(UnifyResultActivity.class);
        assertTrue(texts(result.getWindow().getDecorView()).contains("报修信息已提交，等待处理中！"));
        tap(result.findViewById(R.id.tvIntent));
        RepairSuppliesRecordActivity records = started(RepairSuppliesRecordActivity.class);
        // The new repair record lists its title and its category.
        until(() -> texts(records.findViewById(R.id.recyclerview)).contains("轮子松动|种类：设备"));
    }

    @Test
    public void confirmARepairAndViewItsPhoto() throws Exception {
        tap(row(stations(), R.id.recyclerView).findViewById(R.id.tvSortingStationBx));
        tap(started(RepairSuppliesActivity.class).findViewById(R.id.title_bar_right));
        RepairSuppliesRecordActivity records = started(RepairSuppliesRecordActivity.class);
        until(() -> texts(records.findViewById(R.id.recyclerview)).contains("待确认"));
        assertFalse(records.findViewById(R.id.tvEmpty).isShown());
        // The seeded repair waiting for confirmation is opened by its 秤不归零 row text.
        tap(records.findViewById(R.id.recyclerview), "秤不归零");
        SuppliesDetailActivity detail = started(SuppliesDetailActivity.class);
        until(() -> text(detail, R.id.typeName).equals("待确认"));
        assertEquals("处理结果：已更换传感器", text(detail, R.id.reason));
        // The completion time stays hidden while the repair waits for confirmation.
        assertFalse(detail.findViewById(R.id.tvCompleteTime2).isShown());
        tap(((android.view.ViewGroup) detail.findViewById(R.id.llImgLayout)).getChildAt(0));
        PhotoViewActivity photo = started(PhotoViewActivity.class);
        // The first image opens the photo viewer with the repair photo's url passed as the url
        // extra.
        assertTrue(photo.getIntent().getStringExtra("url").endsWith("/uploads/none.png"));

        // Confirming a repair uses the same sign button and confirmation dialog as signing for
        // supplies.
        tap(detail.findViewById(R.id.sign));
        Dialog confirm = ShadowDialog.getLatestDialog();
        tap(confirm.findViewById(R.id.submit));
        until(() -> text(detail, R.id.typeName).equals("已完成"));
    }
}
