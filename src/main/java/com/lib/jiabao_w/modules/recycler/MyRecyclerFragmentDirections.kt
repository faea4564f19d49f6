/*
 * Builds the navigation actions from the recycler list screen to the bind and add screens, each as
 * an argument-less NavDirections wrapping one action id.
 */
package com.lib.jiabao_w.modules.recycler

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.lib.jiabao_w.R

class MyRecyclerFragmentDirections private constructor() {
    companion object {
        fun myRecyclerFragmentToBindRecyclerFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.myRecyclerFragment_to_bindRecyclerFragment)

        fun myRecyclerFragmentToAddRecyclerFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.myRecyclerFragment_to_addRecyclerFragment)
    }
}
