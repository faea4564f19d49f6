/*
 * Returns the hosting activity's ViewModelStore on each call, so view models stored there outlive
 * the fragment.
 */
package com.lib.jiabao_w.modules.withdrawal

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * 将ViewModel托管到Fragment所在的Activity
 */
class ActivityViewModelStoreProvider(private val fragment: Fragment) :
    () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
