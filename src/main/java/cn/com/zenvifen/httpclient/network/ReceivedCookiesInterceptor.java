/*
 * An OkHttp interceptor that lets the request run first, then joins all Set-Cookie headers of the
 * response into one string and saves it through SpEditor under "cookie", where
 * AddCookiesInterceptor reads it for later requests.
 */
package cn.com.zenvifen.httpclient.network;

import android.content.Context;

import com.obrinia.common.util.SpEditor;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Keeps the cookies a response sets under "cookie", as one "name=value; name=value" string.
 */
public class ReceivedCookiesInterceptor implements Interceptor {
    private final Context context;

    public ReceivedCookiesInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        List<String> headers = response.headers("Set-Cookie");
        // A response without Set-Cookie leaves the stored string untouched; any response with one
        // replaces it wholly, so a cookie not sent again is dropped.
        if (!headers.isEmpty()) {
            StringBuilder cookies = new StringBuilder();
            for (String header : headers) {
                if (cookies.length() > 0) {
                    cookies.append("; ");
                }
                // Only the text before the first semicolon is kept, dropping the attributes:
                // "sid=abc; Path=/; HttpOnly" and "lang=en; Max-Age=60" give "sid=abc; lang=en".
                cookies.append(header.split(";")[0]);
            }
            SpEditor.getInstance(context).saveStringInfo("cookie", cookies.toString());
        }
        return response;
    }
}
