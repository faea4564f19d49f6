/*
 * Drives the settings screen reached from the my page against the stub backend. Each test checks
 * both what the screens show and what the backend or the app's stored preferences hold afterwards.
 * Most tests start from settings(); the re-login test stays on the main screen and recreates it
 * instead. Outgoing system intents are matched with next(), which pops Robolectric's queue of
 * started activities until one carries the wanted action, so any intents it skips are gone for
 * later checks. Backend data is seeded and read back through ProfileState on backend.server.
 */
package com.lib.jiabao_w.profile;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.StubBackend;
import com.lib.jiabao_w.modules.mine.FilingActivity;
import com.lib.jiabao_w.ui.home.WebActivity;
import com.lib.jiabao_w.ui.login.LoginActivity;
import com.lib.jiabao_w.ui.main.MainActivityV2;
import com.lib.jiabao_w.ui.mine.AboutUsActivity;
import com.lib.jiabao_w.ui.mine.ClickUpdateActivity;
import com.lib.jiabao_w.ui.mine.FeedbackActivity;
import com.lib.jiabao_w.ui.mine.SettingActivity;
import com.obrinia.common.util.SpEditor;
import com.blankj.utilcode.util.Utils;
import com.suke.widget.SwitchButton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import stubserver.ProfileState;

import static com.lib.jiabao_w.StubBackend.started;
import static com.lib.jiabao_w.StubBackend.texts;
import static com.lib.jiabao_w.StubBackend.until;
import static com.lib.jiabao_w.profile.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 73-77 from the my page's settings row: order push, notifications and hotline; the update check; logging out
 * (and the my page's re-login prompt); agreements, filing and help pages; about us and feedback.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    /**
     * Each test gets its own rule instance and so its own stub backend; its server field is what
     * ProfileState seeds and reads.
     */
    @Rule
    public StubBackend backend = new StubBackend();

    /**
     * Opens the my page for account 13800000001 through Screens.myPage and taps its settings row;
     * started then returns the SettingActivity that the tap launched.
     */
    private SettingActivity settings() throws Exception {
        StubBackend.tap(Screens.myPage(backend, "13800000001", "123456", "张师傅").findViewById(R.id.set_rv));
        return started(SettingActivity.class);
    }

    /** The next intent the app started with that action. */
    private static Intent next(String action) throws InterruptedException {
        // A one-element array lets the lambda given to until store the match, since a local
        // captured by a lambda must be effectively final.
        Intent[] found = new Intent[1];
        until(() -> {
            // Each getNextStartedActivity call removes that intent from the shadow's queue, so
            // intents with other actions are consumed here. The loop stops at the first match or
            // when the queue is empty.
            for (Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); found[0] == null && i != null;
                 i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
                if (action.equals(i.getAction())) found[0] = i;
            }
            // Stays false while no intent with the action has been seen, so until keeps waiting.
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void orderPushNotificationsAndHotline() throws Exception {
        // Seeds user 1001's cid_push as "1" so the push switch comes up checked; turning it off
        // must write "0" back, which the wait below reads from the backend.
        ProfileState.set(backend.server, "1001", "cid_push", "1");
        // With notifications disabled for the app, the screen's tvGoPush label reads 去开启 and leads
        // to the system notification settings.
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationsEnabled(false);
        SettingActivity s = settings();
        SwitchButton push = s.findViewById(R.id.switchButton);
        // The switch's state is loaded from the backend, so the test waits for the seeded "1" to
        // reach it before turning it off.
        until(push::isChecked);
        push.setChecked(false);
        until(() -> ProfileState.user(backend.server, "1001", "cid_push").equals("0"));
        assertEquals("去开启", text(s, R.id.tvGoPush));
        StubBackend.tap(s.findViewById(R.id.tvGoPush));
        // The notification settings intent must name this app's own package in EXTRA_APP_PACKAGE.
        assertEquals(s.getPackageName(), next(Settings.ACTION_APP_NOTIFICATION_SETTINGS).getStringExtra(Settings.EXTRA_APP_PACKAGE));
        Utils.init(RuntimeEnvironment.getApplication()); // the dialer is opened from the library's application, fresh as in a new process
        StubBackend.tap(s.findViewById(R.id.tvCallPhone));
        // The dial intent carries the hotline as a tel: URI, checked as its full string.
        assertEquals("tel:4000-000-000", next(Intent.ACTION_DIAL).getData().toString());
    }

    @Test
    public void updateCheckOffersANewerVersionOrSaysItIsTheLatest() throws Exception {
        SettingActivity s = settings();
        assertEquals("v1.0.0", text(s, R.id.tv_version_code));
        StubBackend.tap(s.findViewById(R.id.tv_version_code));
        ClickUpdateActivity update = started(ClickUpdateActivity.class);
        assertEquals("v1.0.0", text(update, R.id.versionCode));
        StubBackend.tap(update.findViewById(R.id.updateBtn));
        // The first check finds 1.1.0 on the backend and shows a dialog announcing it; its texts
        // are read from the dialog's own decor view, which is not part of the activity's window.
        until(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("发现新版本 1.1.0"));
        ShadowDialog.getLatestDialog().dismiss();
        // Sets the backend's version to 1 / "1.0.0", the same version the screen shows, so the
        // second check ends in a toast saying the app is already the latest.
        ProfileState.setVersion(backend.server, 1, "1.0.0");
        StubBackend.tap(update.findViewById(R.id.updateBtn));
        until(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void logoutClearsTheLoginAndOpensTheLoginScreen() throws Exception {
        StubBackend.tap(settings().findViewById(R.id.tv_login_out));
        started(LoginActivity.class);
        SpEditor sp = SpEditor.getInstance(RuntimeEnvironment.getApplication());
        // Concatenating the two stored values checks both in one assertion: the sum is "" only
        // when cookie and ID are both empty.
        assertEquals("", sp.loadStringInfo("cookie") + sp.loadStringInfo("ID"));
    }

    @Test
    public void approvedApplicantIsAskedToLogInAgain() throws Exception {
        MainActivityV2 main = Screens.myPage(backend, "13800001501", "123456", "立即加入");
        // Sets applicant 1501's status to 1 on the backend only after the page is shown, so it is
        // the recreated screen that must pick the change up.
        ProfileState.set(backend.server, "1501", "status", 1);
        main.recreate(); // the main screen comes back, as when the app returns to the front after the review
        // Accepting the re-login prompt must lead to the login screen, with the stored cookie
        // cleared as well.
        Screens.confirm();
        started(LoginActivity.class);
        assertEquals("", SpEditor.getInstance(main).loadStringInfo("cookie"));
    }

    @Test
    public void agreementFilingAndHelpPagesOpen() throws Exception {
        SettingActivity s = settings();
        StubBackend.tap(s.findViewById(R.id.tv_privacy_policy));
        WebActivity privacy = started(WebActivity.class);
        // The privacy page is the ui.home WebActivity; its texts are searched for the 隐私政策 title.
        assertTrue(texts(privacy.getWindow().getDecorView()).contains("隐私政策"));
        StubBackend.tap(s.findViewById(R.id.tv_archival));
        StubBackend.tap(started(FilingActivity.class).findViewById(R.id.tv_filings_code));
        // The filing registry opens a different WebActivity, in modules.web, written out in full
        // because the ui.home one is imported.
        com.lib.jiabao_w.modules.web.WebActivity filing = started(com.lib.jiabao_w.modules.web.WebActivity.class);
        assertEquals("ICP/IP地址/域名信息备案管理系统", text(filing, R.id.title_bar_center));
    }

    @Test
    public void aboutUsShowsTheVersionAndFeedbackIsKept() throws Exception {
        SettingActivity s = settings();
        StubBackend.tap(s.findViewById(R.id.txtAbout));
        assertEquals("v1.0.0", text(started(AboutUsActivity.class), R.id.tv_version));
        StubBackend.tap(s.findViewById(R.id.txtFeedback));
        FeedbackActivity feedback = started(FeedbackActivity.class);
        // An empty submit is refused with a toast; the final check shows that nothing reached the
        // backend.
        StubBackend.tap(feedback.findViewById(R.id.btn_submit));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        Screens.type(feedback, R.id.et_content, "称重页面希望能显示单价");
        StubBackend.tap(feedback.findViewById(R.id.btn_submit));
        // Waits for the feedback screen to finish after an accepted submit.
        until(feedback::isFinishing);
        // The backend keeps each feedback as user id, colon, content; exactly one entry here shows
        // that only the second submit was sent.
        assertEquals(Collections.singletonList("1001:称重页面希望能显示单价"), ProfileState.feedback(backend.server));
    }
}
