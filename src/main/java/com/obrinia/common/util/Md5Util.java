package com.obrinia.common.util;

import cn.com.zenvifen.httpclient.network.HttpClientHelper;

public class Md5Util {

    /**
     * Lowercase hex MD5 of the text, as the login and pay passwords are sent.
     */
    public static String MD5(String text) {
        return HttpClientHelper.md5(text);
    }
}
