/*
 * Checks an operator's recycler management, reached from the my page, against the bound list that
 * ProfileState keeps for user 1002. recyclers() logs in as the operator, checks that the recycler
 * entry is visible and opens RecyclerActivity. Each test then waits for a fragment of a given
 * class to resume and show a given text, acts on it, and waits until both the backend list and the
 * page reflect the change.
 */
package com.lib.jiabao_w.profile;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.StubBackend;
import com.lib.jiabao_w.modules.recycler.AddRecyclerFragment;
import com.lib.jiabao_w.modules.recycler.BindRecyclerFragment;
import com.lib.jiabao_w.modules.recycler.MyRecyclerFragment;
import com.lib.jiabao_w.modules.recycler.RecyclerActivity;
import com.lib.jiabao_w.ui.main.MainActivityV2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.ProfileState;

import static com.lib.jiabao_w.StubBackend.started;
import static com.lib.jiabao_w.StubBackend.until;
import static com.lib.jiabao_w.profile.Screens.fragment;
import static com.lib.jiabao_w.profile.Screens.row;
import static org.junit.Assert.assertEquals;

/**
 * Job 72: an operator's recyclers from the my page: the list and unbinding, adding a new one, binding an existing one.
 */
@RunWith(RobolectricTestRunner.class)
public class RecyclerJobsTest {
    @Rule
    public StubBackend backend = new StubBackend();

    private RecyclerActivity recyclers() throws Exception {
        MainActivityV2 main = Screens.myPage(backend, "13800000002", "123456", "李管家");
        // The entry is asserted visible before the tap, since an invisible entry would still
        // accept the programmatic tap.
        assertEquals(View.VISIBLE, main.findViewById(R.id.my_recycler).getVisibility());
        StubBackend.tap(main.findViewById(R.id.my_recycler));
        return started(RecyclerActivity.class);
    }

    /**
     * Names of the recyclers currently bound to operator 1002, read fresh on each call so until
     * sees changes.
     */
    private List<String> bound() {
        return ProfileState.recyclers(backend.server, "1002");
    }

    @Test
    public void boundRecyclerIsListedAndUnbound() throws Exception {
        RecyclerActivity activity = recyclers();
        // Waits for the resumed list fragment to show the already bound recycler before acting on
        // its row.
        View page = fragment(activity, MyRecyclerFragment.class, "刘搬运");
        StubBackend.tap(row(page.findViewById(R.id.recyclerview), 0, R.id.cancelBind));
        Screens.confirm();
        // The backend list empties first; the page is then awaited separately to drop the name.
        until(() -> bound().isEmpty());
        until(() -> !StubBackend.texts(page).contains("刘搬运"));
    }

    @Test
    public void newRecyclerIsAddedAndBound() throws Exception {
        RecyclerActivity activity = recyclers();
        StubBackend.tap(fragment(activity, MyRecyclerFragment.class, "刘搬运").findViewById(R.id.tvAddRecycler));
        // Tapping add swaps in the form fragment, found by its heading text.
        View form = fragment(activity, AddRecyclerFragment.class, "新增人员");
        ((EditText) form.findViewById(R.id.infoItem1).findViewById(R.id.infoContent)).setText("周新人");
        ((EditText) form.findViewById(R.id.infoItem3).findViewById(R.id.infoContent)).setText("13900002222");
        ((EditText) form.findViewById(R.id.infoItem6).findViewById(R.id.infoContent)).setText("123456");
        StubBackend.tap(form.findViewById(R.id.btnAdd));
        // The added person must be bound to the operator, and the list page must then show them.
        until(() -> bound().contains("周新人"));
        fragment(activity, MyRecyclerFragment.class, "周新人");
        assertEquals("6", ProfileState.user(backend.server, "13900002222", "role"));
    }

    @Test
    public void existingRecyclerIsFoundAndBound() throws Exception {
        RecyclerActivity activity = recyclers();
        StubBackend.tap(fragment(activity, MyRecyclerFragment.class, "刘搬运").findViewById(R.id.tvBindRecycler));
        View search = fragment(activity, BindRecyclerFragment.class, "搜索");
        ((EditText) search.findViewById(R.id.edit_search)).setText("陈清运");
        StubBackend.tap(search.findViewById(R.id.tv_search));
        // Search results reuse the cancelBind view id for the row button, but here it is labelled
        // as a bind action.
        View bind = row(search.findViewById(R.id.recyclerview), 0, R.id.cancelBind);
        assertEquals("绑定", ((TextView) bind).getText().toString());
        StubBackend.tap(bind);
        Screens.confirm();
        until(() -> bound().contains("陈清运"));
        fragment(activity, MyRecyclerFragment.class, "陈清运");
    }
}
