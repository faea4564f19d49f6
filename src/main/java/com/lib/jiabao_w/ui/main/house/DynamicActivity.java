/*
 * Shows the dynamic layout and binds its views, storing the unbinder in the base activity's field;
 * it has no logic of its own.
 */
package com.lib.jiabao_w.ui.main.house;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;

public class DynamicActivity extends MutualBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic);
        unbinder = ButterKnife.bind(this);
    }
}
