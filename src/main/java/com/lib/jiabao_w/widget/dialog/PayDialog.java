package com.lib.jiabao_w.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.Locale;

/**
 * Chooses how an amount is paid: WeChat, Alipay or the balance (only when it covers the amount).
 * The chosen PAY_TYPE_* goes to the OnPayClickListener when 确认支付 is tapped.
 */
public class PayDialog extends Dialog {
    public static final int PAY_TYPE_WX = 0;
    public static final int PAY_TYPE_ZFB = 1;
    public static final int PAY_TYPE_YE = 2;

    public interface OnPayClickListener {
        void onPayClick(int type);
    }

    private double balance;
    private float payMoney;
    private int style;
    private boolean wxPay;
    private boolean aliPay;
    private boolean balancePay;
    private OnPayClickListener listener;

    public PayDialog(Context context) {
        super(context);
    }

    public PayDialog setBalance(double balance) {
        this.balance = balance;
        return this;
    }

    public PayDialog setPayMoney(float payMoney) {
        this.payMoney = payMoney;
        return this;
    }

    /**
     * 1: a full-width sheet at the bottom of the screen; otherwise centred.
     */
    public PayDialog setStyle(int style) {
        this.style = style;
        return this;
    }

    public PayDialog haveWXPay(boolean wxPay) {
        this.wxPay = wxPay;
        return this;
    }

    public PayDialog haveAliPay(boolean aliPay) {
        this.aliPay = aliPay;
        return this;
    }

    public PayDialog haveBalance(boolean balancePay) {
        this.balancePay = balancePay;
        return this;
    }

    public PayDialog setListener(OnPayClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        int padding = dp(16);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(10));
        root.setBackground(background);

        TextView title = text(context, "选择支付方式", 16, 0xff333333);
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        TextView money = text(context, String.format(Locale.CHINA, "¥%.2f", payMoney), 26, 0xffe51810);
        money.setGravity(Gravity.CENTER);
        money.setPadding(0, padding, 0, padding);
        root.addView(money);

        RadioGroup group = new RadioGroup(context);
        group.setOrientation(RadioGroup.VERTICAL);
        if (wxPay) {
            group.addView(option(context, PAY_TYPE_WX, "微信支付", true));
        }
        if (aliPay) {
            group.addView(option(context, PAY_TYPE_ZFB, "支付宝支付", true));
        }
        if (balancePay) {
            boolean enough = Math.round(balance * 100) >= Math.round(payMoney * 100d);
            String label = String.format(Locale.CHINA, "余额支付（可用余额¥%.2f）", balance) + (enough ? "" : " 余额不足");
            group.addView(option(context, PAY_TYPE_YE, label, enough));
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton button = (RadioButton) group.getChildAt(i);
            if (button.isEnabled()) {
                button.setChecked(true);
                break;
            }
        }
        root.addView(group);

        TextView confirm = text(context, "确认支付", 16, Color.WHITE);
        confirm.setGravity(Gravity.CENTER);
        confirm.setPadding(0, dp(12), 0, dp(12));
        GradientDrawable confirmBackground = new GradientDrawable();
        confirmBackground.setColor(0xff1bb06b);
        confirmBackground.setCornerRadius(dp(22));
        confirm.setBackground(confirmBackground);
        LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        confirmParams.topMargin = padding;
        root.addView(confirm, confirmParams);
        confirm.setOnClickListener(v -> {
            int checked = group.getCheckedRadioButtonId();
            if (checked == -1) {
                return;
            }
            dismiss();
            if (listener != null) {
                listener.onPayClick((Integer) group.findViewById(checked).getTag());
            }
        });

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = style == 1 ? WindowManager.LayoutParams.MATCH_PARENT : dp(300);
            params.gravity = style == 1 ? Gravity.BOTTOM : Gravity.CENTER;
            window.setAttributes(params);
        }
    }

    private RadioButton option(Context context, int type, String label, boolean enabled) {
        RadioButton button = new RadioButton(context);
        button.setId(View.generateViewId());
        button.setTag(type);
        button.setText(label);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setTextColor(enabled ? 0xff333333 : 0xff999999);
        button.setEnabled(enabled);
        button.setPadding(dp(8), dp(10), 0, dp(10));
        return button;
    }

    private TextView text(Context context, String text, int sp, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        return view;
    }

    private int dp(float value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
