/*
 * Static helpers that launch an Activity by class with an explicit Intent, either from an Activity
 * or from a Fragment, optionally waiting for a result.
 */
package com.lib.jiabao_w.utils;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

public class ActivityJumpHelper {


    /**
     * 跳转到指定Activity
     */
    public static void startActivity(Activity mActivity, Class<? extends Activity> mClass) {
        mActivity.startActivity(new Intent(mActivity, mClass));
    }

    /**
     * 跳转到指定Activity，需要在目标页面setResult有返回状态state
     */
    public static void startActivityForResult(Activity mActivity, Class<? extends Activity> mClass, int state) {
        // The state value is passed as the request code, so the caller's onActivityResult receives
        // it back and can tell which launch returned.
        mActivity.startActivityForResult(new Intent(mActivity, mClass), state);
    }

    public static void startActivity(Fragment mFragment, Class<? extends Activity> mClass) {
        // The Intent is built from the Fragment's host Activity, so the Fragment must be attached
        // when this is called.
        mFragment.startActivity(new Intent(mFragment.getActivity(), mClass));
    }

    /**
     * 跳转到指定Activity，需要在目标页面setResult有返回状态state
     */
    public static void startActivityForResult(Fragment mFragment, Class<? extends Activity> mClass, int state) {
        // Launching through the Fragment delivers the result to the Fragment's own
        // onActivityResult, with state as the request code.
        mFragment.startActivityForResult(new Intent(mFragment.getActivity(), mClass), state);
    }
}
