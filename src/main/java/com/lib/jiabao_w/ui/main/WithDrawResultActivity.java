/*
 * Shows the review result of a qualification application as two texts chosen by the "state" extra.
 * A back button simply closes the screen.
 */
package com.lib.jiabao_w.ui.main;

import android.os.Bundle;
import android.widget.TextView;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;

/**
 * Result of a qualification application: extra "state" 0 is waiting for review, 2 is approved.
 */
public class WithDrawResultActivity extends MutualBaseActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_with_draw_result);
        TextView tvResult = findViewById(R.id.tv_result);
        TextView tvResultDescribe = findViewById(R.id.tv_result_describe);
        // Only 2 counts as approved; a missing extra, 0 and any other value show the reviewing
        // texts.
        if (getIntent().getIntExtra("state", 0) == 2) {
            tvResult.setText("审核已通过");
            tvResultDescribe.setText("您的资质申请已通过审核");
        } else {
            tvResult.setText(R.string.tv_reviewing);
            tvResultDescribe.setText("申请已提交，请耐心等待审核");
        }
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
    }
}
