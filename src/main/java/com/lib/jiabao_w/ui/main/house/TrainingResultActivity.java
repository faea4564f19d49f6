/*
 * Shows the training test score passed in the "fraction" extra with a 分 suffix, and closes on the
 * finish button.
 */
package com.lib.jiabao_w.ui.main.house;

import android.os.Bundle;
import android.widget.TextView;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;

/**
 * The score of the training test (extra "fraction").
 */
public class TrainingResultActivity extends MutualBaseActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_training_result);
        TextView tvFraction = findViewById(R.id.tv_fraction);
        // A missing extra makes getStringExtra return null, which string concatenation renders as
        // the text "null".
        tvFraction.setText(getIntent().getStringExtra("fraction") + "分");
        findViewById(R.id.btn_finish).setOnClickListener(v -> finish());
    }
}
