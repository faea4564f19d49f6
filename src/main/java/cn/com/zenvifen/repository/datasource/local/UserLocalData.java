/*
 * Saves and loads the user's authorization token, the consent and first-run flags, and a device
 * token, all through SpEditor. Each of these is read or written one key at a time. clearUserInfo
 * removes only the keys listed in USER_KEYS.
 */
package cn.com.zenvifen.repository.datasource.local;

import android.content.Context;

import cn.com.zenvifen.common.util.CommonConstant;

import com.obrinia.common.util.SpEditor;

/**
 * Local store of the signed-in user, kept in SpEditor. The remembered phone and password stay
 * when the user information is cleared.
 */
public class UserLocalData {

    /**
     * These are the keys wiped by clearUserInfo. Any user value saved under a key not listed here
     * survives clearing, so a new key has to be added here too.
     */
    private static final String[] USER_KEYS = {"cookie", CommonConstant.SpKey.AUTHORIZATION, CommonConstant.SpKey.ID,
            CommonConstant.SpKey.NAME, CommonConstant.SpKey.AVATAR, CommonConstant.SpKey.STATUS,
            CommonConstant.SpKey.RECYCLING_ROLE, CommonConstant.SpKey.SORTING_ID};

    private final SpEditor spEditor;

    private UserLocalData(Context context) {
        spEditor = SpEditor.getInstance(context);
    }

    public static UserLocalData getInstance(Context context) {
        // Returns a new UserLocalData on every call, not a shared one.
        return new UserLocalData(context);
    }

    public String getAuthorization() {
        return spEditor.loadStringInfo(CommonConstant.SpKey.AUTHORIZATION);
    }

    public void clearUserInfo() {
        for (String key : USER_KEYS) {
            spEditor.clearInfo(key);
        }
    }

    /**
     * The device token is cleared only here; clearUserInfo leaves it in place.
     */
    public void clearDeviceInfo() {
        spEditor.clearInfo(CommonConstant.SpKey.DEVICE_TOKEN);
    }

    public boolean isAgree() {
        return spEditor.loadBooleanInfo(CommonConstant.SpKey.ISAGREE);
    }

    public void setIsAgree(boolean agree) {
        spEditor.saveBooleanInfo(CommonConstant.SpKey.ISAGREE, agree);
    }

    public boolean isIsfirst() {
        return spEditor.loadBooleanInfo(CommonConstant.SpKey.ISFIRST);
    }

    public void setIsfirst(boolean first) {
        spEditor.saveBooleanInfo(CommonConstant.SpKey.ISFIRST, first);
    }
}
