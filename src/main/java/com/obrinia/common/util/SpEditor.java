package com.obrinia.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's SharedPreferences. Missing strings load as "", missing numbers as 0.
 */
public class SpEditor {
    private static final String NAME = "sp_editor";

    private final SharedPreferences preferences;

    private SpEditor(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static SpEditor getInstance(Context context) {
        return new SpEditor(context);
    }

    public String loadStringInfo(String key) {
        return preferences.getString(key, "");
    }

    public void saveStringInfo(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public int loadIntInfo(String key) {
        return preferences.getInt(key, 0);
    }

    public void saveIntInfo(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public int loadIntWeightInfo(String key) {
        return loadIntInfo(key);
    }

    public boolean loadBooleanInfo(String key) {
        return preferences.getBoolean(key, false);
    }

    public void saveBooleanInfo(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void clearInfo(String key) {
        preferences.edit().remove(key).apply();
    }
}
