package com.lib.jiabao_w.widget.dialog;

public interface IDialogCancelListener {
    void onDialogCancelSuccess();
}
