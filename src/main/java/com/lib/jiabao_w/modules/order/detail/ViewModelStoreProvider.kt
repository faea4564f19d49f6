/*
 * Supplier that returns the wrapped activity's viewModelStore, reading it again on each invoke.
 */
package com.lib.jiabao_w.modules.order.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke() = activity.viewModelStore
}
