/*
 * Opens the local database on the first call and hands the same session to every later caller.
 * Double-checked locking on the volatile field keeps two threads from opening it twice. The
 * application context is used so the helper holds no activity.
 */
package com.lib.jiabao_w.dao;

import android.content.Context;

/**
 * The one greenDAO session of the app's local database.
 */
public class DbManager {
    private static final String DB_NAME = "jiabao_w.db";
    private static volatile DaoSession daoSession;

    private DbManager() {
    }

    public static DaoSession getDaoSession(Context context) {
        if (daoSession == null) {
            synchronized (DbManager.class) {
                if (daoSession == null) {
                    DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
                    daoSession = new DaoMaster(helper.getWritableDb()).newSession();
                }
            }
        }
        return daoSession;
    }
}
