/*
 * Wraps a fixed Fragment as a no-argument function that returns it.
 */
package com.lib.jiabao_w.modules.home

import androidx.fragment.app.Fragment

class HomeFragmentProvider3(val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
