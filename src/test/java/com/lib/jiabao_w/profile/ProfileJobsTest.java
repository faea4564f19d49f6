/*
 * Drives the profile screens of a logged-in user against a StubBackend rule, then checks what the
 * backend's ProfileState holds after each change. Every test starts from profile(), which opens
 * the my page, taps the profile row and waits for UserInfoActivity to show the seeded name. It
 * then taps one row, types into the activity that started, and waits with until for a toast or for
 * the activity to finish. The user() helper reads a field of user 1001 from the backend's state,
 * so each assertion sees what the app sent.
 */
package com.lib.jiabao_w.profile;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.PopupWindow;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.StubBackend;
import com.lib.jiabao_w.ui.main.ChangePwdActivity;
import com.lib.jiabao_w.ui.mine.ChangeNicknameActivity;
import com.lib.jiabao_w.ui.mine.ModBindPhoneActivity;
import com.lib.jiabao_w.ui.mine.ModifyPasswordActivity;
import com.lib.jiabao_w.ui.mine.UserInfoActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.obrinia.common.util.Md5Util;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import stubserver.ProfileState;

import static com.lib.jiabao_w.StubBackend.started;
import static com.lib.jiabao_w.StubBackend.until;
import static com.lib.jiabao_w.profile.Screens.text;
import static com.lib.jiabao_w.profile.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 66-69 from the my page's profile row: avatar and face photo, nickname, bound phone, login password.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    /**
     * JUnit builds a new test instance, and so a new StubBackend, for each test method.
     */
    @Rule
    public StubBackend backend = new StubBackend();

    private UserInfoActivity profile() throws Exception {
        StubBackend.tap(Screens.myPage(backend, "13800000001", "123456", "张师傅").findViewById(R.id.userInfo));
        UserInfoActivity info = started(UserInfoActivity.class);
        // Waiting for the loaded name means every row is tapped only after UserInfoActivity has
        // its data from the backend.
        until(() -> text(info, R.id.tv_seller_name).equals("张师傅"));
        return info;
    }

    private String user(String field) {
        return ProfileState.user(backend.server, "1001", field);
    }

    @Test
    public void avatarAndFacePhotoAreUploadedFromThePicker() throws Exception {
        UserInfoActivity info = profile();
        // Writes a small fixed byte array to a temp file with a .jpg suffix; the picker result
        // hands this file to the app.
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 16, 'J', 'F', 'I', 'F', 0, (byte) 0xFF, (byte) 0xD9});
        pick(info, R.id.rl_user_portrait, photo);
        // Each upload is awaited on its own field before the next pick; the stored value must be a
        // link under the backend's /uploads/ path, so a link elsewhere, or no upload, keeps until
        // waiting.
        until(() -> user("avatar").startsWith(backend.server.baseUrl() + "/uploads/"));
        pick(info, R.id.rl_face_name, photo);
        until(() -> user("face_recognition").startsWith(backend.server.baseUrl() + "/uploads/"));
    }

    /** Opens the photo popup of a row, chooses the album and hands the picked photo back as the picker would. */
    private static void pick(Activity a, int row, File photo) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both permissions are granted before the tap, so choosing the album does not stop at a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        StubBackend.tap(a.findViewById(row));
        // The row tap must have shown a popup by now; if it had not, getLatestPopupWindow returns
        // null and the next line throws.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        StubBackend.tap(popup.getContentView().findViewById(R.id.select_photo));
        // Runs queued main-looper work so that the picker start posted by the album tap is
        // recorded before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Handing back this same intent lets Robolectric match the result to the request code the
        // app used.
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        // Path and compress path both name the temp file, so whichever one the app uploads is a
        // real file.
        media.setCompressPath(photo.getPath());
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }

    @Test
    public void nicknameIsChangedAndMayNotBeEmpty() throws Exception {
        StubBackend.tap(profile().findViewById(R.id.rl_seller_name));
        ChangeNicknameActivity edit = started(ChangeNicknameActivity.class);
        assertEquals("张师傅", text(edit, R.id.et_nickname));
        // Two spaces must count as empty: the empty-nickname toast is asserted at once, with no
        // waiting for a server reply.
        type(edit, R.id.et_nickname, "  ");
        StubBackend.tap(edit.findViewById(R.id.btn_save));
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.et_nickname, "张大师");
        StubBackend.tap(edit.findViewById(R.id.btn_save));
        until(edit::isFinishing);
        // Finishing alone is not enough; the new name must also have reached user 1001 on the
        // backend.
        assertEquals("张大师", user("name"));
    }

    @Test
    public void boundPhoneChangesWithTheSmsCodeOnly() throws Exception {
        StubBackend.tap(profile().findViewById(R.id.rl_seller_phone));
        ModBindPhoneActivity edit = started(ModBindPhoneActivity.class);
        type(edit, R.id.et_phone, "13900001111");
        StubBackend.tap(edit.findViewById(R.id.tv_get_code));
        String code = Screens.sms(backend, "13900001111");
        // Picks a code that is surely wrong: if the sent code is 000000 it types 111111, otherwise
        // 000000, so the first submit must fail.
        type(edit, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        StubBackend.tap(edit.findViewById(R.id.btn_submit));
        // The wrong code is refused by the backend, so the toast comes asynchronously and is
        // awaited rather than asserted.
        until(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        type(edit, R.id.et_code, code);
        StubBackend.tap(edit.findViewById(R.id.btn_submit));
        until(edit::isFinishing);
        assertEquals("13900001111", user("phone"));
    }

    @Test
    public void passwordChangeChecksTheOldAndTheRepeatedPassword() throws Exception {
        StubBackend.tap(profile().findViewById(R.id.rl_mod_psw));
        ModifyPasswordActivity edit = started(ModifyPasswordActivity.class);
        type(edit, R.id.et_old_psw, "000000");
        type(edit, R.id.et_new_psw, "abc12345");
        type(edit, R.id.et_confirm_psw, "abc12346");
        StubBackend.tap(edit.findViewById(R.id.btn_submit));
        // Differing repeats are caught before any request, so the toast is checked at once; the
        // old password 000000 is also wrong, but that check comes later.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.et_confirm_psw, "abc12345");
        StubBackend.tap(edit.findViewById(R.id.btn_submit));
        // With matching repeats the wrong old password now reaches the backend, whose refusal
        // shows as a toast.
        until(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(edit, R.id.et_old_psw, "123456");
        StubBackend.tap(edit.findViewById(R.id.btn_submit));
        until(edit::isFinishing);
        // The backend keeps a digest, compared ignoring letter case so upper- or lower-case hex
        // both pass.
        assertTrue(user("passwd").equalsIgnoreCase(Md5Util.MD5("abc12345")));
    }

    @Test
    public void passwordIsResetWithAnSmsCodeToTheBoundPhone() throws Exception {
        StubBackend.tap(profile().findViewById(R.id.rl_seller_pwd));
        ChangePwdActivity edit = started(ChangePwdActivity.class);
        // The reset screen shows the bound phone, and the code below is read for that same number.
        assertEquals("13800000001", text(edit, R.id.tv_phone));
        StubBackend.tap(edit.findViewById(R.id.tv_get_code));
        type(edit, R.id.et_code, Screens.sms(backend, "13800000001"));
        type(edit, R.id.et_psw, "xyz98765");
        type(edit, R.id.et_confirm_psw, "xyz98765");
        StubBackend.tap(edit.findViewById(R.id.btn_submit));
        until(edit::isFinishing);
        assertTrue(user("passwd").equalsIgnoreCase(Md5Util.MD5("xyz98765")));
    }
}
