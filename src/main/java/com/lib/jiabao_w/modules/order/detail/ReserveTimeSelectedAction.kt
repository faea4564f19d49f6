/*
 * Callback that sends a chosen time id and date to updateReserveTime, together with the activity
 * type.
 */
package com.lib.jiabao_w.modules.order.detail

internal class ReserveTimeSelectedAction(
    private val owner: InitDataTimeHelper
) : Function2<String, String, Unit> {

    override fun invoke(
        timeId: String,
        date: String,
    ) {
        // The order is read from the view model at call time, and both it and its serial must be
        // non-null.
        val data = owner.activity.viewModel.reserveOrderDetailData.value?.get()
        owner.activity.viewModel.updateReserveTime(
            data!!.serial!!,
            timeId,
            date,
            owner.activity.type
        )
    }
}
