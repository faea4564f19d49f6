/*
 * Handles the "all" filter button. It hands the three filter TextViews to kt.filterBg with the all
 * view first, then writes an empty string into the shared type Ref.
 */
package com.lib.jiabao_w.utils

import android.view.View
import android.widget.TextView
import kotlin.jvm.internal.Ref

internal class ChangeToTestEnvAllClickListener(
    private val kt: PopupWindowUtilsKT,
    private val all: Ref.ObjectRef<Any?>,
    private val expenses: Ref.ObjectRef<Any?>,
    private val income: Ref.ObjectRef<Any?>,
    private val type: Ref.ObjectRef<Any?>,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Each Ref must hold a TextView when clicked, or the cast fails.
        kt.filterBg(
            kt.context, all.element as TextView,
            expenses.element as TextView, income.element as TextView)
        // type is shared with the sibling listeners. The expenses listener writes "1" where this
        // one writes "".
        type.element = ""
    }

}
