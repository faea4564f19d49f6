/*
 * A base fragment for screens. A subclass gives a layout id and fills initView, and may fill
 * initData and onViewClick, which run in that order once the view exists. It connects a view
 * model's loadingState to a loading dialog, builds and shows tips dialogs, and pads views below a
 * transparent status bar. When the view is destroyed, it closes both dialogs.
 */
package com.calnevik.modulebase.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.calnevik.modulebase.util.LoadingUIHelper;
import com.lib.jiabao_w.widget.dialog.MyAlertDialog;

import kotlin.jvm.functions.Function2;

/**
 * Fragment counterpart of BaseCommonFragmentActivity: inflates getLayoutID() into fragmentView,
 * then runs initView, initData and onViewClick once the view exists.
 */
public abstract class BaseCommonFragment extends Fragment implements NetworkUtils.OnNetworkStatusChangedListener {
    /**
     * Set in onCreateView, so it is null until the view has been created.
     */
    protected View fragmentView;
    /**
     * The bundle given to onCreateView, kept for getSavedInstanceState; Android passes null on a
     * first creation.
     */
    private Bundle savedInstanceState;
    /**
     * One helper per fragment, so this fragment shows at most one loading dialog at a time.
     */
    protected LoadingUIHelper loading = new LoadingUIHelper();
    /**
     * The last dialog built by makeTipsDialog; onDestroyView closes it if it is still showing.
     */
    protected MyAlertDialog tipsDialog;

    @LayoutRes
    public abstract int getLayoutID();

    public abstract void initView();

    /**
     * Empty by default; it runs after initView, so views are already set up when data arrives.
     */
    public void initData() {
    }

    /**
     * Empty by default; it runs last in onViewCreated, after initView and initData.
     */
    public void onViewClick() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        // attachToRoot is false because the framework adds the returned view to container itself;
        // true would hand it a view that already has a parent.
        fragmentView = inflater.inflate(getLayoutID(), container, false);
        return fragmentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs only after the view exists, so findViewById calls inside these hooks have a layout
        // to search.
        initView();
        initData();
        onViewClick();
    }

    public void onBackPressed() {
        // Passes the back press on to the host activity, unless a subclass overrides this.
        requireActivity().onBackPressed();
    }

    public View getFragmentView() {
        return fragmentView;
    }

    public Bundle getSavedInstanceState() {
        return savedInstanceState;
    }

    public <T extends BaseCommonViewModel> void loadingAnimation(T viewModel) {
        // A null state is ignored, 0 shows the dialog, 1 closes it, and any other value does
        // nothing. For example, a request posting 0 and then 1 shows the dialog and then hides it.
        viewModel.loadingState().observe(this, isLoading -> {
            if (isLoading == null) return;
            if (isLoading == 0) {
                // true lets the user cancel the dialog.
                loading.showLoading(requireActivity(), true);
            } else if (isLoading == 1) {
                loading.dismissLoadingDialog();
            }
        });
    }

    public void setBarTransparent() {
        // false turns light mode off, so the status bar icons are drawn light over the now
        // transparent bar.
        BarUtils.transparentStatusBar(requireActivity());
        BarUtils.setStatusBarLightMode(requireActivity(), false);
    }

    /**
     * Moves the view down by the status bar's height.
     */
    public void addStatusBarHeight(View view) {
        // For example, with a 24-pixel status bar, a view 56 pixels high becomes 80 pixels high
        // and its top padding grows by 24. The height must be a fixed size, because MATCH_PARENT
        // (-1) or WRAP_CONTENT (-2) plus 24 turns into a fixed height that means neither.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height += BarUtils.getStatusBarHeight();
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + BarUtils.getStatusBarHeight(), view.getPaddingRight(), view.getPaddingBottom());
        view.setLayoutParams(params);
    }

    /**
     * The same dialog as BaseCommonFragmentActivity.makeTipsDialog; -1 keeps a default.
     */
    public MyAlertDialog makeTipsDialog(@LayoutRes int layoutRes, String title, String content, int img,
                                        String positive, String negative, @ColorInt int cancelColor, @ColorInt int submitColor,
                                        Function2<Dialog, Boolean, Boolean> positiveListener,
                                        Function2<Dialog, Boolean, Boolean> negativeListener) {
        // Each call replaces tipsDialog. A dialog from an earlier call stays as it is, and only
        // the newest one is closed in onDestroyView.
        tipsDialog = new MyAlertDialog(requireContext(), layoutRes)
                .setTitle(title)
                .setContent(content)
                .setPositiveButton(positive)
                .setNegativeButton(negative)
                .setCancelColor(cancelColor)
                .setSubmitColor(submitColor)
                .setImg(img)
                .onPositive((dialog, confirm) -> positiveListener.invoke(dialog, confirm))
                .onNegative((dialog, confirm) -> negativeListener.invoke(dialog, confirm));
        tipsDialog.show();
        return tipsDialog;
    }

    /**
     * Empty hooks; nothing in this class registers itself for network changes, so they run only if
     * a subclass registers it.
     */
    @Override
    public void onConnected(NetworkUtils.NetworkType networkType) {
    }

    @Override
    public void onDisconnected() {
    }

    @Override
    public void onDestroyView() {
        // Both dialogs are closed before the view goes away, so neither stays on screen for a view
        // that no longer exists.
        loading.dismissLoadingDialog();
        if (tipsDialog != null && tipsDialog.isShowing()) {
            tipsDialog.dismiss();
        }
        super.onDestroyView();
    }
}
