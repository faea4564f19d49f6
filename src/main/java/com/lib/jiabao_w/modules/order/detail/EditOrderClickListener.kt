/*
 * Opens a dialog with one numeric field per category of a recycle-assistant order, each prefilled
 * with its current weight. On save it sends the whole category list as JSON to
 * modifyRecycleAsstOrder, together with the stored user ID. A success code refreshes the detail
 * screen; other codes and errors show a message.
 */
package com.lib.jiabao_w.modules.order.detail

import android.app.AlertDialog
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout

import cn.com.zenvifen.common.model.MagicBoxResponseException
import cn.com.zenvifen.httpclient.network.model.DefaultResponse
import cn.com.zenvifen.httpclient.network.model.RecycleAsstCategoryInfo
import cn.com.zenvifen.httpclient.network.model.RecycleAsstDetailData
import cn.com.zenvifen.repository.Injection

import com.google.gson.Gson
import com.lib.jiabao_w.tool.AbstractCustomSubscriber
import com.obrinia.common.util.SpEditor

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import unnamed.showToast

/**
 * Corrects the weights of a recycle-assistant order: one field per category, saved as the order's
 * category list (JSON) and followed by a reload.
 */
internal class EditOrderClickListener(
    private val activity: RecycleAsstOrderDetailStatusActivity,
    private val data: RecycleAsstDetailData
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Without a serial, or with no categories, no dialog opens.
        val serial = data.serial ?: return
        val items = data.orderList.orEmpty()
        if (items.isEmpty()) {
            showToast("暂无可编辑的品类")
            return
        }
        val fields = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        // Fields are created in the order of items and added to the layout as they are built, so
        // inputs[i] always belongs to items[i].
        val inputs = items.map { item ->
            EditText(activity).apply {
                hint = item.secondName
                setText(item.weight)
                // Allows digits and a decimal point, but no sign.
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                fields.addView(this)
            }
        }
        // On save, every category is rebuilt with its amount, price, name, select and status
        // copied, and only the weight taken from its field, trimmed. For example, a field edited
        // to " 8.5 " sends "8.5". Cancel closes the dialog without a request.
        AlertDialog.Builder(activity)
            .setTitle("编辑订单")
            .setView(fields)
            .setNegativeButton("取消", null)
            .setPositiveButton("保存") { _, _ ->
                val order = items.mapIndexed { i, item ->
                    RecycleAsstCategoryInfo(item.amount, item.price, item.secondName, item.select, item.status,
                        inputs[i].text.toString().trim())
                }
                // Gson turns the rebuilt list into the single JSON string the request carries.
                save(serial, Gson().toJson(order))
            }
            .show()
    }

    private fun save(serial: String, order: String) {
        // The third argument is the ID kept in SpEditor preferences.
        Injection.provideUserRepository(activity)
            .modifyRecycleAsstOrder(serial, order, SpEditor.getInstance(activity).loadStringInfo("ID"))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AbstractCustomSubscriber<DefaultResponse>() {
                override fun onCustomNext(response: DefaultResponse) {
                    if (response.code == 0 || response.code == 200) {
                        showToast("修改成功")
                        activity.refresh()
                    } else {
                        showToast(response.msg)
                    }
                }

                override fun onCustomError(e: MagicBoxResponseException) {
                    showToast(e.resultMessage.prompt)
                }

                override fun onCustomCompleted() {
                }
            })
    }
}
