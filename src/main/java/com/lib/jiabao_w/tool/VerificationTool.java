/*
 * Checks that return true when input is invalid, toasting a string resource message first. Phone
 * validity comes from PhoneTool; a password fails when null, empty or shorter than 6 characters,
 * so 12345 fails and 123456 passes.
 */
package com.lib.jiabao_w.tool;

import android.text.TextUtils;

import com.lib.jiabao_w.R;

import cn.com.zenvifen.common.util.PhoneTool;

public class VerificationTool {
    private VerificationTool() {
    }

    /**
     * 验证手机号
     */
    public static boolean isPhoneIllegal(String phone) {
        if (!PhoneTool.isPhoneLegal(phone)) {
            ToastTools.showToast(WithContextTool.getText(R.string.phone_is_illegal));
            return true;
        }
        return false;
    }

    /**
     * 验证密码
     */
    public static boolean isPasswordIllegal(String password) {
        if (TextUtils.isEmpty(password) || password.length() < 6) {
            ToastTools.showToast(WithContextTool.getText(R.string.password_is_illegal));
            return true;
        }
        return false;
    }
}
