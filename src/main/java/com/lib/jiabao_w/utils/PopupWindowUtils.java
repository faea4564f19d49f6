/*
 * Builds three popups in code: two forms of the weighed-items detail list and a bottom menu. Each
 * builder replaces the public popupWindow field, and the click listeners read that field when
 * clicked, so they act on the popup built last; callers show or dismiss through the same field.
 * Both detail forms come from buildDetailPopup, a dimmed full-width frame with a white panel at
 * its bottom holding a title and a RecyclerView; only the menu is shown here.
 */
package com.lib.jiabao_w.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.ui.main.ScanCodeActivity;
import com.lib.jiabao_w.ui.main.ScrapPriceActivity;

/**
 * Popups of the weighing and recycling screens; popupWindow is the one built last.
 */
public class PopupWindowUtils {
    public PopupWindow popupWindow;
    private final Context context;

    public PopupWindowUtils(Context context) {
        this.context = context;
    }

    /**
     * The weighed items above the bottom bar (bottomHeight px high), on a dimmed background that
     * closes the popup when tapped.
     */
    public void setDetailPopupWindow(int bottomHeight, RecyclerView.Adapter<?> adapter) {
        // The window height is the screen height less the bottom bar, e.g. 2000 px less 150 px
        // gives 1850 px.
        int height = context.getResources().getDisplayMetrics().heightPixels - bottomHeight;
        RecyclerView recyclerView = buildDetailPopup(height);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The same list, offsetH px high; its RecyclerView is R.id.rv_detail of the returned view.
     */
    public View setWeightDetailPopupWindow(Activity activity, int offsetH) {
        // Nothing is built for a missing or finishing activity or a height of 0 or less;
        // popupWindow then keeps its earlier value.
        if (activity == null || activity.isFinishing() || offsetH <= 0) {
            return null;
        }
        buildDetailPopup(offsetH);
        return popupWindow.getContentView();
    }

    private RecyclerView buildDetailPopup(int height) {
        FrameLayout root = new FrameLayout(context);
        // Black at half alpha dims everything behind the panel.
        root.setBackgroundColor(0x80000000);
        // Taps on the dimmed area close the popup.
        root.setOnClickListener(v -> popupWindow.dismiss());

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        // Clickable so taps on the panel stop there and do not reach the root's dismiss listener.
        panel.setClickable(true);
        int padding = dp(15);

        TextView title = new TextView(context);
        title.setText("已称重明细");
        title.setTextColor(0xff333333);
        title.setTextSize(15);
        title.setPadding(padding, padding, padding, padding / 2);
        panel.addView(title);

        RecyclerView recyclerView = new RecyclerView(context);
        // This id is how callers of setWeightDetailPopupWindow find the list in the returned view.
        recyclerView.setId(R.id.rv_detail);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        panel.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // BOTTOM pins the panel to the frame's bottom edge, leaving the dim above it.
        FrameLayout.LayoutParams panelParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        root.addView(panel, panelParams);

        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, height);
        // Focusable with a background lets the back key and outside taps close the window; the
        // transparent drawable leaves the frame's own dim as the only backdrop.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return recyclerView;
    }

    /**
     * The "more" menu at the bottom of the recycling page (type 1): scan a user's code to recycle,
     * or open the scrap prices. Shown at once over parent.
     */
    public void setBottomFunctionPopupWindow(View parent, Activity activity, int type) {
        LinearLayout menu = new LinearLayout(activity);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(Color.WHITE);
        // Other types get only the cancel item.
        if (type == 1) {
            addMenuItem(menu, "扫码回收", v -> {
                // The menu closes before the next screen opens.
                popupWindow.dismiss();
                activity.startActivity(new Intent(activity, ScanCodeActivity.class));
            });
            addMenuItem(menu, "废品价格", v -> {
                popupWindow.dismiss();
                activity.startActivity(new Intent(activity, ScrapPriceActivity.class));
            });
        }
        addMenuItem(menu, "取消", v -> popupWindow.dismiss());

        popupWindow = new PopupWindow(menu, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    private void addMenuItem(LinearLayout menu, String text, View.OnClickListener listener) {
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextColor(0xff333333);
        item.setTextSize(16);
        item.setGravity(Gravity.CENTER);
        item.setPadding(0, dp(14), 0, dp(14));
        item.setOnClickListener(listener);
        menu.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Rounds dp to the nearest pixel, e.g. 15 dp at density 2.75 is 41.25, and adding 0.5 then
     * truncating gives 41.
     */
    private int dp(float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
