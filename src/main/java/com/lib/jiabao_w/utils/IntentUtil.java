/*
 * One process-wide instance keeps two base64 image strings between screens, so they need not
 * travel in an Intent; release drops both so the strings no longer hold memory.
 */
package com.lib.jiabao_w.utils;

/**
 * Holds the face images taken by the liveness check until the next screen has used them.
 */
public class IntentUtil {
    private static IntentUtil instance;
    private String base64Img;
    private String secBase64Img;

    private IntentUtil() {
    }

    /**
     * synchronized so two threads calling at once cannot make two instances.
     */
    public static synchronized IntentUtil getInstance() {
        if (instance == null) {
            instance = new IntentUtil();
        }
        return instance;
    }

    public String getBase64Img() {
        return base64Img;
    }

    public void setBase64Img(String base64Img) {
        this.base64Img = base64Img;
    }

    public String getSecBase64Img() {
        return secBase64Img;
    }

    public void setSecBase64Img(String secBase64Img) {
        this.secBase64Img = secBase64Img;
    }

    public void release() {
        base64Img = null;
        secBase64Img = null;
    }
}
