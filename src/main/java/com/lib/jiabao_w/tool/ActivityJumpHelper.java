/*
 * Static shortcuts that build an explicit Intent for a target Activity class and start it from
 * either an Activity or a Fragment. The Fragment variants take the host activity as the Intent's
 * context but start it through the Fragment. As a result, a forResult call delivers its result to
 * that Fragment's onActivityResult.
 */
package com.lib.jiabao_w.tool;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

public class ActivityJumpHelper {

    public static void startActivity(Activity mActivity, Class<? extends Activity> mClass) {
        mActivity.startActivity(new Intent(mActivity, mClass));
    }

    public static void startActivityForResult(Activity mActivity, Class<? extends Activity> mClass, int requestCode) {
        mActivity.startActivityForResult(new Intent(mActivity, mClass), requestCode);
    }

    public static void startActivity(Fragment mFragment, Class<? extends Activity> mClass) {
        // getActivity() returns null when the Fragment is detached, so call these variants only
        // while it is attached.
        mFragment.startActivity(new Intent(mFragment.getActivity(), mClass));
    }

    public static void startActivityForResult(Fragment mFragment, Class<? extends Activity> mClass, int requestCode) {
        mFragment.startActivityForResult(new Intent(mFragment.getActivity(), mClass), requestCode);
    }

}
