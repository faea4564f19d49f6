/*
 * Walks the real-name and butler-application flows against a StubBackend rule, checking both what
 * the screens show and what ProfileState records. The first test goes from the profile row through
 * IdCardInputActivity and FaceTipsActivity to FaceLivenessExpActivity, checking on the way that
 * validation stops the Next button. The liveness step is not run; verify() instead starts
 * CollectVerifyActivity with the image and extras the liveness screen would hand on, so the
 * success and failure outcomes can be checked with a chosen image. The last test applies as a
 * butler, picks a region row and confirms the dialog.
 */
package com.lib.jiabao_w.profile;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.StubBackend;
import com.lib.jiabao_w.modules.faceverify.CollectFailureActivity;
import com.lib.jiabao_w.modules.faceverify.CollectVerifyActivity;
import com.lib.jiabao_w.modules.faceverify.CollectionSuccessActivity;
import com.lib.jiabao_w.modules.faceverify.FaceLivenessExpActivity;
import com.lib.jiabao_w.modules.faceverify.FaceTipsActivity;
import com.lib.jiabao_w.modules.faceverify.IdCardInputActivity;
import com.lib.jiabao_w.modules.ordinaryusers.ApplyRegionActivity;
import com.lib.jiabao_w.modules.ordinaryusers.RegisterRecyclingPeopleActivity;
import com.lib.jiabao_w.modules.ordinaryusers.ReviewResultActivity;
import com.lib.jiabao_w.ui.main.MainActivityV2;
import com.lib.jiabao_w.ui.mine.UserInfoActivity;
import com.lib.jiabao_w.utils.IntentUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.ProfileState;

import static com.lib.jiabao_w.StubBackend.started;
import static com.lib.jiabao_w.StubBackend.until;
import static com.lib.jiabao_w.profile.Screens.text;
import static com.lib.jiabao_w.profile.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 70 (real-name check: ID number and region, Next asking for a region first, the face tips, the liveness SDK whose
 * licence refuses; then what lies behind it from CollectVerifyActivity) and job 71 (apply as a butler, choose the
 * region, the review result).
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameJobsTest {
    /**
     * JUnit makes a new instance, and so a new backend, for each test method.
     */
    @Rule
    public StubBackend backend = new StubBackend();

    @Test
    public void idNumberAndRegionLeadToTheLivenessCheck() throws Exception {
        // Camera permission is granted before the flow so the liveness screen can start without a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        StubBackend.tap(Screens.myPage(backend, "13800000003", "654321", "王大件").findViewById(R.id.userInfo));
        UserInfoActivity info = started(UserInfoActivity.class);
        StubBackend.tap(info.findViewById(R.id.authentication_layout));
        IdCardInputActivity input = started(IdCardInputActivity.class);
        type(input, R.id.edit_name, "王大件");
        type(input, R.id.edit_num, "11010519491231002");
        StubBackend.tap(input.findViewById(R.id.button_next));
        // With no region chosen, Next only shows a toast; the following assertNull proves no
        // activity was started.
        assertEquals("所在区域不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Tapping the region field opens a picker inside the activity's content, awaited by its
        // title text before its confirm label is tapped.
        StubBackend.tap(input.findViewById(R.id.address_edit_num));
        View content = input.findViewById(android.R.id.content);
        until(() -> StubBackend.texts(content).contains("请选择区域"));
        Screens.tap(content, "确定");
        // Confirming without moving the wheels keeps the picker's initial selection, which the
        // field then shows.
        assertEquals("浙江省杭州市滨江区", text(input, R.id.address_edit_num));
        StubBackend.tap(input.findViewById(R.id.button_next));
        // A 17-character ID number is rejected with the error text under the field; the
        // 18-character one ending in X is then accepted.
        assertEquals("身份证号填写不合法", text(input, R.id.text_invalid));
        type(input, R.id.edit_num, "11010519491231002X");
        StubBackend.tap(input.findViewById(R.id.button_next));
        FaceTipsActivity tips = started(FaceTipsActivity.class);
        ((CheckBox) tips.findViewById(R.id.is_check_box)).setChecked(true);
        // The consent box was ticked directly, so the tap on Next is not held back by it.
        StubBackend.tap(tips.findViewById(R.id.btn_next));
        FaceLivenessExpActivity liveness = started(FaceLivenessExpActivity.class);
        // The ID number and the region bundle typed earlier must travel with the intent to the
        // liveness screen.
        assertEquals("11010519491231002X", liveness.getIntent().getStringExtra("idNumber"));
        assertEquals("滨江区", liveness.getIntent().getBundleExtra("address").getString("district"));
    }

    /** What FaceLivenessExpActivity hands on after a completed liveness check: the best image and the identity. */
    private CollectVerifyActivity verify(byte[] image) {
        // The image goes through the IntentUtil singleton as Base64 without line breaks, the form
        // CollectVerifyActivity reads it from.
        IntentUtil.getInstance().setBase64Img(Base64.encodeToString(image, Base64.NO_WRAP));
        Bundle region = new Bundle();
        region.putString("province", "浙江省");
        region.putString("city", "杭州市");
        region.putString("district", "滨江区");
        // Extras mirror those checked at the end of the first test: the name, the ID number and
        // the region bundle with province, city and district.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollectVerifyActivity.class)
                .putExtra("secType", 0).putExtra("username", "王大件").putExtra("idNumber", "11010519491231002X").putExtra("address", region);
        // setup() runs create, start and resume, so the activity begins its check against the
        // backend as soon as it is built.
        return Robolectric.buildActivity(CollectVerifyActivity.class, intent).setup().get();
    }

    @Test
    public void verifiedFaceMakesTheUserVerified() throws Exception {
        // Logging in first gives the verification request a session for user 1003.
        backend.mainScreen("13800000003", "654321");
        verify(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 16, 'J', 'F', 'I', 'F', 0, (byte) 0xFF, (byte) 0xD9});
        // A readable image leads to the success screen and marks user 1003 verified on the
        // backend.
        CollectionSuccessActivity success = started(CollectionSuccessActivity.class);
        assertEquals("认证成功", text(success, R.id.content));
        assertEquals("已认证", ProfileState.user(backend.server, "1003", "face_authentication"));
    }

    @Test
    public void unreadableFaceImageFailsTheCheck() throws Exception {
        backend.mainScreen("13800000003", "654321");
        // Bytes that are not an image make the backend refuse, and user 1003's status stays
        // unverified.
        verify("not a photo".getBytes());
        CollectFailureActivity failure = started(CollectFailureActivity.class);
        assertEquals("很遗憾，您未通过审核", text(failure, R.id.text_err_message));
        assertEquals("待认证", ProfileState.user(backend.server, "1003", "face_authentication"));
    }

    @Test
    public void applyingAsButlerSendsTheRegionForReview() throws Exception {
        // This account's my page shows the join text, and it is the account the backend updates at
        // 1501.
        MainActivityV2 main = Screens.myPage(backend, "13800001501", "123456", "立即加入");
        StubBackend.tap(main.findViewById(R.id.clApplyRecycling));
        RegisterRecyclingPeopleActivity register = started(RegisterRecyclingPeopleActivity.class);
        // Runs queued main-looper work so the register screen is laid out before its box is
        // ticked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((CheckBox) register.findViewById(R.id.cb_agree)).setChecked(true);
        StubBackend.tap(register.findViewById(R.id.btn_login1));
        ApplyRegionActivity region = started(ApplyRegionActivity.class);
        // Child id 0 makes Screens.row return the whole item view of the second region row,
        // position 1.
        StubBackend.tap(Screens.row(region.findViewById(R.id.recyclerView), 1, 0));
        // Confirm waits for a showing dialog that has the submit button and taps it.
        Screens.confirm();
        ReviewResultActivity result = started(ReviewResultActivity.class);
        assertEquals("审核中", text(result, R.id.tvReviewStatus));
        assertEquals("4", ProfileState.user(backend.server, "1501", "status"));
        // The district stored for the applicant is the one from the tapped row, so a different row
        // would change this value.
        assertEquals("西湖区", ProfileState.user(backend.server, "1501", "district"));
    }
}
