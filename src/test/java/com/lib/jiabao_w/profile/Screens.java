package com.lib.jiabao_w.profile;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.StubBackend;
import com.lib.jiabao_w.modules.mine.MyFragment;
import com.lib.jiabao_w.ui.main.MainActivityV2;

import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertNotNull;

/** Steps the profile area's tests share: the my page, typing, tapping by label, dialogs and list rows. */
final class Screens {
    private Screens() {
    }

    /** Logs in and opens the my page, once it shows the expected text. */
    static MainActivityV2 myPage(StubBackend backend, String phone, String password, String expected) throws InterruptedException {
        MainActivityV2 main = backend.mainScreen(phone, password);
        StubBackend.tap(main.findViewById(R.id.bga_home));
        StubBackend.page(main, MyFragment.class, expected);
        return main;
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks the view under root that shows exactly this label. */
    static void tap(View root, String label) {
        View v = find(root, label);
        assertNotNull("no view shows " + label + " in " + StubBackend.texts(root), v);
        StubBackend.tap(v);
    }

    private static View find(View v, String label) {
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The SMS code the stand-in sent to the phone, once it has. */
    static String sms(StubBackend backend, String phone) throws Exception {
        String[] code = new String[1];
        StubBackend.until(() -> {
            try {
                code[0] = backend.sms(phone);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return code[0].matches("\\d{6}");
        });
        return code[0];
    }

    /** The view of the shown fragment of that class (nested ones too, as under a NavHostFragment), once it shows the text. */
    static View fragment(FragmentActivity activity, Class<? extends Fragment> type, String expected) throws InterruptedException {
        View[] found = new View[1];
        StubBackend.until(() -> {
            found[0] = find(activity.getSupportFragmentManager(), type);
            return found[0] != null && StubBackend.texts(found[0]).contains(expected);
        });
        return found[0];
    }

    private static View find(FragmentManager fm, Class<? extends Fragment> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null && f.isResumed()) return f.getView();
            View inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /** The positive button of the (latest) tips dialog showing now. */
    static void confirm() throws InterruptedException {
        View[] submit = new View[1];
        StubBackend.until(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(R.id.submit) != null) submit[0] = d.findViewById(R.id.submit);
            }
            return submit[0] != null;
        });
        StubBackend.tap(submit[0]);
    }

    /** The row's view (or the child with that id) once the list holds the row, scrolled to as a user would. */
    static View row(RecyclerView list, int position, int child) throws InterruptedException {
        StubBackend.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        StubBackend.until(() -> list.findViewHolderForAdapterPosition(position) != null);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        return child == 0 ? item : item.findViewById(child);
    }
}
