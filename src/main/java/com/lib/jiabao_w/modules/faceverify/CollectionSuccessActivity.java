/*
 * Shows the success screen after face collection; when the static apply flag is true, the text and
 * button label change and closing opens ApplyRegionActivity before FaceActivityManager's
 * destroyActivity is called.
 */
package com.lib.jiabao_w.modules.faceverify;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;
import com.lib.jiabao_w.modules.faceverify.manager.FaceActivityManager;
import com.lib.jiabao_w.modules.ordinaryusers.ApplyRegionActivity;

public class CollectionSuccessActivity extends MutualBaseActivity {

    private static final String TAG = CollectionSuccessActivity.class.getSimpleName();
    private TextView mBtn;
    private TextView content;
    /**
     * Static, so it is shared by every instance and read in both onCreate and onClose; onDestroy
     * resets it, so a true value affects one showing only.
     */
    public static boolean apply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_success);
        content = findViewById(R.id.content);
        mBtn = findViewById(R.id.btn_return_home);
        if(apply){
            content.setText("实名认证成功");
            mBtn.setText("下一步");
        }
    }

    /**
     * Click the return button callback method.
     */
    public void onClose(View view) {
        if(apply){
            // The next screen is started before this one finishes.
            ApplyRegionActivity.Companion.actionStart(this,1);
        }

        finish();
        FaceActivityManager.INSTANCE.destroyActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reset here so a later launch shows the default text unless the flag is set to true
        // again.
        apply  = false;
    }
}
