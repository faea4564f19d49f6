/*
 * Shows the outcome of an identity review from the "status" extra of the launching Intent and
 * sends the user onward from there. onCreate binds the views and fills them through getData. The
 * same status later decides where the submit button leads.
 */
package com.lib.jiabao_w.ui.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zenvifen.common.util.statusbar.StatusBarUtil;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;
import com.lib.jiabao_w.ui.login.LoginActivity;
import com.lib.jiabao_w.ui.main.MainActivityV2;
import com.lib.jiabao_w.utils.ActivityManger;

public class ReviewResultActivity extends MutualBaseActivity {
    @BindView(R.id.img_review_result)
    ImageView ivReviewResult;
    @BindView(R.id.tv_review_result)
    TextView tvReviewStatus;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_problem)
    TextView tvProblem;
    /**
     * Set by getData so onViewClicked can branch on it; holds the extra's string form, such as
     * "1", "4" or "6".
     */
    private String status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_result);
        ButterKnife.bind(this);
        StatusBarUtil.transparencyBar(activity);
        getData();
    }

    private void getData() {
        // The Intent must carry a "status" extra; without it get returns null and toString throws.
        // Any value type works, since only its string form is compared.
        status = getIntent().getExtras().get("status").toString();
        // Only "1", "4" and "6" change the screen; any other value leaves image, text and button
        // as the layout defines them.
        switch (status) {
            case "1":
                ivReviewResult.setImageResource(R.mipmap.ic_review_passed);
                tvReviewStatus.setText("恭喜您，审核通过");
                break;
            case "4":
                ivReviewResult.setImageResource(R.mipmap.ic_review_under);
                tvReviewStatus.setText(getResources().getText(R.string.tv_reviewing));
                break;
            case "6":
                ivReviewResult.setImageResource(R.mipmap.ic_review_unpassed);
                tvReviewStatus.setText(getResources().getText(R.string.tv_review_fail));
                btnSubmit.setText("重新注册");
                tvProblem.setVisibility(View.VISIBLE);
                break;
        }
    }

    @OnClick({R.id.img_back, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_submit:
                // For "1", ActivityManger.finishAll runs before MainActivityV2 starts. Every other
                // status closes this screen, and "6" also opens ReviewV2Activity as it closes.
                if (status.equals("1")) {
                    ActivityManger.finishAll();
                    startActivity(new Intent(this, MainActivityV2.class));
                } else {
                    finish();
                    if (status.equals("6")) {
                        startActivity(new Intent(context, ReviewV2Activity.class));
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back always leads to LoginActivity whatever the status, while the img_back button only
        // finishes this screen.
        startActivity(new Intent(context, LoginActivity.class));
        finish();
    }
}
