/*
 * Shows the training notes and, on the start button, opens the answer screen and closes itself.
 */
package com.lib.jiabao_w.ui.main.house;

import android.content.Intent;
import android.os.Bundle;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;

/**
 * 岗前培训: the training notes, then on to the test.
 */
public class TrainingStudyActivity extends MutualBaseActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_training_study);
        findViewById(R.id.btn_start_answer).setOnClickListener(v -> {
            startActivity(new Intent(this, TrainingAnswerActivity.class));
            // Finishing here means going back from the test does not return to the notes.
            finish();
        });
    }
}
