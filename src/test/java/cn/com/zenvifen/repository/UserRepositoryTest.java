package cn.com.zenvifen.repository;

import android.content.Context;

import com.lib.jiabao_w.StubBackend;
import com.obrinia.common.util.Md5Util;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.zenvifen.httpclient.network.model.register.LoginResponse;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UserRepositoryTest {
    @Rule
    public StubBackend backend = new StubBackend();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void loginWithSeededAccountReturnsThatUser() {
        LoginResponse response = Injection.provideUserRepository(context)
                .login("13800000001", Md5Util.MD5("123456")).toBlocking().first();
        assertEquals(0, response.getCode());
        assertEquals("1001", response.getData().getId());
        assertEquals("张师傅", response.getData().getName());
    }

    @Test
    public void wrongPasswordBringsTheServersMessage() {
        LoginResponse response = Injection.provideUserRepository(context)
                .login("13800000001", Md5Util.MD5("000000")).toBlocking().first();
        assertEquals("密码错误", response.getMsg());
    }
}
