/*
 * Runs the setup hooks in a fixed order inside onCreate, after the superclass call and after
 * context and activity are set to this, so subclasses can use those fields from initVariables
 * onward. Presenters call the BasePresentListener methods to toast failures and to show or hide a
 * single loading dialog. onDestroy hides that dialog and unbinds any Unbinder a subclass stored.
 */
package com.lib.jiabao_w.base.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.NetworkUtils;
import com.lib.jiabao_w.base.listener.BasePresentListener;
import com.lib.jiabao_w.tool.ToastTools;
import com.lib.jiabao_w.widget.LoadingProgressDialog;

import butterknife.Unbinder;

/**
 * Base of the older screens: onCreate runs initVariables, initView and loadData in that order;
 * presenters report failures as toasts and loading through one dialog.
 */
public class MutualBaseActivity extends AppCompatActivity implements BasePresentListener, NetworkUtils.OnNetworkStatusChangedListener {
    protected Context context;
    protected Activity activity;
    protected Unbinder unbinder;
    private LoadingProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        initVariables();
        initView(savedInstanceState);
        loadData();
    }

    protected void initVariables() {
    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected void loadData() {
    }

    @Override
    public void basicFailure(String prompt) {
        ToastTools.showToast(prompt);
    }

    @Override
    public void showLoadingProgress() {
        // At most one dialog exists: repeated show calls while it is open do nothing, and none is
        // opened once the activity is finishing.
        if (loadingDialog == null && !isFinishing()) {
            loadingDialog = LoadingProgressDialog.show(this, true, null);
        }
    }

    @Override
    public void hideLoadingProgress() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Clearing the field lets the next showLoadingProgress open a fresh dialog, and a
            // second hide call does nothing.
            loadingDialog = null;
        }
    }

    /**
     * Empty here; subclasses override these to react to network changes.
     */
    @Override
    public void onConnected(NetworkUtils.NetworkType networkType) {
    }

    @Override
    public void onDisconnected() {
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so that no dialog stays attached to the activity being
        // destroyed.
        hideLoadingProgress();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
