/*
 * Keeps the dialog it showed, so a second show call does nothing while that dialog is up, and
 * dismiss closes that same dialog.
 */
package com.calnevik.modulebase.util

import android.app.Activity
import com.lib.jiabao_w.widget.LoadingProgressDialog

/**
 * Shows one loading dialog at a time.
 */
class LoadingUIHelper {
    private var dialog: LoadingProgressDialog? = null

    fun showLoading(activity: Activity, cancelable: Boolean) {
        // Does nothing while a dialog is already showing, or when the activity is finishing and
        // can no longer take a dialog.
        if (dialog?.isShowing == true || activity.isFinishing) return
        dialog = LoadingProgressDialog.show(activity, cancelable, null)
    }

    fun dismissLoadingDialog() {
        dialog?.dismiss()
        // Dropping the reference lets the next showLoading build a fresh dialog.
        dialog = null
    }
}
