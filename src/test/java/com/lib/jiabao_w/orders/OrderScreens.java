package com.lib.jiabao_w.orders;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lib.jiabao_w.StubBackend;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import cn.com.zenvifen.httpclient.network.model.RecycleOrderInfo;

import static com.lib.jiabao_w.StubBackend.texts;
import static com.lib.jiabao_w.StubBackend.until;
import static org.robolectric.Shadows.shadowOf;

/**
 * Finding what the order screens show: list rows, dialogs, popups, and the screens they start.
 */
public final class OrderScreens {
    private OrderScreens() {
    }

    /** Drags a finger over the view as a quick swipe: up from its bottom to its top, or down from its top to the window's bottom. */
    public static void swipe(View view, boolean up) {
        StubBackend.settlePagers(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, from = up ? at[1] + view.getHeight() - 1 : at[1] + 1;
        float to = up ? at[1] + 1 : view.getRootView().getHeight() - 1;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, from + (to - from) * Math.min(i, 10) / 10, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(8));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Whether the order list holds rows, each of that orderType alone. */
    public static boolean onlyOfType(RecyclerView list, String orderType) {
        List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        return !rows.isEmpty() && rows.stream().allMatch(o -> orderType.equals(((RecycleOrderInfo) o).getOrderType()));
    }

    /** A list row under root showing the text, once it is there; lists are scrolled on, as a user would, until it shows. */
    public static View row(View root, String text) throws InterruptedException {
        View[] found = new View[1];
        until(() -> (found[0] = find(root, text)) != null || scroll(root));
        return found[0];
    }

    private static boolean scroll(View view) {
        if (view instanceof RecyclerView && view.getVisibility() == View.VISIBLE) {
            if (view.canScrollVertically(1)) view.scrollBy(0, view.getHeight() / 2);
            else if (view.canScrollHorizontally(1)) view.scrollBy(view.getWidth() / 2, 0);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) scroll(((ViewGroup) view).getChildAt(i));
        }
        return false;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                int at = list.getChildAdapterPosition(list.getChildAt(i));
                boolean bound = at != RecyclerView.NO_POSITION && at < list.getAdapter().getItemCount() && !list.isComputingLayout();
                if (bound && texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = find(((ViewGroup) view).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The first view of the type under root. */
    static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T v = first(((ViewGroup) root).getChildAt(i), type);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Taps the view under root that shows exactly this text. */
    static void tap(View root, String text) {
        View v = StubBackend.withText(root, text);
        if (v == null) throw new AssertionError("no '" + text + "' in " + texts(root));
        StubBackend.tap(v);
    }


    /** The view of the last showing dialog with the text, once there is one. */
    static View dialog(String text) throws InterruptedException {
        View[] found = new View[1];
        until(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && texts(decor(d)).contains(text)) found[0] = decor(d);
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static View decor(Dialog d) {
        return d.getWindow().getDecorView();
    }

    /** The latest popup's view, once it shows the text. */
    static View popup(String text) throws InterruptedException {
        until(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing() && texts(p.getContentView()).contains(text);
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The view of a page the activity shows (a fragment of the class, at any depth), once it shows the text. */
    static View page(FragmentActivity activity, Class<? extends Fragment> type, String arg, int value, String text) throws InterruptedException {
        View[] found = new View[1];
        until(() -> {
            found[0] = find(activity.getSupportFragmentManager().getFragments(), type, arg, value);
            return found[0] != null && texts(found[0]).contains(text);
        });
        return found[0];
    }

    private static View find(java.util.List<Fragment> fragments, Class<? extends Fragment> type, String arg, int value) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.getView() != null && (arg == null || f.requireArguments().getInt(arg) == value)) return f.getView();
            View v = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type, arg, value) : null;
            if (v != null) return v;
        }
        return null;
    }

    /** The next started intent for that activity class (by name) or action, without starting it. */
    static Intent startedIntent(String className) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] found = new Intent[1];
        until(() -> {
            for (Intent i = shadowOf(app).getNextStartedActivity(); found[0] == null && i != null; i = shadowOf(app).getNextStartedActivity()) {
                if (i.getComponent() != null ? i.getComponent().getClassName().equals(className) : className.equals(i.getAction())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }
}
