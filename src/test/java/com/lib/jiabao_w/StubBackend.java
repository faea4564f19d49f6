package com.lib.jiabao_w;

import android.app.Application;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import cn.com.zenvifen.httpclient.network.HttpClientHelper;
import cn.com.zenvifen.repository.datasource.remote.UserRemoteData;
import cn.com.zenvifen.repository.repository.UserRepository;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in for one test and points the app at it through the manifest setting
 * cn.com.zenvifen.serverhost, with the network singletons fresh as in a new process.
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
    }

    @Override
    protected void after() {
        server.stop();
    }

    private static void clear(Class<?> type, String field) throws ReflectiveOperationException {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }
}
