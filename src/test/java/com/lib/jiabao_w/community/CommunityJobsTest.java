/*
 * Robolectric tests that log in to the main screen against the StubBackend rule and drive the
 * messages, push, topic, recycling-school, rules and invitation flows as a user would. Each test
 * then checks both the screens and what CommunityState reports the stub server received. Most
 * waiting goes through until with conditions meant to be called repeatedly: rowNow and laidOut
 * scroll a list one step on each call that misses, so the retries walk the list. The application's
 * started-activity queue is shared, and next and the invitation test remove intents from it as
 * they read it.
 */
package com.lib.jiabao_w.community;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnevik.modulebase.bus.LiveDataBus;
import com.lib.jiabao_w.MainApplication;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.StubBackend;
import com.lib.jiabao_w.modules.bill.BillingRecordActivity;
import com.lib.jiabao_w.modules.home.V2HomeFragment;
import com.lib.jiabao_w.modules.home.message.MessageDetailActivity;
import com.lib.jiabao_w.modules.home.message.V2MessageManagerActivity;
import com.lib.jiabao_w.modules.home.rule.RuleDetailActivity;
import com.lib.jiabao_w.modules.home.rule.RuleListActivity;
import com.lib.jiabao_w.modules.home.school.HistoryLookFragment;
import com.lib.jiabao_w.modules.home.school.RecoverySchoolActivity;
import com.lib.jiabao_w.modules.home.school.SchoolColumnFragment;
import com.lib.jiabao_w.modules.home.school.VideoDetailActivity;
import com.lib.jiabao_w.modules.home.topic.MyTopicFragment;
import com.lib.jiabao_w.modules.home.topic.TopicActivity;
import com.lib.jiabao_w.modules.home.topic.TopicListFragment;
import com.lib.jiabao_w.modules.home.topic.TopicPublishFragment;
import com.lib.jiabao_w.modules.mine.MyFragment;
import com.lib.jiabao_w.modules.order.detail.ReservationOrderDetailStatusActivity;
import com.lib.jiabao_w.modules.push.GKNotificationClickHandler;
import com.lib.jiabao_w.modules.web.WebActivity;
import com.lib.jiabao_w.ui.main.MainActivityV2;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.smtt.sdk.WebView;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stubserver.CommunityState;

import static com.lib.jiabao_w.StubBackend.started;
import static com.lib.jiabao_w.StubBackend.texts;
import static com.lib.jiabao_w.StubBackend.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 57-64: messages, push, topics, the recycling school, rules and the invitation page, from the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityJobsTest {
    /**
     * One rule instance per test; its server is what the CommunityState queries read to check what
     * the app sent, and mainScreen logs in through it.
     */
    @Rule
    public StubBackend backend = new StubBackend();

    /**
     * Used through shadowOf(app) to read the activities the app starts and the latest popup
     * window.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void messagesAreMarkedReadAndOpenTheirOrderBillOrNotice() throws Exception {
        // Enters the message manager through the message entry on the home fragment.
        click(backend.mainScreen("13800000001", "123456"), V2HomeFragment.class, R.id.clMessage);
        V2MessageManagerActivity messages = started(V2MessageManagerActivity.class);
        RecyclerView list = messages.findViewById(R.id.recyclerview);
        // Tapping an order message must open the order detail with its serial and also mark that
        // message read on the server, which the wait below checks by id 502.
        StubBackend.tap(row(list, "新订单"));
        Intent order = next(ReservationOrderDetailStatusActivity.class);
        assertEquals("R2024001", order.getStringExtra("serial"));
        // Polled rather than asserted because the read mark reaches the server only some time
        // after the tap.
        until(() -> !CommunityState.unread(backend.server, "1001").contains("502"));
        StubBackend.tap(row(list, "提现到账"));
        // Only the intent is checked; BillingRecordActivity is never built.
        next(BillingRecordActivity.class);
        StubBackend.tap(row(list, "平台通知"));
        // Unlike the intents above, this detail screen is started, so its title view can be read.
        assertEquals("平台通知", ((TextView) started(MessageDetailActivity.class).findViewById(R.id.tv_title)).getText().toString());
        // The read-all key must empty the server's unread list and hide the unread dot on rows.
        messages.findViewById(R.id.tv_key_read).performClick();
        until(() -> CommunityState.unread(backend.server, "1001").isEmpty());
        // rowNow is called twice, but when the row is in view it returns before scrolling, so the
        // second call finds the same row the first did.
        until(() -> rowNow(list, "回收价格调整") != null && rowNow(list, "回收价格调整").findViewById(R.id.spot).getVisibility() == View.GONE);
    }

    @Test
    public void pushRegistersAtStartSendsTheDeviceAtLoginAndHandlesClicks() throws Exception {
        // Set before logging in so that the device id the app sends at login is this known value.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f6");
        backend.mainScreen("13800000001", "123456");
        until(() -> "a1b2c3d4e5f6".equals(CommunityState.device(backend.server, "1001")));
        // The app must have registered the shared handler instance as the push click handler by
        // the time the main screen is up.
        assertSame(GKNotificationClickHandler.INSTANCE, MainApplication.pushAgentApi.getNotificationClickHandler());
        // The custom field is a JSON string inside the JSON body; after Java and JSON unescaping
        // it holds {"id":"R2024001","type":"3"}.
        UMessage msg = new UMessage(new JSONObject("{\"msg_id\":\"u1\",\"display_type\":\"notification\",\"body\":"
                + "{\"after_open\":\"go_custom\",\"title\":\"新订单\",\"text\":\"R2024001\",\"custom\":\"{\\\"id\\\":\\\"R2024001\\\",\\\"type\\\":\\\"3\\\"}\"}}"));
        msg.clickOrDismiss = true;
        MainApplication.pushAgentApi.getNotificationClickHandler().handleMessage(app, msg);
        // Checks only that the handler logged under the tag 推送, so it proves the handler ran, not
        // what it opened.
        assertTrue(ShadowLog.getLogsForTag("推送").stream().anyMatch(l -> l.msg.contains("GKNotificationClickHandler")));
    }

    @Test
    public void topicFeedShowsPublishedTopics() throws Exception {
        click(backend.mainScreen("13800000001", "123456"), V2HomeFragment.class, R.id.tv_more_topic);
        // shown keeps scrolling the feed's lists until the first topic appears, then returns every
        // text on the page for the two checks below.
        String feed = shown(started(TopicActivity.class), TopicListFragment.class, "今天收了三十公斤纸板");
        assertTrue(feed, feed.contains("提醒大家饮料瓶要压扁再装袋"));
        // A topic still awaiting approval must not appear in the public feed.
        assertFalse(feed, feed.contains("待审核的话题"));
    }

    @Test
    public void publishingATopicUploadsBothItsPhotosFirst() throws Exception {
        click(backend.mainScreen("13800000001", "123456"), V2HomeFragment.class, R.id.tv_want_speak);
        TopicActivity topic = started(TopicActivity.class);
        View page = fragment(topic, TopicPublishFragment.class).getView();
        // Publishing checks the text first and the pictures second, so each toast is reached only
        // once the previous gap is filled.
        page.findViewById(R.id.tv_publish).performClick();
        assertEquals("内容不能为空哦", ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.edit_content)).setText("站点新添了两个分类桶");
        page.findViewById(R.id.tv_publish).performClick();
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());

        RecyclerView grid = page.findViewById(R.id.img_recyclerview);
        // Any text contains the empty string, so this returns the first visible grid cell, whose
        // add button opens the photo popup.
        StubBackend.tap(row(grid, "").findViewById(R.id.rv_add_img));
        StubBackend.tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.fromPhotos));
        // The picker intent is kept so the fake result below is delivered against it.
        Intent picker = shadowOf(topic).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 4×4 PNG is written so the upload has actual image bytes to send.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<LocalMedia> media = new ArrayList<>();
        // Both entries point at the same file, with path and compress path set alike, so either
        // path the app reads exists.
        for (int i = 0; i < 2; i++) {
            media.add(new LocalMedia());
            media.get(i).setPath(photo.getPath());
            media.get(i).setCompressPath(photo.getPath());
        }
        // Hands the two photos back as the picker's result.
        shadowOf(topic).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(media)));
        int before = CommunityState.topics(backend.server).size();
        page.findViewById(R.id.tv_publish).performClick();
        // The server count check further down allows only one new topic despite this double tap.
        page.findViewById(R.id.tv_publish).performClick(); // a second tap while the photos upload
        until(topic::isFinishing);
        // Twenty-five rounds of idling plus 20 ms sleeps give about half a second for a duplicate
        // publish to show up before counting.
        for (int i = 0; i < 25; i++) { // any second publish has time to arrive
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(before + 1, CommunityState.topics(backend.server).size());
        String last = CommunityState.topics(backend.server).get(CommunityState.topics(backend.server).size() - 1);
        String img = backend.server.baseUrl() + "/uploads/img\\d+\\.png";
        // A stored topic reads as id, user 1001, the text, then the two uploaded image URLs joined
        // by a comma, so both uploads must finish before the topic is sent.
        assertTrue(last, last.matches("\\d+ 1001 站点新添了两个分类桶 " + img + "," + img));
    }

    @Test
    public void myTopicsAreListedAndDeletedButNotAnothersTopic() throws Exception {
        click(backend.mainScreen("13800000001", "123456"), V2HomeFragment.class, R.id.tv_more_topic);
        TopicActivity topic = started(TopicActivity.class);
        // The avatar on the feed opens the user's own topic list.
        fragment(topic, TopicListFragment.class).getView().findViewById(R.id.iv_head).performClick();
        String mine = shown(topic, MyTopicFragment.class, "今天收了三十公斤纸板");
        assertTrue(mine, mine.contains("新到的编织袋很结实"));
        assertFalse(mine, mine.contains("提醒大家饮料瓶"));
        RecyclerView list = fragment(topic, MyTopicFragment.class).getView().findViewById(R.id.recyclerview);
        // find narrows to the innermost group showing this topic, so the delete button tapped
        // belongs to that topic and not to a neighbour in the same row.
        StubBackend.tap(find(row(list, "今天收了三十公斤纸板"), "今天收了三十公斤纸板", R.id.tv_delete));
        confirmDelete();
        // Server records start with the topic id and a space, so this waits until topic 601 is
        // gone.
        until(() -> CommunityState.topics(backend.server).stream().noneMatch(t -> t.startsWith("601 ")));
        until(() -> rowNow(list, "今天收了三十公斤纸板") == null && rowNow(list, "新到的编织袋很结实") != null);

        // Cleared so the wait below sees only a toast raised by this second delete.
        ShadowToast.reset();
        // Posts a delete request for topic 602 straight onto the bus; the test expects a toast and
        // the topic to remain on the server.
        LiveDataBus.get().with("delete_topic").postValue("602");
        confirmDelete();
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(CommunityState.topics(backend.server).stream().anyMatch(t -> t.startsWith("602 ")));
    }

    @Test
    public void schoolVideoProgressShowsInTheHistoryAndResumesThere() throws Exception {
        MainActivityV2 main = backend.mainScreen("13800000001", "123456");
        // Switches to the tab whose fragment is MyFragment, where the school, rules and invitation
        // entries live.
        main.findViewById(R.id.bga_home).performClick();
        click(main, MyFragment.class, R.id.teaching);
        RecoverySchoolActivity school = started(RecoverySchoolActivity.class);
        String columns = shown(school, SchoolColumnFragment.class, "纸类分拣入门");
        assertTrue(columns, columns.contains("3节课程"));
        // Waits for a second column containing 图文 to be listed as well.
        shown(school, SchoolColumnFragment.class, "图文");
        StubBackend.tap(row(fragment(school, SchoolColumnFragment.class).getView().findViewById(R.id.recyclerview), "纸类分拣入门"));
        VideoDetailActivity video = started(VideoDetailActivity.class);
        // Called only to wait until the lesson list has loaded; the row itself is not used.
        row(video.findViewById(R.id.recyclerview), "书本与报纸");
        assertEquals("纸类分拣入门", ((TextView) video.findViewById(R.id.tv_title)).getText().toString());
        ((SeekBar) video.findViewById(R.id.videoPlayer).findViewById(R.id.progress)).setProgress(55);
        video.onBackPressed();

        click(main, MyFragment.class, R.id.teaching);
        RecoverySchoolActivity again = started(RecoverySchoolActivity.class);
        again.findViewById(R.id.tv_history).performClick();
        String history = shown(again, HistoryLookFragment.class, "已看55%");
        assertTrue(history, history.contains("黄纸板与花纸"));
        StubBackend.tap(row(fragment(again, HistoryLookFragment.class).getView().findViewById(R.id.recyclerview), "已看55%"));
        // The history passes progress as a fraction, so 55 on the bar arrives as 0.55f, compared
        // within 0.0001.
        assertEquals(0.55f, started(VideoDetailActivity.class).getIntent().getFloatExtra("progress", 0f), 0.0001f);
    }

    @Test
    public void rulesOpenTheirDetail() throws Exception {
        MainActivityV2 main = backend.mainScreen("13800000001", "123456");
        main.findViewById(R.id.bga_home).performClick();
        click(main, MyFragment.class, R.id.rv_rule);
        RuleListActivity rules = started(RuleListActivity.class);
        StubBackend.tap(row(rules.findViewById(R.id.recyclerview), "回收员服务规范"));
        RuleDetailActivity rule = started(RuleDetailActivity.class);
        // The rule body arrives later than the screen, so the test waits for it before checking
        // the page title, rule name and publisher.
        until(() -> texts(rule.getWindow().getDecorView()).contains("上门须准时，称重须公开。"));
        String shown = texts(rule.getWindow().getDecorView());
        assertTrue(shown, shown.contains("规章制度") && shown.contains("回收员服务规范") && shown.contains("平台运营部"));
    }

    @Test
    public void invitationBannerAndEventsRowOpenTheirPages() throws Exception {
        // Logs in as the second user, whose invite link CommunityState looks up as user 1002.
        MainActivityV2 main = backend.mainScreen("13800000002", "123456");
        main.findViewById(R.id.bga_home).performClick();
        // Waits for MyFragment to show its content before tapping its banner.
        shown(main, MyFragment.class, "回收管家");
        Intent[] opened = new Intent[1];
        // The banner is clicked again on each attempt until a start appears, since an early click
        // may start nothing; each attempt takes one intent off the queue.
        until(() -> {
            fragment(main, MyFragment.class).getView().findViewById(R.id.ivTuijian).performClick();
            return (opened[0] = shadowOf(app).getNextStartedActivity()) != null;
        });
        assertEquals(WebActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals(CommunityState.inviteLink(backend.server, "1002"), opened[0].getStringExtra("url"));
        // Building the WebActivity from the same intent checks that the link actually reaches its
        // WebView.
        WebActivity invite = Robolectric.buildActivity(WebActivity.class, opened[0]).setup().get();
        assertEquals(CommunityState.inviteLink(backend.server, "1002"), ((WebView) invite.findViewById(R.id.webView)).getUrl());
        until(() -> {
            fragment(main, MyFragment.class).getView().findViewById(R.id.my_events_rv).performClick();
            return (opened[0] = shadowOf(app).getNextStartedActivity()) != null;
        });
        assertEquals(CommunityState.activityUrl(backend.server), opened[0].getStringExtra("url"));
        assertEquals("活动专区", opened[0].getStringExtra("title"));
    }

    /**
     * Waits for the delete dialog to show; the test expects the view with id tv_cancel to carry
     * out the delete.
     */
    private void confirmDelete() throws InterruptedException {
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_cancel).performClick();
    }

    /** Waits for the app to start the activity and hands back its intent (without starting it). */
    private Intent next(Class<? extends Activity> type) throws InterruptedException {
        Intent[] found = new Intent[1];
        until(() -> {
            // Intents for other classes are taken off the queue and dropped; the loop stops at the
            // match, leaving later intents queued.
            for (Intent i = shadowOf(app).getNextStartedActivity(); found[0] == null && i != null; i = shadowOf(app).getNextStartedActivity()) {
                if (i.getComponent().getClassName().equals(type.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Taps the view of the fragment's page as a user would, once it is shown. */
    private static void click(FragmentActivity activity, Class<? extends Fragment> type, int id) throws InterruptedException {
        // Waits until the fragment is attached and has a view, since its page is built after the
        // activity starts.
        until(() -> fragment(activity, type) != null && fragment(activity, type).getView() != null);
        StubBackend.tap(fragment(activity, type).getView().findViewById(id));
    }

    /** A fragment of the class, also inside navigation hosts. */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return fragment(activity.getSupportFragmentManager(), type);
    }

    /**
     * Depth-first over every fragment and its children, returning the first added instance of the
     * class; null if none.
     */
    private static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && f.isAdded()) return type.cast(f);
            T inner = fragment(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    private static String shown(FragmentActivity activity, Class<? extends Fragment> type, String expected) throws InterruptedException {
        // laidOut runs on every attempt, so each retry scrolls the page's lists one more step
        // towards the expected text.
        until(() -> fragment(activity, type) != null && fragment(activity, type).getView() != null
                && laidOut(fragment(activity, type).getView(), expected).contains(expected));
        return texts(fragment(activity, type).getView());
    }

    /** The texts of a page, its lists scrolled on towards the expected text as a user would. */
    private static String laidOut(View view, String expected) {
        // A list is scrolled one step through rowNow and its rows are not searched further, since
        // texts reads them below.
        if (view instanceof RecyclerView) rowNow((RecyclerView) view, expected);
        else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) laidOut(((ViewGroup) view).getChildAt(i), expected);
        }
        return texts(view);
    }

    /** The row of a list showing the text, scrolled down to as a user would. */
    private static View row(RecyclerView list, String text) throws InterruptedException {
        View[] found = new View[1];
        // Retried until a row shows the text, with each miss scrolling the list further.
        until(() -> (found[0] = rowNow(list, text)) != null);
        return found[0];
    }

    private static View rowNow(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        // Scrolls half a screen per miss and jumps back to the top at the end, so repeated calls
        // cycle through the whole list; with a height of 800 each miss moves 400 pixels.
        if (list.canScrollVertically(1)) list.scrollBy(0, list.getHeight() / 2);
        else list.scrollToPosition(0);
        return null;
    }

    /** The view with the id inside the innermost group that shows the text. */
    private static View find(View root, String text, int id) {
        // Children are searched first, so the deepest group showing the text wins; a plain view
        // gives null, as can findViewById when that group lacks the id.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View inner = find(((ViewGroup) root).getChildAt(i), text, id);
                if (inner != null) return inner;
            }
        }
        return root instanceof ViewGroup && texts(root).contains(text) ? root.findViewById(id) : null;
    }
}
