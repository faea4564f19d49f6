package com.lib.jiabao_w.wallet;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.util.Base64;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.StubBackend;
import com.lib.jiabao_w.modules.mine.MyFragment;
import com.lib.jiabao_w.modules.mine.finance.AccountBindActivity;
import com.lib.jiabao_w.modules.mine.finance.AccountCheckActivity;
import com.lib.jiabao_w.modules.qrcode.CameraScanActivity;
import com.lib.jiabao_w.modules.withdrawal.CollectionSuccessActivity;
import com.lib.jiabao_w.modules.withdrawal.FaceInitTipsActivity;
import com.lib.jiabao_w.modules.withdrawal.MoneyWithdrawalActivity;
import com.lib.jiabao_w.modules.withdrawal.SingleAppealRecordActivity;
import com.lib.jiabao_w.modules.withdrawal.SmsVerifyActivity;
import com.lib.jiabao_w.modules.withdrawal.WithDrawAppealActivity;
import com.lib.jiabao_w.modules.withdrawal.WithdrawalResultActivity;
import com.lib.jiabao_w.modules.withdrawal.ReviewMonthAdapter;
import com.lib.jiabao_w.modules.withdrawal.WithdrawalReviewRecordActivity;
import com.lib.jiabao_w.orders.OrderScreens;
import com.lib.jiabao_w.ui.asset.MyMoneybagActivity;
import com.lib.jiabao_w.ui.asset.RechargeActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.lib.jiabao_w.ui.main.CardWithdrawActivity;
import com.lib.jiabao_w.ui.main.MainActivityV2;
import com.lib.jiabao_w.ui.main.SelectBankActivity;
import com.lib.jiabao_w.ui.mine.PayPwdSettingActivity;
import com.lib.jiabao_w.utils.IntentUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.suke.widget.SwitchButton;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import cn.com.zenvifen.httpclient.network.model.DetailBean;
import cn.com.zenvifen.httpclient.network.model.WithdrawRecordListBean;
import stubserver.WalletState;

import static com.lib.jiabao_w.StubBackend.page;
import static com.lib.jiabao_w.StubBackend.started;
import static com.lib.jiabao_w.StubBackend.tap;
import static com.lib.jiabao_w.StubBackend.texts;
import static com.lib.jiabao_w.StubBackend.until;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 35-40 and 46: the wallet from the my page, recharge, binding a withdrawal account, withdrawals with the pay password
 * (direct, by SMS code or behind the face check), the review log, a result and its appeal, setting the pay password,
 * and a card-holding resident's cash to a bank card after the scan (job 47).
 */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {
    /**
     * The recycler account most tests log in as; its password is 123456 throughout.
     */
    static final String ME = "13800000001";

    @Rule
    public StubBackend backend = new StubBackend();

    /** The wallet, opened from the my page as a user taps it. */
    MyMoneybagActivity wallet() throws Exception {
        MainActivityV2 main = backend.mainScreen(ME, "123456");
        main.findViewById(R.id.bga_home).performClick();
        page(main, MyFragment.class, "1286.50");
        main.findViewById(R.id.goWallet).performClick();
        MyMoneybagActivity wallet = started(MyMoneybagActivity.class);
        // Waits for the pay-state text of this account, whose pay password is set, so at least
        // that answer has arrived before the caller acts.
        until(() -> ((TextView) wallet.findViewById(R.id.tvPayState)).getText().toString().equals("已设置"));
        return wallet;
    }

    /** Lets the screen's pending answers arrive (several requests refresh the same views). */
    static void settle() throws InterruptedException {
        // Waits a fixed 1.5 seconds of wall time. until is given a clock check instead of a view,
        // so late answers that rewrite shared views land before the test goes on.
        long end = System.currentTimeMillis() + 1500;
        until(() -> System.currentTimeMillis() > end);
    }

    /** The withdrawal page from the wallet, with the amount typed and Alipay chosen. */
    MoneyWithdrawalActivity withdrawal(String yuan) throws Exception {
        wallet().findViewById(R.id.tv_withdraw).performClick();
        MoneyWithdrawalActivity w = started(MoneyWithdrawalActivity.class);
        // The bound-account text marks the page's data as loaded. settle then lets the remaining
        // answers arrive before Alipay is picked, so no late refresh comes after the choice.
        until(() -> texts(w.getWindow().getDecorView()).contains("已绑定"));
        settle();
        StubBackend.tap(w.findViewById(R.id.cl_ali_pay));
        ((EditText) w.findViewById(R.id.et_withdrawals_amount)).setText(yuan);
        return w;
    }

    /** Taps the withdraw button and types the pin into the pay-password dialog. */
    static Dialog pay(MoneyWithdrawalActivity w, String pin) throws Exception {
        w.findViewById(R.id.tv_withdrawal).performClick();
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        // The dialog is taken as the latest one showing, and each PIN digit is tapped on its own
        // key, found by its label.
        for (char c : pin.toCharArray()) key(d.getWindow().getDecorView(), String.valueOf(c)).performClick();
        return d;
    }

    static View key(View v, String label) {
        // Searches depth-first and returns the first TextView in child order whose text equals the
        // label exactly; Buttons match too, being TextViews. Returns null when no view carries the
        // label.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(label)) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = key(((android.view.ViewGroup) v).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void walletShowsBalanceAndTurnsQuickPayOff() throws Exception {
        MyMoneybagActivity wallet = wallet();
        WalletState state = new WalletState(backend.server);
        // iv_eye reveals the balance, which reads 1286.50, the 128650 fen the server holds.
        wallet.findViewById(R.id.iv_eye).performClick();
        until(() -> ((TextView) wallet.findViewById(R.id.tv_balance)).getText().toString().equals("1286.50"));
        CompoundButton quick = wallet.findViewById(R.id.switch_button);
        // Quick pay starts on for this account, and turning it off must reach the server as 0.
        assertTrue(quick.isChecked());
        quick.setChecked(false);
        until(() -> state.quickPay(ME).equals("0"));
    }

    @Test
    public void smallWithdrawalIsPaidAfterThePin() throws Exception {
        // 300 yuan needs only the PIN. The result shows the withdrawal under review, and the
        // server took 30000 fen, leaving 128650 − 30000 = 98650.
        MoneyWithdrawalActivity w = withdrawal("300");
        pay(w, "123456");
        WithdrawalResultActivity result = started(WithdrawalResultActivity.class);
        until(() -> texts(result.getWindow().getDecorView()).contains("300.00|审核中"));
        WalletState state = new WalletState(backend.server);
        assertEquals(98650, state.balance(ME));
        // The account starts with two withdrawals, as the wrong-PIN test counts, so the new one
        // sits at index 2 and is marked pin.
        assertEquals("30000:0:pin", state.withdrawals(ME).get(2));
    }

    @Test
    public void largerWithdrawalAsksForTheSmsCode() throws Exception {
        MoneyWithdrawalActivity w = withdrawal("1000");
        // At 1000 yuan the button's text changes. The test waits for that change so the PIN leads
        // on to the SMS step.
        until(() -> ((TextView) w.findViewById(R.id.tv_withdrawal)).getText().toString().equals("提现申请"));
        pay(w, "123456");
        SmsVerifyActivity sms = started(SmsVerifyActivity.class);
        sms.findViewById(R.id.tv_get_sms).performClick();
        WalletState state = new WalletState(backend.server);
        ((EditText) sms.findViewById(R.id.passwordView)).setText("000000".equals(backend.sms(ME)) ? "111111" : "000000");
        // The wrong code, picked to differ from the issued one, shows the code error.
        until(() -> ((TextView) sms.findViewById(R.id.tv_error_info)).getText().toString().contains("验证码错误"));
        ((EditText) sms.findViewById(R.id.passwordView)).setText("");
        ((EditText) sms.findViewById(R.id.passwordView)).setText(backend.sms(ME));
        // Clearing the field and typing the real code is enough to submit, with no button tap, and
        // the review log opening is the sign. The record is marked sms, and 128650 − 100000 =
        // 28650 fen remain.
        started(WithdrawalReviewRecordActivity.class);
        assertEquals(28650, state.balance(ME));
        assertEquals("100000:0:sms", state.withdrawals(ME).get(2));
    }

    @Test
    public void amountsOverTheBalanceOrUnderTheMinimumAreRefused() throws Exception {
        MoneyWithdrawalActivity w = withdrawal("2000");
        TextView tip = w.findViewById(R.id.tv_with_draw_all);
        // 2000 yuan is over the 1286.50 balance and 50 is under the minimum; each shows its tip,
        // and the button ends up disabled.
        until(() -> tip.getText().toString().equals("输入金额超出可提现余额"));
        ((EditText) w.findViewById(R.id.et_withdrawals_amount)).setText("50");
        until(() -> tip.getText().toString().startsWith("最低可提现"));
        assertTrue(!w.findViewById(R.id.tv_withdrawal).isEnabled());
    }

    @Test
    public void wrongPinWithdrawsNothing() throws Exception {
        pay(withdrawal("300"), "654321");
        until(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        WalletState state = new WalletState(backend.server);
        // A refused PIN changes nothing: the balance stays at 128650 and there are still two
        // withdrawals.
        assertEquals(128650, state.balance(ME));
        assertEquals(2, state.withdrawals(ME).size());
    }

    @Test
    public void withoutABoundAccountWithdrawOpensBinding() throws Exception {
        MainActivityV2 main = backend.mainScreen("13800000002", "123456");
        // The second account is unbound on the server after login but before the wallet opens, so
        // the wallet loads it unbound.
        new WalletState(backend.server).unbind("13800000002");
        main.findViewById(R.id.bga_home).performClick();
        page(main, MyFragment.class, "李管家");
        main.findViewById(R.id.goWallet).performClick();
        MyMoneybagActivity wallet = started(MyMoneybagActivity.class);
        // This account has no pay password. settle lets the wallet's answers arrive, and withdraw
        // then opens binding instead of the withdrawal page.
        until(() -> ((TextView) wallet.findViewById(R.id.tvPayState)).getText().toString().equals("未设置"));
        settle();
        wallet.findViewById(R.id.tv_withdraw).performClick();
        AccountBindActivity bind = started(AccountBindActivity.class);
        until(() -> texts(bind.getWindow().getDecorView()).contains("未绑定|"));
        // Nothing was bound along the way.
        assertEquals(List.of(), new WalletState(backend.server).accounts("13800000002"));
    }

    @Test
    public void rechargePaidByWeChatGrowsTheBalanceOnce() throws Exception {
        MyMoneybagActivity wallet = wallet();
        wallet.findViewById(R.id.tv_recharge).performClick();
        RechargeActivity recharge = started(RechargeActivity.class);
        ((EditText) recharge.findViewById(R.id.et_amount)).setText("100");
        ((RadioButton) recharge.findViewById(R.id.rb_wx_pay)).setChecked(true);
        recharge.findViewById(R.id.btn_recharge).performClick();
        until(recharge::isFinishing);
        WalletState state = new WalletState(backend.server);
        // One recharge of 10000 fen by WxPay, with its trailing field at 0 before any notice
        // arrives.
        assertEquals(List.of("10000:WxPay:0"), state.recharges());
        // WeChat's server notifies the paid prepay (twice, as it retries); back on the wallet the balance has grown once
        assertTrue(backend.weChatNotifiesPaid(state.lastRecharge(), "10000"));
        assertTrue(backend.weChatNotifiesPaid(state.lastRecharge(), "10000"));
        // Resuming the wallet by hand makes it reload, as returning to it would.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(wallet);
        settle();
        wallet.findViewById(R.id.iv_eye).performClick();
        until(() -> ((TextView) wallet.findViewById(R.id.tv_balance)).getText().toString().equals("1386.50"));
        // 100 yuan is added only once: 1286.50 + 100.00 = 1386.50. The one record's trailing field
        // is now 1, although two notices came.
        assertEquals(List.of("10000:WxPay:1"), state.recharges());
    }

    /** WeChat's app on the phone (its package, signed as the SDK checks it). */
    static void weChatHere() throws Exception {
        // ISO-8859-1 maps each byte to one char, so the class bytes survive as a string the regex
        // can scan. The first match becomes the signature of the fake package.
        String sdk = new String(IWXAPI.class.getResourceAsStream("WXApiImplComm.class").readAllBytes(), StandardCharsets.ISO_8859_1);
        java.util.regex.Matcher cert = java.util.regex.Pattern.compile("308202eb[0-9a-f]+").matcher(sdk);
        assertTrue(cert.find());
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature(cert.group())};
        // Installs the fake package in the shadow package manager, so the SDK finds an installed
        // app with that name and signature.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    @Test
    public void alipayGrantAndWeChatBindAddAccounts() throws Exception {
        MainActivityV2 main = backend.mainScreen("13800000002", "123456");
        WalletState state = new WalletState(backend.server);
        state.unbind("13800000002");
        main.findViewById(R.id.bga_home).performClick();
        page(main, MyFragment.class, "李管家");
        main.findViewById(R.id.look_account).performClick();
        AccountCheckActivity check = started(AccountCheckActivity.class);
        // Waits until the check screen's layout contains rv_bind before tapping it.
        until(() -> check.findViewById(R.id.rv_bind) != null);
        StubBackend.tap(check.findViewById(R.id.rv_bind));
        AccountBindActivity bind = started(AccountBindActivity.class);
        TextView ali = bind.findViewById(R.id.tv_ali_bind_status), wx = bind.findViewById(R.id.tv_wx_bind_status);
        until(() -> ali.getText().toString().equals("未绑定"));
        StubBackend.tap(bind.findViewById(R.id.rv_ali));
        // the SDK's own call ends first (no Alipay app here), then Alipay's answer reaches the screen's handler
        until(() -> "授权失败".equals(ShadowToast.getTextOfLatestToast()));
        // Alipay's answer is delivered by hand: a message with what 3 and the result map goes to
        // the screen's private mHandler. The user_id in that map becomes the bound Alipay account.
        Field handler = AccountBindActivity.class.getDeclaredField("mHandler");
        handler.setAccessible(true);
        Map<String, String> result = Map.of("resultStatus", "9000",
                "result", "success=true&result_code=200&auth_code=A1&alipay_open_id=ao1&user_id=2088001");
        ((Handler) handler.get(bind)).obtainMessage(3, result).sendToTarget();
        until(() -> ali.getText().toString().equals("已绑定"));
        // The fake WeChat app is installed first, then the bind tap sends its request.
        weChatHere();
        StubBackend.tap(bind.findViewById(R.id.rv_weixin));
        // A successful auth response, with its code and state string, is handed to the app's
        // .wxapi.WXEntryActivity through weChatAnswers.
        SendAuth.Resp granted = new SendAuth.Resp();
        granted.errCode = BaseResp.ErrCode.ERR_OK;
        granted.code = "071wxcode1002";
        granted.state = "jiabaotu_wx_bind";
        StubBackend.weChatAnswers(".wxapi.WXEntryActivity", granted);
        until(() -> wx.getText().toString().equals("已绑定"));
        // The Alipay account comes first, carrying user_id 2088001, and the WeChat account second,
        // with an id of o followed by 27 hex digits.
        assertEquals("1:2088001", state.accounts("13800000002").get(0));
        assertTrue(state.accounts("13800000002").toString(), state.accounts("13800000002").get(1).matches("2:o[0-9a-f]{27}"));
    }

    @Test
    public void autoWithdrawalSwitchIsKeptForAUserWithABankCard() throws Exception {
        WalletState state = new WalletState(backend.server);
        // Status 8 is set before login so the login sees it. With that status, goWallet opens the
        // withdrawal page directly instead of the wallet.
        state.status(ME, 8);
        MainActivityV2 main = backend.mainScreen(ME, "123456");
        main.findViewById(R.id.bga_home).performClick();
        page(main, MyFragment.class, "张师傅");
        settle();
        main.findViewById(R.id.goWallet).performClick();
        MoneyWithdrawalActivity w = started(MoneyWithdrawalActivity.class);
        until(() -> w.findViewById(R.id.llSelectWithdraw).isShown());
        SwitchButton auto = w.findViewById(R.id.switch_withdraw);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Idling gives the switch a layout. Its size must be non-zero because the touch below
        // lands at its centre.
        assertTrue(auto.isShown() && auto.getHeight() > 0);
        // the switch toggles on a touch, not on a click
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            auto.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, auto.getWidth() / 2f, auto.getHeight() / 2f, 0));
        // A second of main-looper time lets the switch's delayed work run before the server is
        // checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        until(() -> state.autoWithdraw(ME));
        // Finishing and reopening the page reads the switch back from the server, which must show
        // it checked.
        w.finish();
        main.findViewById(R.id.goWallet).performClick();
        MoneyWithdrawalActivity again = started(MoneyWithdrawalActivity.class);
        until(() -> ((SwitchButton) again.findViewById(R.id.switch_withdraw)).isChecked());
    }

    @Test
    public void payPasswordIsSetAfterTheSmsCode() throws Exception {
        MyMoneybagActivity wallet = wallet();
        StubBackend.tap(wallet.findViewById(R.id.ll_manage_psw_to_cash));
        PayPwdSettingActivity set = started(PayPwdSettingActivity.class);
        set.findViewById(R.id.tv_get_code).performClick();
        // backend.sms may throw before a code exists, so any failure counts as not yet.
        until(() -> { try { return backend.sms(ME).matches("\\d{6}"); } catch (Exception e) { return false; } });
        String code = backend.sms(ME);
        ((EditText) set.findViewById(R.id.et_code)).setText(code.equals("000000") ? "111111" : "000000");
        set.findViewById(R.id.btn_next).performClick();
        // A wrong code, chosen to differ from the issued one, is refused with a toast.
        until(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) set.findViewById(R.id.et_code)).setText(code);
        set.findViewById(R.id.btn_next).performClick();
        // The right code reveals the new-password section.
        until(() -> set.findViewById(R.id.ll_set_pwd).getVisibility() == View.VISIBLE);
        ((EditText) set.findViewById(R.id.et_pay_pwd)).setText("246810");
        ((EditText) set.findViewById(R.id.et_confirm_pay_pwd)).setText("246810");
        set.findViewById(R.id.btn_submit).performClick();
        until(set::isFinishing);
        // The server keeps a hex digest of the new pay password, compared lower-cased against a
        // fixed value.
        assertEquals("b6f24a512bcc402b1d8be93f40ccd927", new WalletState(backend.server).payPassword(ME).toLowerCase());
    }

    /** The innermost list row showing the text. */
    static View row(View v, String text) {
        // In a RecyclerView, takes the first child whose text contains the target and searches it
        // again for a nested row, so a row inside a row wins. Other ViewGroups are searched child
        // by child. Text found outside any RecyclerView yields null.
        if (v instanceof RecyclerView) {
            for (int i = 0; i < ((RecyclerView) v).getChildCount(); i++) {
                View c = ((RecyclerView) v).getChildAt(i);
                if (texts(c).contains(text)) {
                    View inner = row(c, text);
                    return inner != null ? inner : c;
                }
            }
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = row(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void reviewLogPagesListEachWithdrawalOnce() throws Exception {
        new WalletState(backend.server).addWithdrawals(ME, 31); // 33 withdrawals: four pages of ten
        wallet().findViewById(R.id.tv_withdraw).performClick();
        MoneyWithdrawalActivity w = started(MoneyWithdrawalActivity.class);
        until(() -> texts(w.getWindow().getDecorView()).contains("已绑定"));
        w.findViewById(R.id.tv_green_money_record).performClick();
        WithdrawalReviewRecordActivity log = started(WithdrawalReviewRecordActivity.class);
        RecyclerView months = log.findViewById(R.id.recyclerview);
        until(() -> !serials(months).isEmpty());
        // Swipes the refresh layout up to 300 times until all 33 serials are held; the bound ends
        // the loop if they never are.
        for (int i = 0; i < 300 && serials(months).size() < 33; i++) OrderScreens.swipe(log.findViewById(R.id.refreshLayout), true);
        settle();
        List<String> serials = serials(months);
        // Serials come from the adapter's data, so rows off the screen count too. 33 of them, all
        // distinct, means no page was added twice or skipped.
        assertEquals(serials.toString(), 33, serials.size());
        assertEquals(33, new java.util.HashSet<>(serials).size());
        row(months, "元|").performClick(); // a row of the last page, then back on the log
        started(WithdrawalResultActivity.class).finish();
        // Resuming the log after the result screen closes must reload it without repeating any
        // serial.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(log);
        settle();
        List<String> back = serials(months);
        assertEquals(back.toString(), back.size(), new java.util.HashSet<>(back).size());
    }

    /** The serials of the withdrawals the review log lists, month by month. */
    private static List<String> serials(RecyclerView months) {
        List<String> out = new ArrayList<>();
        // Flattens the data month by month, detail by detail, in adapter order.
        for (WithdrawRecordListBean month : ((ReviewMonthAdapter) months.getAdapter()).getData()) {
            for (DetailBean d : month.getDetail()) out.add(d.getSerial());
        }
        return out;
    }

    @Test
    public void reviewLogResultAndAnAppealWithAPhoto() throws Exception {
        wallet().findViewById(R.id.tv_withdraw).performClick();
        MoneyWithdrawalActivity w = started(MoneyWithdrawalActivity.class);
        until(() -> texts(w.getWindow().getDecorView()).contains("已绑定"));
        w.findViewById(R.id.tv_green_money_record).performClick();
        WithdrawalReviewRecordActivity log = started(WithdrawalReviewRecordActivity.class);
        // The test waits for the rejected entry; the passed 300.00 entry must show no appeal
        // button.
        until(() -> texts(log.getWindow().getDecorView()).contains("审核被拒"));
        assertTrue(texts(log.getWindow().getDecorView()).contains("300.00元|审核通过"));
        assertFalse(row(log.getWindow().getDecorView(), "审核通过").findViewById(R.id.tv_appeal).isShown());
        row(log.getWindow().getDecorView(), "审核被拒").performClick();
        WithdrawalResultActivity result = started(WithdrawalResultActivity.class);
        RecyclerView steps = result.findViewById(R.id.recyclerView2);
        until(() -> {
            // The reason row may lie below the first screen. Once the list has an adapter, each
            // failed check scrolls down half its height.
            if (steps.getAdapter() != null && !texts(steps).contains("提现账户信息有误")) steps.scrollBy(0, steps.getHeight() / 2);
            return texts(steps).contains("提现账户信息有误");
        });
        assertTrue(texts(steps), texts(steps).contains("审核被拒|提现账户信息有误"));
        // tvComplain on the reason row opens the appeal.
        tap(row(result.getWindow().getDecorView(), "提现账户信息有误").findViewById(R.id.tvComplain));
        WithDrawAppealActivity appeal = started(WithDrawAppealActivity.class);
        RecyclerView photos = appeal.findViewById(R.id.img_recyclerView);
        until(() -> photos.getChildCount() > 0);
        // The add tile opens a popup, and choosing from photos starts the picker for a result.
        tap(photos.getChildAt(0).findViewById(R.id.rv_add_img));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.fromPhotos).performClick();
        // A temporary .jpg file is written as the picked photo; its path serves as both the path
        // and the compressed path.
        File jpeg = File.createTempFile("proof", ".jpg");
        Files.write(jpeg.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 16, 'J', 'F', 'I', 'F'});
        LocalMedia photo = new LocalMedia();
        photo.setPath(jpeg.getPath());
        photo.setCompressPath(jpeg.getPath());
        // The picker's result is delivered for the very intent the activity started, with the
        // LocalMedia list wrapped as PictureSelector expects.
        shadowOf(appeal).receiveResult(shadowOf(appeal).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(List.of(photo))));
        ((EditText) appeal.findViewById(R.id.edit_cause)).setText("账户信息已经更正，请重新审核打款");
        tap(appeal.findViewById(R.id.tv_submit));
        SingleAppealRecordActivity history = started(SingleAppealRecordActivity.class);
        until(() -> texts(history.getWindow().getDecorView()).contains("账户信息已经更正"));
        // The server holds exactly one appeal record, containing the typed cause.
        assertEquals(List.of("5002:账户信息已经更正，请重新审核打款:1"), new WalletState(backend.server).appeals());
    }

    @Test
    public void largestWithdrawalEndsAtTheFaceCheckAndGoesOnBehindIt() throws Exception {
        MoneyWithdrawalActivity w = withdrawal("1200");
        until(() -> ((TextView) w.findViewById(R.id.tv_withdrawal)).getText().toString().equals("提现申请"));
        Dialog pin = pay(w, "123456");
        // After the PIN a second dialog appears; its confirm key, found by label, leads to the
        // face tips screen.
        until(() -> ShadowDialog.getLatestDialog() != pin && ShadowDialog.getLatestDialog().isShowing());
        key(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        started(FaceInitTipsActivity.class);
        // the face SDK's licence refuses here; what follows is the page its liveness check would open
        ByteArrayOutputStream face = new ByteArrayOutputStream();
        // An 8 by 8 PNG, base64-encoded without line breaks, is set on IntentUtil before the
        // success page is built with secType 0.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", face);
        IntentUtil.getInstance().setBase64Img(Base64.encodeToString(face.toByteArray(), Base64.NO_WRAP));
        Robolectric.buildActivity(CollectionSuccessActivity.class, new Intent().putExtra("secType", 0)).setup();
        started(WithdrawalReviewRecordActivity.class);
        WalletState state = new WalletState(backend.server);
        // The record is marked face, and 128650 − 120000 = 8650 fen remain.
        assertEquals("120000:0:face", state.withdrawals(ME).get(2));
        assertEquals(8650, state.balance(ME));
    }

    @Test
    public void residentCashGoesToTheBankCardChosenAfterTheScan() throws Exception {
        backend.mainScreen(ME, "123456");
        WalletState state = new WalletState(backend.server);
        // Resident C3001 holds 1500000 fen, which the card screen shows as 15000.00.
        state.residentBalance("C3001", 1500000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The camera opens with scanCode 1. Once permission is granted, the decoder callback is
        // awaited by reflection and fed the resident's code.
        CameraScanActivity camera = Robolectric.buildActivity(CameraScanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CameraScanActivity.class).putExtra("scanCode", 1)).setup().get();
        DecoratedBarcodeView scanner = camera.findViewById(R.id.zxing_barcode_scanner);
        Field callback = scanner.getBarcodeView().getClass().getDeclaredField("callback");
        callback.setAccessible(true);
        until(() -> { try { return callback.get(scanner.getBarcodeView()) != null; } catch (IllegalAccessException e) { return false; } });
        ((BarcodeCallback) callback.get(scanner.getBarcodeView())).barcodeResult(new BarcodeResult(
                new Result("http://www.recycler.example/resources/app/index.html?userid=C3001", null, null, BarcodeFormat.QR_CODE), null));
        CardWithdrawActivity card = started(CardWithdrawActivity.class);
        TextView alert = card.findViewById(R.id.tv_alert);
        until(() -> ((TextView) card.findViewById(R.id.tv_blance)).getText().toString().equals("15000.00"));
        EditText cash = card.findViewById(R.id.et_withdraw_cash);
        cash.setText("500");
        // The alert updates as the amount changes: 500 is under the stated minimum and 20000 is
        // over the 15000.00 balance.
        assertEquals("最少提现10000元", alert.getText().toString());
        cash.setText("20000");
        assertEquals("超出余额", alert.getText().toString());
        card.findViewById(R.id.rl_select_bank_card).performClick();
        SelectBankActivity banks = started(SelectBankActivity.class);
        until(() -> row(banks.getWindow().getDecorView(), "中国建设银行") != null);
        row(banks.getWindow().getDecorView(), "中国建设银行").performClick();
        // The bank screen's result intent is handed to the card screen by hand, as the answer to
        // its request.
        shadowOf(card).receiveResult(new Intent(card, SelectBankActivity.class), Activity.RESULT_OK, shadowOf(banks).getResultIntent());
        cash.setText("12000");
        ((EditText) card.findViewById(R.id.et_card_number)).setText("6222020200112233445");
        ((EditText) card.findViewById(R.id.et_card_peopel_name)).setText("王阿姨");
        card.findViewById(R.id.tv_confirm_withdraw).performClick();
        until(card::isFinishing);
        // 12000 yuan is 1200000 fen, recorded with the card number and name, and 1500000 − 1200000
        // = 300000 remain.
        assertEquals(List.of("C3001:1200000:2:6222020200112233445:王阿姨"), state.cardWithdrawals());
        assertEquals(300000, state.residentBalance("C3001"));
    }
}
