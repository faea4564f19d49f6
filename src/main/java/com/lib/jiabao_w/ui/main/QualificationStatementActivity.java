package com.lib.jiabao_w.ui.main;

import android.os.Bundle;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;

/**
 * 资质申请说明: what the qualification application asks for, opened from its tips line.
 */
public class QualificationStatementActivity extends MutualBaseActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_qualification_statement);
    }
}
