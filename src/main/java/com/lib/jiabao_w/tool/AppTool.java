/*
 * Gives static helpers the running Application without needing a Context, by asking
 * MainApplication's companion for its shared instance.
 */
package com.lib.jiabao_w.tool;

import android.app.Application;

import com.lib.jiabao_w.MainApplication;

public class AppTool {

    private AppTool() {
    }

    /**
     * The running Application, set by MainApplication.onCreate.
     */
    public static Application getApp() {
        return MainApplication.Companion.sharedInstance();
    }
}
