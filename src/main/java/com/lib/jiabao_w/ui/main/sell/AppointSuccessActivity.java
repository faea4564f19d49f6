/*
 * Shows that the sorting-centre appointment was made; the back view closes it.
 */
package com.lib.jiabao_w.ui.main.sell;

import android.os.Bundle;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;

/**
 * Shown after a sorting-centre appointment has been made.
 */
public class AppointSuccessActivity extends MutualBaseActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_appoint_success);
        // Back simply finishes, so the user returns to the previous screen.
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
    }
}
