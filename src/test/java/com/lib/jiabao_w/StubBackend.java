package com.lib.jiabao_w;

import android.app.Application;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import cn.com.zenvifen.httpclient.network.HttpClientHelper;
import cn.com.zenvifen.repository.datasource.remote.UserRemoteData;
import cn.com.zenvifen.repository.repository.UserRepository;
import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in for one test and points the app at it through the manifest setting
 * cn.com.zenvifen.serverhost, with the network singletons fresh as in a new process (and ButterKnife's
 * click debounce, whose re-enabling runnable dies with the previous test's looper).
 */
public class StubBackend extends ExternalResource {
    public StubServer server;

    @Override
    protected void before() throws Throwable {
        server = StubServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("cn.com.zenvifen.serverhost", server.baseUrl());
        clear(HttpClientHelper.class, "httpClientHelper");
        clear(UserRemoteData.class, "INSTANCE");
        clear(UserRepository.class, "INSTANCE");
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    @Override
    protected void after() {
        server.stop();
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
}
