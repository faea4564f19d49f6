// Stand-in for the captcha SDK's demo helper (not served by any registry; a Kotlin object, hence INSTANCE): makes the client.
package com.alicom.gtcaptcha4.demo;

import android.content.Context;

import com.alicom.gtcaptcha4.AlicomCaptcha4Client;

public final class CaptchaUtils {
    public static final CaptchaUtils INSTANCE = new CaptchaUtils();

    private CaptchaUtils() {
    }

    public AlicomCaptcha4Client newAlicomCaptcha4Client(Context context) {
        return AlicomCaptcha4Client.getClient(context);
    }
}
