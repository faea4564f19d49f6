/*
 * Builds and shows AlertDialogs from layout files and reports button taps through a
 * DialogOnClickCallBack. Each static method follows the same order: inflate the layout, fill its
 * text views, create the dialog with the widthMatchRectangleDialog style, wire click listeners,
 * set cancel rules, center the window, show it, and then resize its width to a share of the
 * screen. Every button handler dismisses the dialog before calling back, so a callback that opens
 * another dialog does not stack on top of this one. Which callback method fires depends on the
 * dialog: plain confirm dialogs call rightOnClick(), while input dialogs pass the trimmed text to
 * rightOnClick(String).
 */
package com.lib.jiabao_w.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.tool.ToastTools;

public class CustomStyleDialog {


    private OnClickCallBackListener onClickCallBackListener;
    private DialogOnClickCallBack mDialogOnClickCallBack;
    private AlertDialog mAlertDialog;

    /**
     * Private, so the only instance comes from getInstance().
     */
    private CustomStyleDialog() {

    }

    /**
     * 定义自定义样式的dialog，包括dialog的布局、点击事件和显示位置
     */
    public static void verifyErrorDialog(final Context mContext, String msg) {
        final View view = LayoutInflater.from(mContext).inflate(
                R.layout.verify_error_dialog, null);
        TextView title = view.findViewById(R.id.tv_error_tips);
        ImageView image_close = view.findViewById(R.id.img_close);
        title.setText(msg);
        final AlertDialog mAlertDialog = new AlertDialog.Builder(mContext, R.style.widthMatchRectangleDialog).setView(view).create();

        image_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });


        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.setCancelable(false);
        mAlertDialog.getWindow().setGravity(Gravity.CENTER);
        mAlertDialog.show();
        // The width is set only after show(), on the dialog's window; 0.6 makes this dialog
        // narrower than the others, which use 0.8.
        setWindowTransparency(mContext, mAlertDialog, 0.6f);
    }

    public static void defaultDialog(final Context mContext, String title, String tips,
                                     DialogOnClickCallBack callBack) {
        // Empty labels make the full overload keep the button texts from the layout.
        defaultDialog(mContext, title, tips, "", "", callBack);
    }

    public static void defaultDialog(final Context mContext, String title, String tips, String leftText, String rightText,
                                     DialogOnClickCallBack callBack) {
        final View view = LayoutInflater.from(mContext).inflate(
                R.layout.confirm_order_dialog, null);
        TextView dialogTitle = view.findViewById(R.id.tv_title);
        TextView dialogContent = view.findViewById(com.obrinia.mylibrary.R.id.tv_content);
        TextView cancel = view.findViewById(R.id.tv_cancel);
        TextView confirm = view.findViewById(R.id.tv_confirm);
        dialogTitle.setText(title);
        dialogContent.setText(tips);
        // Button text is replaced only when a label is given; null or empty keeps the layout's
        // default.
        if (!TextUtils.isEmpty(leftText)) {
            cancel.setText(leftText);
        }
        if (!TextUtils.isEmpty(rightText)) {
            confirm.setText(rightText);
        }
        final AlertDialog mAlertDialog = new AlertDialog.Builder(mContext, R.style.widthMatchRectangleDialog).setView(view).create();
        // Cancel only closes the dialog and sends no callback.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });

        // Confirm calls the no-argument rightOnClick(), so callers override that variant.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
                callBack.rightOnClick();
            }
        });

        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.setCancelable(false);
        mAlertDialog.getWindow().setGravity(Gravity.CENTER);
        mAlertDialog.show();
        setWindowTransparency(mContext, mAlertDialog, 0.8f);
    }

    /**
     * 定义自定义样式的dialog，包括dialog的布局、点击事件和显示位置
     */
    public static void confirmOrderDialog(final Context mContext, final DialogOnClickCallBack callBack) {
        final View view = LayoutInflater.from(mContext).inflate(
                R.layout.confirm_order_dialog, null);
        TextView cancel = view.findViewById(R.id.tv_cancel);
        TextView confirm = view.findViewById(R.id.tv_confirm);
        final AlertDialog mAlertDialog = new AlertDialog.Builder(mContext, R.style.widthMatchRectangleDialog).setView(view).create();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
                callBack.rightOnClick();
            }
        });

        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.setCancelable(false);
        mAlertDialog.getWindow().setGravity(Gravity.CENTER);
        mAlertDialog.show();
        setWindowTransparency(mContext, mAlertDialog, 0.8f);
    }

    /**
     * 定义自定义样式的dialog，包括dialog的布局、点击事件和显示位置
     */
    public static void scanQRInputDialog(final Context mContext, final DialogOnClickCallBack callBack) {
        final View view = LayoutInflater.from(mContext).inflate(
                R.layout.scan_qr_input_dialog, null);
        EditText et_input_phone = view.findViewById(R.id.et_input_phone);
        // Focus is requested before the dialog is shown, so the input field is active when it
        // opens.
        et_input_phone.requestFocus();
        TextView tv_rescan = view.findViewById(R.id.tv_rescan);
        TextView confirm = view.findViewById(R.id.tv_confirm);
        final AlertDialog mAlertDialog = new AlertDialog.Builder(mContext, R.style.widthMatchRectangleDialog).setView(view).create();
        tv_rescan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
                callBack.leftOnClick();
            }
        });


        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
                // The text is trimmed but not checked, so an empty string can reach the callback.
                callBack.rightOnClick(et_input_phone.getText().toString().trim());
            }
        });


        // This dialog can be closed with back or an outside touch, and then no callback fires.
        mAlertDialog.setCanceledOnTouchOutside(true);
        mAlertDialog.setCancelable(true);
        mAlertDialog.getWindow().setGravity(Gravity.CENTER);
        mAlertDialog.show();
        setWindowTransparency(mContext, mAlertDialog, 0.8f);
    }

    /**
     * 定义自定义样式的dialog，包括dialog的布局、点击事件和显示位置
     */
    public static void scanQRInputPackageCodeDialog(final Context mContext, final DialogOnClickCallBack callBack) {
        final View view = LayoutInflater.from(mContext).inflate(
                R.layout.dialog_scan_qr_package_code, null);
        EditText et_input_phone = view.findViewById(R.id.et_input_phone);
        TextView tv_rescan = view.findViewById(R.id.tv_rescan);
        TextView confirm = view.findViewById(R.id.tv_confirm);
        final AlertDialog mAlertDialog = new AlertDialog.Builder(mContext, R.style.widthMatchRectangleDialog)
                .setView(view).create();
        tv_rescan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
                callBack.leftOnClick();
            }
        });


        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
                callBack.rightOnClick(et_input_phone.getText().toString().trim());
            }
        });


        mAlertDialog.setCanceledOnTouchOutside(true);
        mAlertDialog.setCancelable(true);
        mAlertDialog.getWindow().setGravity(Gravity.CENTER);
        mAlertDialog.show();
        setWindowTransparency(mContext, mAlertDialog, 0.8f);
    }

    /**
     * 定义自定义样式的dialog，包括dialog的布局、点击事件和显示位置
     */
    public static void modifyPhoneDialog(final Context mContext, final DialogOnClickCallBack callBack) {
        final View view = LayoutInflater.from(mContext).inflate(
                R.layout.dialog_modify_phone, null);
        EditText et_input_phone = view.findViewById(R.id.et_input_phone);
        TextView tv_rescan = view.findViewById(R.id.tv_rescan);
        TextView confirm = view.findViewById(R.id.tv_confirm);
        ImageView iv_clean_input = view.findViewById(R.id.clean);
        final AlertDialog mAlertDialog = new AlertDialog.Builder(mContext, R.style.widthMatchRectangleDialog)
                .setView(view).create();
        tv_rescan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
                callBack.leftOnClick();
            }
        });


        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty input shows a toast and returns before dismiss(), so the dialog stays
                // open for another try.
                if (et_input_phone.getText().toString().trim().isEmpty()) {
                    ToastTools.showToast("请输入要修改的手机号码");
                    return;
                }
                // Only the length is checked: "1380013800" (10 characters) is rejected, while any
                // 11 characters pass, digits or not.
                if (et_input_phone.getText().toString().trim().length() != 11) {
                    ToastTools.showToast("手机号输入有误");
                    return;
                }
                mAlertDialog.dismiss();
                callBack.rightOnClick(et_input_phone.getText().toString().trim());
            }
        });

        iv_clean_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the input without closing the dialog or calling back.
                et_input_phone.setText("");
            }
        });


        mAlertDialog.setCanceledOnTouchOutside(true);
        mAlertDialog.setCancelable(true);
        mAlertDialog.getWindow().setGravity(Gravity.CENTER);
        mAlertDialog.show();
        setWindowTransparency(mContext, mAlertDialog, 0.8f);
    }

    /**
     * 定义自定义样式的dialog，包括dialog的布局、点击事件和显示位置
     */
    public static void scanQRPackageTypeCodeDialog(final Context mContext, final DialogOnClickCallBack callBack
            , int type, String weight, String categoryName,String packageId) {
        final View view = LayoutInflater.from(mContext).inflate(
                R.layout.dialog_pack_type, null);
        EditText et_input_phone = view.findViewById(R.id.et_input_phone);
        TextView tv_rescan = view.findViewById(R.id.tv_rescan);
        TextView confirm = view.findViewById(R.id.tv_confirm);
        final AlertDialog mAlertDialog = new AlertDialog.Builder(mContext, R.style.widthMatchRectangleDialog)
                .setView(view).create();

        TextView txv_pack_title = view.findViewById(R.id.txv_pack_title);
        TextView txv_pack_package_id = view.findViewById(R.id.packageId);
        TextView txv_pack_category = view.findViewById(R.id.categoryName);
        TextView txv_pack_weight = view.findViewById(R.id.weight);
        if (type == 1) {
            txv_pack_title.setText("包裹标签码");
            confirm.setText("确认更新包裹重量?");
            tv_rescan.setVisibility(View.VISIBLE);
        } else if (type == 6) {
            txv_pack_title.setText("称重品类不一致");
            confirm.setText("确认更新包裹品类?");
            tv_rescan.setVisibility(View.VISIBLE);
        } else {
            txv_pack_title.setText("该包裹正在清运中");
            confirm.setText("确定");
            tv_rescan.setVisibility(View.GONE);
        }
        txv_pack_package_id.setText(packageId);
        txv_pack_category.setText(categoryName);
        txv_pack_weight.setText(weight);

        tv_rescan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
                callBack.leftOnClick();
            }
        });


        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
                // Confirm always dismisses, but it calls back only for types 1 and 6; other types
                // just close.
                if (type == 1 || type == 6) {
                    callBack.rightOnClick(et_input_phone.getText().toString().trim());
                }
            }
        });


        mAlertDialog.setCanceledOnTouchOutside(true);
        mAlertDialog.setCancelable(true);
        mAlertDialog.getWindow().setGravity(Gravity.CENTER);
        mAlertDialog.show();
        setWindowTransparency(mContext, mAlertDialog, 0.8f);
    }

    /**
     * 按屏幕宽度的比例设置dialog窗口宽度
     */
    private static void setWindowTransparency(Context mContext, AlertDialog dialog, float percentage) {
        WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // If there is no WindowManager the width becomes 0.
        int width = (manager == null) ? 0 : manager.getDefaultDisplay().getWidth();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = (window != null) ? window.getAttributes() : null;
        lp.width = (int) (width * percentage);
        window.setAttributes(lp);
    }


    /**
     * 关闭dialog
     */
    public void closeDialog() {
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
    }

    /**
     * 提供获取CustomStyleDialog单例对象的方法
     *
     * @return CustomStyleDialog对象
     */
    public static CustomStyleDialog getInstance() {
        return CustomDialog.DIALOG;
    }

    /**
     * 定义内部静态类，该静态类中提供一个CustomStyleDialog实例
     */
    private static class CustomDialog {

        private static final CustomStyleDialog DIALOG = new CustomStyleDialog();

    }

    /**
     * All three methods have empty defaults, so a caller overrides only the one its dialog calls,
     * and an unhandled tap does nothing.
     */
    public interface DialogOnClickCallBack {
        default void leftOnClick() {

        }

        default void rightOnClick() {

        }

        default void rightOnClick(String result) {

        }
    }

    public interface OnClickCallBackListener {
        void dialogOnClick(String number);
    }
}
