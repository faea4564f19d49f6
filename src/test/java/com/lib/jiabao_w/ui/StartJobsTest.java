/*
 * Drives the app's start-up screens under Robolectric against the StubBackend rule: the consent
 * dialog, the guide, password login and its error prompts, SMS registration, login by a scanned
 * code, and a password reset. Each test builds the screen its caller would start. It then acts on
 * that screen's views with StubBackend.tap or direct setters, and checks which activity was
 * started next by reading the shadow application's queue of started intents. Both next and
 * nextUntil consume that queue, so a test reads intents in the order the app fires them. Results
 * the app keeps are read back through UserLocalData, SpEditor, or a fresh login through the user
 * repository.
 */
package com.lib.jiabao_w.ui;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.StubBackend;
import com.lib.jiabao_w.ui.guide.GuideActivity;
import com.lib.jiabao_w.ui.home.WebActivity;
import com.lib.jiabao_w.ui.login.LoginActivity;
import com.lib.jiabao_w.ui.main.MainActivityV2;
import com.lib.jiabao_w.ui.main.ScanCodeActivity;
import com.lib.jiabao_w.ui.register.ForgetPswActivity;
import com.lib.jiabao_w.widget.CountDownTextView;
import com.obrinia.common.util.Md5Util;
import com.obrinia.common.util.SpEditor;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import cn.com.zenvifen.repository.Injection;
import cn.com.zenvifen.repository.datasource.local.UserLocalData;

import static com.lib.jiabao_w.StubBackend.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 1-6: the consent dialog, the guide, password login, registration, QR login and a new
 * password, each from the screen its caller starts, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    /**
     * One StubBackend per test, as a JUnit rule; backend.sms reads the SMS code it holds for a
     * phone number.
     */
    @Rule
    public StubBackend backend = new StubBackend();

    /**
     * Shared by every helper: its shadow holds the queue of activities started by any screen in
     * the test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Pops the oldest started intent not yet read, or returns null when none remain; tests rely on
     * that null to prove nothing was started.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    private Intent nextUntil(Class<?> screen) throws InterruptedException {
        // A one-element array, because a lambda may only read effectively final locals; the check
        // stores its find here.
        Intent[] found = new Intent[1];
        until(() -> {
            // Each pass drains intents until one names the screen, and the intents before it are
            // dropped. Once a match is found no more are pulled, so a repeated pass keeps the
            // result.
            for (Intent intent = next(); found[0] == null && intent != null; intent = next()) {
                if (intent.getComponent().getClassName().equals(screen.getName())) found[0] = intent;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private Dialog splashDialog() {
        // Resolving the launcher intent through the package manager checks that the manifest makes
        // SplashActivity the entry screen, rather than assuming it.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        // setup takes the splash through create, start and resume; the consent dialog it shows is
        // then the latest dialog recorded.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void consentAgreeGoesToTheGuideOnFirstRunAndLaterStraightToLogin() {
        // On a first run, agreeing opens the guide and stores the agreement.
        StubBackend.tap(splashDialog().findViewById(R.id.btnAgree));
        assertEquals(GuideActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(UserLocalData.getInstance(app).isAgree());

        // A second splash in the same application state, with the agreement already stored, goes
        // straight to login and closes itself.
        ActivityController<SplashActivity> again = Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(again.get().isFinishing());
    }

    @Test
    public void consentDisagreeClosesAndLinksOpenTheAgreements() {
        Dialog dialog = splashDialog();
        TextView content = dialog.findViewById(R.id.txtContent);
        // The dialog text carries four clickable spans; the fourth opens the web screen with its
        // title and URL extras.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(4, links.length);
        links[3].onClick(content);
        Intent web = next();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("隐私政策", web.getStringExtra("title"));
        assertEquals("https://apis.recycler.example/admin/privacy-policy.html", web.getStringExtra("url"));

        // Disagreeing starts nothing and leaves the agreement unset.
        StubBackend.tap(dialog.findViewById(R.id.btnDisagree));
        assertNull(next());
        assertTrue(!UserLocalData.getInstance(app).isAgree());
    }

    @Test
    public void guideLeadsToLoginAndIsRecordedAsSeen() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        // Jumps to the last page, the one the start button is tapped from.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        StubBackend.tap(guide.findViewById(R.id.btn_start));
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        // isIsfirst reading true after start is what records the guide as seen.
        assertTrue(UserLocalData.getInstance(app).isIsfirst());
        assertTrue(guide.isFinishing());
    }

    /**
     * Fills in the phone and password and checks the ag_cb box. The caller taps login itself, so
     * it can set more fields first.
     */
    private LoginActivity login(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        ((CheckBox) login.findViewById(R.id.ag_cb)).setChecked(true);
        return login;
    }

    @Test
    public void passwordLoginOpensTheMainScreenAndRemembersThePassword() throws Exception {
        LoginActivity login = login("13800000001", "123456");
        ((CheckBox) login.findViewById(R.id.cb_remember_pwd)).setChecked(true);
        StubBackend.tap(login.findViewById(R.id.btn_login_1));
        // The login answer arrives later, so nextUntil waits for the main screen instead of taking
        // whichever intent comes next.
        nextUntil(MainActivityV2.class);
        SpEditor sp = SpEditor.getInstance(app);
        assertEquals("1001", sp.loadStringInfo("ID"));
        assertTrue(sp.loadStringInfo("cookie").startsWith("SESSIONID="));
        assertEquals("123456", sp.loadStringInfo("PWD"));

        // with the session kept, the next start skips the form
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertEquals(MainActivityV2.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void loginErrorsShowTheirPrompt() throws Exception {
        LoginActivity login = login("13800000001", "000000");
        StubBackend.tap(login.findViewById(R.id.btn_login_1));
        // A wrong password shows its toast and starts nothing.
        until(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(next());

        // the code button shows for a number the backend doesn't know yet
        ((EditText) login.findViewById(R.id.et_phone)).setText("13900000009");
        until(() -> login.findViewById(R.id.ll_verification).getVisibility() == View.VISIBLE);
        ((EditText) login.findViewById(R.id.et_phone)).setText("");
        // The number is cleared only after the code button appears, so the tap exercises the
        // button's own check on an empty number instead of hiding the button.
        StubBackend.tap(login.findViewById(R.id.cdtv));
        assertEquals("电话号码不正确", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registrationWithTheSmsCodeLogsTheNewUserIn() throws Exception {
        LoginActivity login = login("13900000009", "abc123");
        until(() -> login.findViewById(R.id.ll_verification).getVisibility() == View.VISIBLE);
        StubBackend.tap(login.findViewById(R.id.cdtv));
        until(((CountDownTextView) login.findViewById(R.id.cdtv))::isCountDown);
        // The wrong code typed next always differs from the one issued: 111111 when the real code
        // is 000000, otherwise 000000.
        String code = backend.sms("13900000009");
        ((EditText) login.findViewById(R.id.et_pwd_confirm)).setText("abc123");
        ((EditText) login.findViewById(R.id.et_verification)).setText("000000".equals(code) ? "111111" : "000000");
        StubBackend.tap(login.findViewById(R.id.btn_login_1));
        // A wrong code shows some toast and opens nothing.
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNull(next());

        ((EditText) login.findViewById(R.id.et_verification)).setText(code);
        StubBackend.tap(login.findViewById(R.id.btn_login_1));
        nextUntil(MainActivityV2.class);
        // A fresh repository login with the MD5 of the chosen password returns code 0, which
        // proves the account was created with that password.
        assertEquals(0, Injection.provideUserRepository(app).login("13900000009", Md5Util.MD5("abc123"))
                .toBlocking().first().getCode());
    }

    @Test
    public void scannedLoginCodeLogsThatUserIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The scan link opens ScanCodeActivity with scanCode 3.
        StubBackend.tap(login.findViewById(R.id.tv_scale_login));
        Intent scan = next();
        assertEquals(ScanCodeActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals(3, scan.getIntExtra("scanCode", 0));

        // Camera permission is granted before the screen is built, so it starts its scanner.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ScanCodeActivity screen = Robolectric.buildActivity(ScanCodeActivity.class, scan).setup().get();
        DecoratedBarcodeView view = screen.findViewById(R.id.zxing_barcode_scanner);
        // The decoder's callback is set only once decoding starts, so the test waits for it before
        // feeding in a result.
        until(() -> callback(view) != null);
        // A login code for user 1002, stamped with the current time in seconds.
        String text = "http://www.recycler.example/resources/app/index.html?userid=1002&time=" + System.currentTimeMillis() / 1000;
        callback(view).barcodeResult(new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null));
        nextUntil(MainActivityV2.class);
        assertEquals("1002", SpEditor.getInstance(app).loadStringInfo("ID"));
    }

    /**
     * What the scanner hands a decoded code to; a run or a test feeds codes in through it.
     */
    private static BarcodeCallback callback(DecoratedBarcodeView view) {
        try {
            // getDeclaredField looks only at the runtime class itself, not at its superclasses.
            // Any reflection failure becomes an AssertionError, so the test fails instead of
            // throwing a checked exception.
            Field field = view.getBarcodeView().getClass().getDeclaredField("callback");
            field.setAccessible(true);
            return (BarcodeCallback) field.get(view.getBarcodeView());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        StubBackend.tap(login.findViewById(R.id.tv_forget_password));
        Intent intent = next();
        assertEquals(ForgetPswActivity.class.getName(), intent.getComponent().getClassName());

        // The started intent is reused for a second instance below, so both screens get the same
        // extras.
        ForgetPswActivity screen = Robolectric.buildActivity(ForgetPswActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13800000003");
        StubBackend.tap(screen.findViewById(R.id.tv_get_code));
        ((EditText) screen.findViewById(R.id.et_code)).setText(backend.sms("13800000003"));
        // a second code within the minute is refused: the screen says why and doesn't count down
        ForgetPswActivity again = Robolectric.buildActivity(ForgetPswActivity.class, intent).setup().get();
        ((EditText) again.findViewById(R.id.et_phone)).setText("13800000003");
        // The second request for the same phone goes through a separate screen while the first
        // screen's code is still outstanding.
        StubBackend.tap(again.findViewById(R.id.tv_get_code));
        until(() -> "验证码发送过于频繁，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(((CountDownTextView) again.findViewById(R.id.tv_get_code)).isCountDown());
        ((EditText) screen.findViewById(R.id.et_psw)).setText("new-pass");
        ((EditText) screen.findViewById(R.id.et_confirm_psw)).setText("new-pass");
        // The code issued to the first screen still works after the refused second request, and
        // submitting closes that screen.
        StubBackend.tap(screen.findViewById(R.id.btn_submit));
        until(screen::isFinishing);
        // Logging in with the MD5 of the new password returns 0, which shows the reset reached the
        // backend.
        assertEquals(0, Injection.provideUserRepository(app).login("13800000003", Md5Util.MD5("new-pass"))
                .toBlocking().first().getCode());
    }
}
