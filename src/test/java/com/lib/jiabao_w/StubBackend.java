package com.lib.jiabao_w;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.lib.jiabao_w.modules.new_order.v2.RecallOrderFragment;
import com.lib.jiabao_w.ui.login.LoginActivity;
import com.lib.jiabao_w.ui.main.MainActivityV2;
import com.lib.jiabao_w.wxapi.WXEntryActivity;
import com.lib.jiabao_w.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import com.calnevik.modulebase.bus.LiveDataBus;
import cn.com.zenvifen.httpclient.network.HttpClientHelper;
import cn.com.zenvifen.repository.datasource.remote.UserRemoteData;
import cn.com.zenvifen.repository.repository.UserRepository;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import rx.plugins.RxJavaHooks;
import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in for one test and points the app at it through the manifest setting
 * cn.com.zenvifen.serverhost, with the network singletons fresh as in a new process (and ButterKnife's
 * click debounce, whose re-enabling runnable dies with the previous test's looper; so does a pending
 * postValue of the process-wide LiveDataBus, which would then swallow every later post: its channels start empty).
 * The outside hosts the app calls (WeChat's api.weixin.qq.com, the weather at wis.qq.com) are answered by the
 * stand-in: before a request starts, the app's OkHttp client (HttpClientHelper's) sends every other host there.
 */
public class StubBackend extends ExternalResource {
    public StubServer server;
    private Object routed;
    private OkHttpClient client;

    @Override
    protected void before() throws Throwable {
        server = StubServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("cn.com.zenvifen.serverhost", server.baseUrl());
        clear(HttpClientHelper.class, "httpClientHelper");
        clear(UserRemoteData.class, "INSTANCE");
        clear(UserRepository.class, "INSTANCE");
        RecallOrderFragment.Companion.setCheckValue(""); // the order list's type filter, a static that a new process starts without
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        Field bus = LiveDataBus.class.getDeclaredField("bus");
        bus.setAccessible(true);
        ((java.util.Map<?, ?>) bus.get(LiveDataBus.get())).clear();
        RxJavaHooks.setOnObservableStart((observable, onSubscribe) -> {
            outsideHostsHere();
            return onSubscribe;
        });
    }

    @Override
    protected void after() {
        RxJavaHooks.setOnObservableStart(null);
        if (client != null) client.connectionPool().evictAll();
        server.stop();
    }

    private synchronized void outsideHostsHere() {
        try {
            Field helper = HttpClientHelper.class.getDeclaredField("httpClientHelper"), service = HttpClientHelper.class.getDeclaredField("service");
            helper.setAccessible(true);
            if (helper.get(null) == null || helper.get(null) == routed) return;
            routed = helper.get(null);
            service.setAccessible(true);
            InvocationHandler calls = Proxy.getInvocationHandler(service.get(routed));
            Field retrofit = calls.getClass().getDeclaredField("this$0");
            retrofit.setAccessible(true);
            client = (OkHttpClient) ((Retrofit) retrofit.get(calls)).callFactory();
            HttpUrl standIn = HttpUrl.get(server.baseUrl());
            List<Interceptor> chain = new ArrayList<>(client.interceptors());
            chain.add(0, c -> c.request().url().host().equals(standIn.host()) ? c.proceed(c.request())
                    : c.proceed(c.request().newBuilder().url(c.request().url().newBuilder().scheme("http").host(standIn.host()).port(standIn.port()).build()).build()));
            Field interceptors = OkHttpClient.class.getDeclaredField("interceptors");
            interceptors.setAccessible(true);
            interceptors.set(client, chain);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The SMS code the stand-in last sent to the phone (its loopback-only route).
     */
    public String sms(String phone) throws Exception {
        try (InputStream in = new URL(server.baseUrl() + "/stub/sms?phone=" + phone).openStream()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return body.replaceAll(".*\"code\":\"(\\d+)\".*", "$1");
        }
    }

    /**
     * Runs the main looper until the condition holds, as the app's requests answer on it.
     */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out; last toast: " + ShadowToast.getTextOfLatestToast(), condition.getAsBoolean());
    }

    private static void clear(Class<?> type, String field) throws ReflectiveOperationException {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /**
     * Logs in through the login screen, as a user would, and starts the main screen it opens.
     */
    public MainActivityV2 mainScreen(String phone, String password) throws InterruptedException {
        logIn(phone, password);
        return started(MainActivityV2.class);
    }

    /**
     * Fills in the login screen and taps its login button (the main screen's intent follows).
     */
    public static void logIn(String phone, String password) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        ((CheckBox) login.findViewById(R.id.ag_cb)).setChecked(true);
        login.findViewById(R.id.btn_login_1).performClick();
    }

    /**
     * Waits until the app starts an activity of the given class, then creates it from that intent
     * (earlier started intents of other classes are passed over).
     */
    public static <T extends Activity> T started(Class<T> type) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] found = new Intent[1];
        until(() -> {
            for (Intent i = shadowOf(app).getNextStartedActivity(); found[0] == null && i != null; i = shadowOf(app).getNextStartedActivity()) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        return Robolectric.buildActivity(type, found[0]).setup().get();
    }

    /**
     * The texts a view tree shows, joined with '|'.
     */
    public static String texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return String.join("|", out);
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /**
     * The first view under root that shows exactly this text, or null.
     */
    public static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * The texts a fragment's page shows, once they hold the expected one.
     */
    public static String page(FragmentActivity activity, Class<? extends Fragment> type, String expected) throws InterruptedException {
        String[] shown = new String[1];
        until(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) shown[0] = texts(f.getView());
            }
            return shown[0] != null && shown[0].contains(expected);
        });
        return shown[0];
    }

    /** A pager's page change scrolls while it draws, which the host doesn't: lets the changes of the pagers holding the view end. */
    public static void settlePagers(View view) {
        for (android.view.ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof ViewPager) {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
                ((View) p).computeScroll();
            }
        }
    }

    /**
     * Taps a view (or a list's row) as a user would: only once it is shown with a height above 0 and, scrolled into view,
     * lies inside the window.
     */
    public static void tap(View view) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue("not shown: " + view, view.isShown() && view.getHeight() > 0);
        settlePagers(view);
        Rect seen = new Rect();
        // an answer arriving meanwhile may move the view again (a list filled above it): scroll to it again, as the eye follows it
        for (long end = System.currentTimeMillis() + 2000; ; java.util.concurrent.locks.LockSupport.parkNanos(20_000_000)) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            boolean inside = view.getGlobalVisibleRect(seen) && !seen.isEmpty()
                    && new Rect(0, 0, view.getRootView().getWidth(), view.getRootView().getHeight()).contains(seen);
            if (inside) break;
            assertTrue("outside the window: " + view, System.currentTimeMillis() < end);
        }
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int at = list.getPositionForView(view);
            list.performItemClick(view, at, list.getItemIdAtPosition(at));
        } else {
            view.performClick();
        }
    }

    /**
     * Does WeChat's part: sends the app's callback activity (".wxapi.WXEntryActivity" or ".wxapi.WXPayEntryActivity")
     * the answer through the SDK's own channel, and starts that activity from the intent it sends.
     */
    public static void weChatAnswers(String entry, BaseResp resp) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + entry;
        args.bundle = new android.os.Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(app, args);
        if (entry.endsWith("PayEntryActivity")) started(WXPayEntryActivity.class); else started(WXEntryActivity.class);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** WeChat Pay's server's part: it notifies the backend of the paid prepay (true once the backend takes it). */
    public boolean weChatNotifiesPaid(String paySerial, String fen) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/v2/order/recycling/pay/wx-notify").openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(("out_trade_no=" + paySerial + "&total_fee=" + fen + "&result_code=SUCCESS").getBytes(StandardCharsets.UTF_8));
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"code\":0");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
