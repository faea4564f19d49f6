/*
 * Checks every edit of the watched EditText and rewrites the text when it breaks a rule. A rewrite
 * calls setText, which runs this watcher again, but the corrected text passes every check, so
 * there is no loop. Only one rule is applied per change, and the method returns after the first
 * that fires.
 */
package com.lib.jiabao_w.tool;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an amount field a valid money value: at most two decimals, "." becomes "0.", no leading zeros.
 */
public class MoneyTextWatcher implements TextWatcher {
    private static final int DIGITS = 2;
    private final EditText editText;

    public MoneyTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = s.toString();
        // "12.345": the dot is at 2 and the length is 6, so 6 - 1 - 2 = 3 digits follow, more than
        // DIGITS. The text is cut to substring(0, 5), giving "12.34".
        if (text.contains(".") && text.length() - 1 - text.indexOf(".") > DIGITS) {
            text = text.substring(0, text.indexOf(".") + DIGITS + 1);
            editText.setText(text);
            editText.setSelection(text.length());
            return;
        }
        // trim means a lone dot with spaces around it is also caught. The cursor goes to 2, just
        // after "0.".
        if (text.trim().equals(".")) {
            text = "0" + text;
            editText.setText(text);
            editText.setSelection(2);
            return;
        }
        // A leading zero followed by anything but a dot leaves only "0". For example, "05" becomes
        // "0", while "0.5" is kept.
        if (text.startsWith("0") && text.trim().length() > 1 && !text.substring(1, 2).equals(".")) {
            editText.setText(text.subSequence(0, 1));
            editText.setSelection(1);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
