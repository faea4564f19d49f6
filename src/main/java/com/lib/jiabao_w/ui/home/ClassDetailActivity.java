/*
 * Shows the detail screen of a class, with entry points for attendance, students, assignments and
 * evaluation. ButterKnife binds the click handlers in initView, and onDestroy releases them. Only
 * the attendance button opens a screen, AttendanceActivity. The other cases do nothing.
 */
package com.lib.jiabao_w.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;

public class ClassDetailActivity extends MutualBaseActivity {


    /**
     * Kept so that onDestroy can release the click bindings made in initView.
     */
    private Unbinder mBind;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_class_detail);

        // Called after setContentView, so the ids in the click annotation can be found in the
        // layout.
        mBind = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the click listeners. A second unbind call would throw, so this runs once per
        // bind.
        mBind.unbind();
    }

    @OnClick({R.id.btn_attendance, R.id.ll_student, R.id.ll_assignment, R.id.ll_evaluate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_attendance:
                // The activity field comes from MutualBaseActivity and serves as the Intent's
                // context.
                Intent intent = new Intent(activity, AttendanceActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_student:
                break;
            case R.id.ll_assignment:
                break;
            case R.id.ll_evaluate:
                break;


        }
    }
}
