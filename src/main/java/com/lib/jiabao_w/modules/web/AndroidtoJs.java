/*
 * Holds the Context and View given at construction and exposes inviteFriendFun, marked with
 * JavascriptInterface so page script can call it once the object is registered.
 */
package com.lib.jiabao_w.modules.web;

import android.content.Context;
import android.view.View;
import android.webkit.JavascriptInterface;

public class AndroidtoJs {

    private Context context;
    private View view;

    public AndroidtoJs(Context context, View view) {
        this.context = context;
        this.view = view;
    }

    @JavascriptInterface
    public void inviteFriendFun(String title, String content, String img, String url) {
    }

}
