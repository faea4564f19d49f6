/*
 * Observer for home income responses that does nothing when a value arrives.
 */
package com.lib.jiabao_w.modules.home

import androidx.lifecycle.Observer
import cn.com.zenvifen.httpclient.network.model.HomeIncomeResponse

internal object V2HomeFragmentInitObserver19 : Observer<HomeIncomeResponse> {
    override fun onChanged(it: HomeIncomeResponse) {

    }
}
