package com.lib.jiabao_w.widget.dialog;

public interface IDialogSumbitListener {
    void onSubmitSuccess();
}
