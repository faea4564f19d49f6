package com.calnevik.modulebase.base

import android.view.inputmethod.InputMethodManager

/**
 * Base screen of the newer modules: BaseCommonFragmentActivity, plus hiding the keyboard on demand.
 */
abstract class BaseCommonActivity : BaseCommonFragmentActivity() {

    fun hideKeyboard() {
        val token = currentFocus?.windowToken ?: window.decorView.windowToken
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
    }
}
