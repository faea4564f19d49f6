/*
 * Shows the about screen with the installed version name, prefixed by "v".
 */
package com.lib.jiabao_w.ui.mine;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;

/**
 * 关于我们: the app's name and version.
 */
public class AboutUsActivity extends MutualBaseActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        TextView tvVersion = findViewById(R.id.tv_version);
        try {
            // Reads versionName from the package manager for this app's own package.
            tvVersion.setText("v" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup throws NameNotFoundException, the version label is left blank.
            tvVersion.setText("");
        }
    }
}
