/*
 * An OkHttp interceptor that reads the string saved through SpEditor under "cookie" (the key
 * ReceivedCookiesInterceptor writes) and puts it into a Cookie header on each outgoing request
 * before passing the request on.
 */
package cn.com.zenvifen.httpclient.network;

import android.content.Context;
import android.text.TextUtils;

import com.obrinia.common.util.SpEditor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the session cookie kept under "cookie" with every request.
 */
public class AddCookiesInterceptor implements Interceptor {
    private final Context context;

    public AddCookiesInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String cookie = SpEditor.getInstance(context).loadStringInfo("cookie");
        // A null or empty stored value sends the request unchanged; addHeader appends, so any
        // Cookie header already on the request stays beside this one.
        if (!TextUtils.isEmpty(cookie)) {
            builder.addHeader("Cookie", cookie);
        }
        return chain.proceed(builder.build());
    }
}
