package com.lib.jiabao_w.base.listener;

/**
 * What every presenter reports to its screen: a failure prompt and the loading state.
 */
public interface BasePresentListener {

    void basicFailure(String prompt);

    void showLoadingProgress();

    void hideLoadingProgress();
}
