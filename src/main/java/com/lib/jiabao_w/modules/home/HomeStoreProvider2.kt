/*
 * Adapts an owner producer into a ViewModelStore supplier, calling the producer afresh on every
 * invocation.
 */
package com.lib.jiabao_w.modules.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class HomeStoreProvider2<T : ViewModelStoreOwner>(val ownerProducer: () -> T) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        val storeOwner = ownerProducer()
        return storeOwner.viewModelStore
    }
}
