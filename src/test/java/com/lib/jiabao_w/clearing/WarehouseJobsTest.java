/*
 * Drives the warehouse screens against the StubBackend rule and checks them against the
 * ClearingState the server holds. The tests cover stock figures per station, clearing unpacked
 * stock, deleting and reprinting a bundle, and filtering the records. The static helpers row and
 * shown poll the main looper through until, and ClearingJobsTest reuses them. pointWarehouse logs
 * in and opens a station's warehouse straight from the main screen.
 */
package com.lib.jiabao_w.clearing;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.caysn.autoreplyprint.AutoReplyPrint;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.StubBackend;
import com.lib.jiabao_w.modules.home.warehouse.AddByTakePotoActivity;
import com.lib.jiabao_w.modules.home.warehouse.InventoryRecordActivity;
import com.lib.jiabao_w.modules.home.warehouse.PointWarehouseActivity;
import com.lib.jiabao_w.modules.home.warehouse.WarehouseActivity;
import com.lib.jiabao_w.modules.home.warehouse.record.WarehouseRecordActivity;
import com.lib.jiabao_w.ui.main.MainActivityV2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.ClearingState;

import static com.lib.jiabao_w.StubBackend.started;
import static com.lib.jiabao_w.StubBackend.texts;
import static com.lib.jiabao_w.StubBackend.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 31-34: the warehouse stock per station (my page), a station's warehouse with its unpacked and packed
 * inventory, reprinting a bundle label, and the inbound/outbound records.
 */
@RunWith(RobolectricTestRunner.class)
public class WarehouseJobsTest {
    @Rule
    public StubBackend backend = new StubBackend();

    /** The row of a list showing the text, scrolled down to as a user would. */
    static View row(View list, String text) throws InterruptedException {
        // The cast limits row to RecyclerViews; any other view throws ClassCastException.
        RecyclerView rv = (RecyclerView) list;
        View[] found = new View[1];
        until(() -> {
            // Each poll scans the attached rows and, only when none matches, scrolls half a list
            // height further. A row below the fold is reached step by step, and if several visible
            // rows match, the last one wins. Once the list can't scroll and nothing matches, until
            // fails after 10 s.
            for (int i = 0; i < rv.getChildCount(); i++) if (texts(rv.getChildAt(i)).contains(text)) found[0] = rv.getChildAt(i);
            if (found[0] == null && rv.canScrollVertically(1)) rv.scrollBy(0, rv.getHeight() / 2);
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Waits for the texts to contain expected and returns all of them. On timeout the error names
     * the expected text and what was shown instead.
     */
    static String shown(View view, String expected) throws InterruptedException {
        try {
            until(() -> texts(view).contains(expected));
        } catch (AssertionError e) {
            throw new AssertionError(expected + " not in " + texts(view), e);
        }
        return texts(view);
    }

    /** The station's warehouse, as the packing screen's warehouse button opens it. */
    PointWarehouseActivity pointWarehouse(String block) throws InterruptedException {
        MainActivityV2 main = backend.mainScreen("13800000001", "123456");
        // Opens the warehouse screen with the block and 2, as the packing screen's button does;
        // started then creates it from that intent.
        PointWarehouseActivity.Companion.actionStart(main, block, 2);
        return started(PointWarehouseActivity.class);
    }

    @Test
    public void myPageShowsStockPerStationAndOpensARow() throws Exception {
        ClearingState state = new ClearingState(backend.server);
        // Figures read before the screen opens are what the station's row must show. The first
        // figure of "202" is the baseline that the 5 entered below must raise, for example 12.5 to
        // 17.5 within 0.001.
        List<String> figures = state.figures("201");
        double before = Double.parseDouble(state.figures("202").get(0));
        MainActivityV2 main = backend.mainScreen("13800000001", "123456");
        main.findViewById(R.id.bga_home).performClick();
        // The click waits until the depot entry is both inflated and shown.
        until(() -> main.findViewById(R.id.my_depot_rv) != null && main.findViewById(R.id.my_depot_rv).isShown());
        main.findViewById(R.id.my_depot_rv).performClick();
        WarehouseActivity warehouse = started(WarehouseActivity.class);
        View list = warehouse.findViewById(R.id.recycler_view);
        String station = texts(row(list, "滨江花园回收站"));
        for (String f : figures) assertTrue(station, station.contains(f));

        row(list, "星光小区回收点").performClick();
        AddByTakePotoActivity add = started(AddByTakePotoActivity.class);
        String shown = texts(add.getWindow().getDecorView());
        assertTrue(shown, shown.contains("星光小区") && shown.contains("饮料瓶"));
        ((EditText) add.findViewById(R.id.etWeight)).setText("5");
        add.findViewById(R.id.btnSubmit).performClick();
        until(add::isFinishing);
        assertEquals(before + 5, Double.parseDouble(state.figures("202").get(0)), 0.001);
    }

    @Test
    public void stationWarehouseCancelsUnpackedStockAndDeletesABundle() throws Exception {
        ClearingState state = new ClearingState(backend.server);
        List<String> figures = state.figures("201");
        PointWarehouseActivity point = pointWarehouse("201");
        // Waiting for bundle "0903", which is deleted later, makes sure the packed list has
        // loaded.
        String shown = shown(point.getWindow().getDecorView(), "0903");
        for (String f : figures) assertTrue(shown, shown.contains(f));

        point.findViewById(R.id.resourceTitle2).performClick();
        InventoryRecordActivity inventory = started(InventoryRecordActivity.class);
        // The record screen's first fragment holds the unpacked list, and its view exists only
        // after the fragment attaches.
        until(() -> inventory.getSupportFragmentManager().getFragments().get(0).getView() != null);
        View unpacked = inventory.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerview);
        row(unpacked, "书本纸").findViewById(R.id.goToClear).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        // Confirming the dialog must drop the row, and the server's unpacked figure for "201" and
        // "12" must read "0.00".
        until(() -> !texts(unpacked).contains("书本纸"));
        assertEquals("0.00", state.unpacked("201", "12"));

        row(point.findViewById(R.id.recycler_view), "0903").findViewById(R.id.deleteTextView).performClick();
        // The delete goes through on the dialog button with id cancel, as the wait on the stock
        // below requires.
        StubBackend.tap(ShadowDialog.getLatestDialog().findViewById(R.id.cancel));
        until(() -> !state.bundlesInStock().contains("201/11/903"));
        // Waits for the station's third figure as it now stands, then checks the bundle's row is
        // gone.
        String after = shown(point.getWindow().getDecorView(), state.figures("201").get(2));
        assertFalse(after, after.contains("0903"));
    }

    @Test
    public void reprintsABundleLabelOnTheConnectedPrinter() throws Exception {
        PointWarehouseActivity point = pointWarehouse("201");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        View print = row(point.findViewById(R.id.recycler_view), "0901").findViewById(R.id.print);
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(printer).setName("P58D-label");
        // A connect broadcast for a device named like the label printer must enable the row's
        // print button; until waits for it.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_CONNECTED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, printer));
        until(print::isEnabled);
        // The count of labels before the click makes the new label the one at that index.
        int before = AutoReplyPrint.printed().size();
        print.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        until(() -> AutoReplyPrint.printed().size() > before);
        String label = AutoReplyPrint.printed().get(before);
        assertTrue(label, label.contains("0901") && label.contains("QR:PK201000901") && label.contains("重量:50.00公斤")
                && label.contains("废铁") && label.contains("张师傅"));
    }

    @Test
    public void recordsFilterByTypeAndDate() throws Exception {
        PointWarehouseActivity point = pointWarehouse("202");
        point.findViewById(R.id.resourceTitle1).performClick();
        WarehouseRecordActivity records = started(WarehouseRecordActivity.class);
        // The unfiltered records show the +12.00 inbound and -30.00 outbound entries but not
        // -8.00.
        String all = shown(records.getWindow().getDecorView(), "+12.00kg");
        assertTrue(all, all.contains("-30.00kg") && all.contains("入库:12.00公斤") && !all.contains("-8.00kg"));

        View page = records.getWindow().getDecorView();
        // The out filter must drop the inbound entry and the in filter the outbound one. Each step
        // first waits for the removed text to go, then checks what remains.
        records.findViewById(R.id.tvOut).performClick();
        until(() -> !texts(page).contains("+12.00kg"));
        assertTrue(texts(page), texts(page).contains("-30.00kg"));
        records.findViewById(R.id.tvPut).performClick();
        until(() -> !texts(page).contains("-30.00kg"));
        assertTrue(texts(page), texts(page).contains("+12.00kg"));

        // Confirming the month picker as it opens must still list the +12.00 entry.
        records.findViewById(R.id.tvMonth).performClick();
        StubBackend.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm));
        shown(page, "+12.00kg");
    }
}
