/*
 * Supplies, on each call, the default ViewModel factory of the activity that hosts the given
 * fragment.
 */
package com.lib.jiabao_w.modules.withdrawal

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * 使用Fragment所在Activity的默认ViewModel工厂
 */
class ActivityViewModelFactoryProvider(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws if the fragment is not attached to an activity.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
