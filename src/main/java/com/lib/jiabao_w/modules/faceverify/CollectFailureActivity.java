/*
 * Shows the failure screen after face collection, choosing its message, tip, button label and icon
 * from an error code and a verification status carried in the launching intent. The views are
 * bound first, then the intent extras are read and mapped to one of five display branches. The two
 * click handlers differ in scope: one finishes only this screen, the other also calls
 * FaceActivityManager's destroyActivity.
 */
package com.lib.jiabao_w.modules.faceverify;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;
import com.lib.jiabao_w.modules.faceverify.manager.FaceActivityManager;

public class CollectFailureActivity extends MutualBaseActivity {
    private static final String TAG = CollectFailureActivity.class.getSimpleName();

    private TextView mTextErrMessage;
    private TextView mTextErrTips;
    private TextView mBtnReturnHome;
    private Button mBtnReCollect;
    private ImageView mImageError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_failure);
        // initView must run first because judgeErrorCode writes into the bound views, which are
        // still null before findViewById has run.
        initView();
        initData();
    }


    private void initView() {
        mTextErrMessage = findViewById(R.id.text_err_message);
        mTextErrTips = findViewById(R.id.text_err_tips);
        mBtnReturnHome = findViewById(R.id.btn_return_home);
        mBtnReCollect = findViewById(R.id.btn_recollect);
        mImageError = findViewById(R.id.image_failure_icon);
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // When both extras are missing, the defaults (-1 and 1) fail the first two tests and
            // match the third branch.
            int errCode = intent.getIntExtra("err_code", -1);
            int verifyStatus = intent.getIntExtra("verify_status", 1);
            judgeErrorCode(errCode, verifyStatus);
        }
    }

    private void judgeErrorCode(int errCode, int verifyStatus) {
        Log.e(TAG, "errCode = " + errCode + ", verifyStatus = " + verifyStatus);
        // Branches are checked in order, so status 2 wins over any code, and code 223120 wins over
        // status 1; for example, code 222356 with status 1 reaches the third branch, not the
        // fourth.
        if (errCode == 222350 || errCode == 222355 || verifyStatus == 2) {
            mTextErrMessage.setText("公安网不存在或质量低");
            mTextErrTips.setText("请到派出所更新身份证图片");
            // The recollect button is relabelled and return-home is hidden, leaving a single
            // action.
            mBtnReCollect.setText("关闭");
            mBtnReturnHome.setVisibility(View.GONE);
        } else if (errCode == 223120) {
            mTextErrMessage.setText("很遗憾，您未通过审核");
            mTextErrTips.setText("如有疑问，请致电400-000-0000");
        } else if (errCode == 222351 || errCode == 222354 || errCode == 222360 || errCode == -1 || verifyStatus == 1) {
            mTextErrMessage.setText("很遗憾，您未通过审核");
            mTextErrTips.setText("如有疑问，请致电400-000-0000");
        } else if (errCode == 222356) {
            mTextErrMessage.setText("很遗憾，您未通过审核");
            mTextErrTips.setText("如有疑问，请致电400-000-0000 请确保正脸采集且清晰完整");
        } else {
            mTextErrMessage.setText("参数格式错误");
            mTextErrTips.setText("请参考API说明文档，修改参数");
            mBtnReCollect.setText("关闭");
            mBtnReturnHome.setVisibility(View.GONE);
            mImageError.setImageResource(R.mipmap.icon_params_error);
        }
    }

    /**
     * Click to exit the live detection scene.
     */
    public void onCloseVerify(View view) {
        finish();
        // Unlike onRecollect, this also calls the shared manager's destroyActivity after finishing
        // this screen.
        FaceActivityManager.INSTANCE.destroyActivity();
    }

    /**
     * Click the recollect button to complete the callback method.
     */
    public void onRecollect(View view) {
        // Finishing only this screen brings back the activity below it in the back stack.
        finish();
    }
}
