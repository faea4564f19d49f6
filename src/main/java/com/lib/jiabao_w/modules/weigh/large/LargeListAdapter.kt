package com.lib.jiabao_w.modules.weigh.large

import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import androidx.core.widget.doOnTextChanged

import cn.com.zenvifen.httpclient.network.model.LargeItem

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R

class LargeListAdapter(data: MutableList<LargeItem>) :
    BaseQuickAdapter<LargeItem, BaseViewHolder>(R.layout.adapter_large_list, data) {
    var listener: UpDateListener? = null
    override fun convert(helper: BaseViewHolder, item: LargeItem?) {
        if (item != null) {
            val headImageView: ImageView = helper.getView(R.id.img)
            Glide.with(mContext).load(item.icon).into(headImageView)
            helper.setText(R.id.name, item.name)
            val et: EditText = helper.getView(R.id.etWeight)
            // A recycled row still holds the watcher of the item it showed before; it goes before
            // the text is set, so it cannot write this count into that item.
            (et.getTag(R.id.etWeight) as? TextWatcher)?.let { et.removeTextChangedListener(it) }
            helper.setText(R.id.etWeight, "${item.num}")
            helper.setText(R.id.price, item.guidancePrice)

            // keep the cursor at the end of the typed amount, and store a typed amount in the item
            // so the total and the submit use it
            et.setTag(R.id.etWeight, et.doOnTextChanged { text, _, _, _ ->
                et.setSelection(et.text.length)
                val typed = text?.toString()?.toIntOrNull() ?: 0
                if (typed != item.num) {
                    item.num = typed
                    listener?.upDateTotalPrice()
                }
            })
            val addImageBt: ImageView = helper.getView(R.id.icWeightAdd)
            addImageBt.setOnClickListener {
                // Changes the bound item directly, so the adapter's data always holds the current
                // count; the listener then recomputes the total.
                item.num = item.num + 1
                // Setting the text also fires the watcher above, which moves the cursor to the
                // end.
                et.setText("${item.num}")
                listener?.upDateTotalPrice()
            }

            val removeImageBt: ImageView = helper.getView(R.id.icWeightRemove)
            removeImageBt.setOnClickListener {
                // The count never drops below zero from this button. The add button has no upper
                // limit.
                if (item.num > 0) {
                    item.num = item.num - 1
                    et.setText("${item.num}")
                    listener?.upDateTotalPrice()
                }
            }
        }
    }

    interface UpDateListener {
        fun upDateTotalPrice()
    }

    fun setUpDateListener(listener: UpDateListener) {
        this.listener = listener
    }
}
