/*
 * Rejects any edit that would leave a leading dot, a second dot or too many digits after the dot.
 */
package com.lib.jiabao_w.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Accepts at most the given number of digits after the decimal point, and no leading ".".
 */
public class DecimalDigitsInputFilter implements InputFilter {
    private final int decimalDigits;

    public DecimalDigitsInputFilter(int decimalDigits) {
        this.decimalDigits = decimalDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        if (result.startsWith(".")) {
            return "";
        }
        int dot = result.indexOf('.');
        // With decimalDigits 2, typing 5 at the end of "3.14" gives "3.145", three digits after
        // the dot, so the edit is dropped.
        if (dot >= 0 && (result.indexOf('.', dot + 1) >= 0 || result.length() - dot - 1 > decimalDigits)) {
            return "";
        }
        // null keeps the edit as typed.
        return null;
    }
}
