/*
 * Spreads setup over the fragment lifecycle: initVariables runs in onCreate, and initView supplies
 * the view from onCreateView. loadData runs in onViewCreated once that view exists, which happens
 * again each time the view is rebuilt. If initView keeps its default null, the framework skips
 * onViewCreated and loadData never runs. Failures are toasted, and a single loading dialog is
 * shown over the host activity and dismissed when the view is destroyed.
 */
package com.lib.jiabao_w.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lib.jiabao_w.base.listener.BasePresentListener;
import com.lib.jiabao_w.tool.ToastTools;
import com.lib.jiabao_w.widget.LoadingProgressDialog;

/**
 * Base of the older fragments: initVariables on create, initView builds the view, loadData once
 * it exists.
 */
public abstract class AbstractMutualBaseFragment extends Fragment implements BasePresentListener {
    private LoadingProgressDialog loadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariables();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return initView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData();
    }

    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    protected void initVariables() {
    }

    protected void loadData() {
    }

    @Override
    public void basicFailure(String prompt) {
        ToastTools.showToast(prompt);
    }

    @Override
    public void showLoadingProgress() {
        // With no attached activity there is no window for the dialog, so the call is skipped.
        if (loadingDialog == null && getActivity() != null) {
            loadingDialog = LoadingProgressDialog.show(getActivity(), true, null);
        }
    }

    @Override
    public void hideLoadingProgress() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onDestroyView() {
        // Dismissed with the view so the dialog does not outlast it. The field is reset so that
        // the next view can show a dialog again.
        hideLoadingProgress();
        super.onDestroyView();
    }
}
