// Stand-in for the Alicom/GeeTest captcha v4 SDK (not served by any registry): no captcha is shown; every
// verification passes and hands the success listener a fresh token (JSON with captcha_id, lot_number,
// captcha_output, pass_token, gen_time) on the main thread.
package com.alicom.gtcaptcha4;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.security.SecureRandom;

public class AlicomCaptcha4Client {
    public interface OnSuccessListener {
        void onSuccess(boolean result, String msg);
    }

    public interface OnFailureListener {
        void onFailure(String error);
    }

    public interface OnWebViewShowListener {
        void onWebViewShow();
    }

    private static final SecureRandom random = new SecureRandom();

    private OnSuccessListener onSuccess;
    private OnFailureListener onFailure;
    private OnWebViewShowListener onWebViewShow;

    private AlicomCaptcha4Client() {
    }

    public static AlicomCaptcha4Client getClient(Context context) {
        return new AlicomCaptcha4Client();
    }

    public AlicomCaptcha4Client addOnSuccessListener(OnSuccessListener listener) {
        onSuccess = listener;
        return this;
    }

    public AlicomCaptcha4Client addOnFailureListener(OnFailureListener listener) {
        onFailure = listener;
        return this;
    }

    public AlicomCaptcha4Client addOnWebViewShowListener(OnWebViewShowListener listener) {
        onWebViewShow = listener;
        return this;
    }

    public AlicomCaptcha4Client verifyWithCaptcha() {
        String token = String.format("{\"captcha_id\":\"stand-in\",\"lot_number\":\"%s\",\"captcha_output\":\"%s\","
                        + "\"pass_token\":\"%s\",\"gen_time\":\"%d\"}",
                hex(16), hex(24), hex(32), System.currentTimeMillis() / 1000);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (onWebViewShow != null) onWebViewShow.onWebViewShow();
            if (onSuccess != null) onSuccess.onSuccess(true, token);
        });
        return this;
    }

    public void destroy() {
        onSuccess = null;
        onFailure = null;
        onWebViewShow = null;
    }

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}
