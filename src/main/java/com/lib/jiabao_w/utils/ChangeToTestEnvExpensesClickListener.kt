/*
 * Handles the expenses filter button. It hands the three filter TextViews to kt.filterBg with the
 * expenses view first, then writes "1" into the shared type Ref.
 */
package com.lib.jiabao_w.utils

import android.view.View
import android.widget.TextView
import kotlin.jvm.internal.Ref

internal class ChangeToTestEnvExpensesClickListener(
    private val kt: PopupWindowUtilsKT,
    private val expenses: Ref.ObjectRef<Any?>,
    private val all: Ref.ObjectRef<Any?>,
    private val income: Ref.ObjectRef<Any?>,
    private val type: Ref.ObjectRef<Any?>,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The argument order matters: the clicked view comes first, followed by the other two.
        // Each Ref must hold a TextView when clicked.
        kt.filterBg(
            kt.context, expenses.element as TextView,
            all.element as TextView, income.element as TextView)
        // The all listener overwrites this shared value with "".
        type.element = "1"
    }

}
