/*
 * Decides where the app goes at launch. If the stored agreement flag is set, it forwards at once;
 * otherwise it shows a privacy dialog that must be answered first. The dialog text gets four
 * clickable agreement titles appended, and each title opens WebActivity with a url and a title
 * extra. Agreeing saves the flag and runs the same forwarding as an agreed launch, while
 * disagreeing closes the activity without saving, so the dialog returns on the next launch.
 * Forwarding picks the guide or login screen from the first-run flag and then sets that flag, so
 * the guide is shown at most once.
 */
package com.lib.jiabao_w.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.zenvifen.repository.datasource.local.UserLocalData;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;
import com.lib.jiabao_w.ui.guide.GuideActivity;
import com.lib.jiabao_w.ui.home.WebActivity;
import com.lib.jiabao_w.ui.login.LoginActivity;

public class SplashActivity extends MutualBaseActivity {

    /**
     * Set to this activity in onCreate before the dialog is built; the dialog, the link spans and
     * the button listener all use it.
     */
    protected Context mContext;

    /**
     * Kept so the shared button listener can dismiss the dialog it belongs to; it is only assigned
     * once showPrivacyDialog runs.
     */
    private Dialog mPrivacyDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mContext = this;
        // Agreement is checked before anything else, so no next screen is started until the user
        // has accepted.
        if(UserLocalData.getInstance(this).isAgree()){
            jump();
        }else{
            showPrivacyDialog();
        }
    }

    private void showPrivacyDialog() {
        Dialog dialog = new Dialog(mContext, R.style.dialog);
        mPrivacyDialog = dialog;
        dialog.setContentView(R.layout.dialog_privacy);
        // Not cancelable, so a back press or an outside tap cannot dismiss it and only the two
        // buttons close it.
        dialog.setCancelable(false);
        initView(dialog);

        dialog.show();



    }

    private void initView(Dialog dialog) {
        TextView txtContent = (TextView) dialog.findViewById(R.id.txtContent);
        Button btnAgree = (Button) dialog.findViewById(R.id.btnAgree);
        Button btnDisagree = (Button) dialog.findViewById(R.id.btnDisagree);
        // Each title is its own SpannableString whose ClickableSpan runs from 0 to length(), so
        // tapping any character of the title opens its page.
        SpannableString spannableString = new SpannableString("《示例平台服务合作协议》、");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent i = new Intent(mContext, WebActivity.class);
                i.putExtra("url", "http://customerh5.recycler.example/agreement/user/service-agreement.html");
                i.putExtra("title", "示例平台服务合作协议");
                startActivity(i);
            }
        };
        spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // append adds after whatever text the layout already gives txtContent, so the order of
        // these append calls is the order the titles appear in.
        txtContent.append(spannableString);

        SpannableString spannableString2 = new SpannableString("《示例回收APP用户协议》、");
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent i = new Intent(mContext, WebActivity.class);
                i.putExtra("url", "http://customerh5.recycler.example/agreement/user/soft-agreement.html");
                i.putExtra("title", "示例回收APP用户协议");
                startActivity(i);
            }
        };
        spannableString2.setSpan(clickableSpan2, 0, spannableString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtContent.append(spannableString2);

        SpannableString spannableString3 = new SpannableString("《回收管家平台通用规则》、");
        ClickableSpan clickableSpan3 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent i = new Intent(mContext, WebActivity.class);
                i.putExtra("url", "http://customerh5.recycler.example/agreement/user/rule-agreement.html");
                i.putExtra("title", "回收管家平台通用规则");
                startActivity(i);
            }
        };
        spannableString3.setSpan(clickableSpan3, 0, spannableString3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        txtContent.append(spannableString3);
        txtContent.append("和");

        SpannableString spannableString4 = new SpannableString("《隐私政策》");
        ClickableSpan clickableSpan4 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent i = new Intent(mContext, WebActivity.class);
                i.putExtra("url", "https://apis.recycler.example/admin/privacy-policy.html");
                i.putExtra("title", "隐私政策");
                startActivity(i);
            }
        };
        spannableString4.setSpan(clickableSpan4, 0, spannableString4.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtContent.append(spannableString4);
        txtContent.append("。");

        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpans, and
        // the titles would not respond.
        txtContent.setMovementMethod(LinkMovementMethod.getInstance());

        btnAgree.setOnClickListener(new AgreeOnclickListener());
        // Both buttons share one listener class, which tells them apart by view id.
        btnDisagree.setOnClickListener(new AgreeOnclickListener());

    }



    private void jump() {
        Intent intent ;
        // isIsfirst is still false on the very first forward, which goes to GuideActivity; it is
        // set to true right after startActivity, so every later forward goes to LoginActivity.
        if(!UserLocalData.getInstance(this).isIsfirst()){
            intent = new Intent(SplashActivity.this, GuideActivity.class);
        }else{
            intent = new Intent(SplashActivity.this, LoginActivity.class);
        }
        startActivity(intent);

        UserLocalData.getInstance(SplashActivity.this).setIsfirst(true);

        // finish removes the splash screen, so pressing back on the next screen does not return
        // here.
        finish();
    }

    private class AgreeOnclickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The dialog is dismissed first for either button, before the agreement is saved or
            // the activity is finished.
            mPrivacyDialog.dismiss();
            switch (v.getId()) {
                case R.id.btnAgree:
                    // Saving the flag before jump makes every later launch skip the dialog.
                    UserLocalData.getInstance(mContext).setIsAgree(true);
                    jump();
                    break;
                case R.id.btnDisagree:
                    // Finishing here leaves the agreement flag unset.
                    finish();
                    break;
            }
        }
    }

}
