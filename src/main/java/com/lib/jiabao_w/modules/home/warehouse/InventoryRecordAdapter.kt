/*
 * Renders the flattened rows produced by InventoryRecordBO.getGoodsList. Rows with itemType 1 use
 * a header layout that shows an icon and firstName, and rows with itemType 3 use a detail layout.
 * The isPacked flag chooses which detail views are filled and shown. Both detail branches register
 * goToClear, so taps reach the host through the adapter's child-click listener.
 */
package com.lib.jiabao_w.modules.home.warehouse

import android.widget.ImageView

import androidx.core.content.ContextCompat

import cn.com.zenvifen.httpclient.network.model.RecordChildren

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R

class InventoryRecordAdapter(
    var isPacked: Boolean,
    data: MutableList<RecordChildren>
) : BaseMultiItemQuickAdapter<RecordChildren, BaseViewHolder>(data) {

    init {
        // Only types 1 and 3 have layouts registered, and convert leaves any other itemType
        // unfilled.
        addItemType(1, R.layout.adapter_warehouse_goods_head)
        addItemType(3, R.layout.adapter_cleared_detail)
    }

    override fun convert(helper: BaseViewHolder, item: RecordChildren) {


        when (item.itemType) {
            1 -> {
                // The icon field is treated as a path and appended to a fixed base address before
                // loading.
                Glide.with(mContext)
                    .load("https://apis.warehouse.example" + item.icon)
                    .into(helper.getView(R.id.img) as ImageView)
                helper.setText(R.id.productName, item.firstName)
            }
            3 -> {
                // In this library, setGone(id, true) makes the view visible and false hides it.
                // Packed rows show the pack time and pack code, keep goToClear visible without
                // setting its text, and hide priceLayout.
                if (isPacked) {
                    helper.setBackgroundColor(R.id.itemView, ContextCompat.getColor(mContext, R.color.white))
                    helper.setText(R.id.productDes, item.secondName)
                    helper.setText(R.id.packageTime, "打包时间:${item.createdAt}")
                    helper.setText(R.id.packageId, item.showPackCode)
                    helper.setText(R.id.weightValue, item.weight)
                    helper.setText(R.id.rightUnit,"公斤")
                    helper.setGone(R.id.unit,true)
                    helper.setGone(R.id.goToClear,true)
                    helper.setGone(R.id.priceLayout,false)
                    helper.addOnClickListener(R.id.goToClear)

                } else {

                    helper.setBackgroundColor(R.id.itemView, ContextCompat.getColor(mContext, R.color.white))
                    helper.setText(R.id.productDes, item.secondName)
                    helper.setText(R.id.weightValue, item.weight)
                    helper.setText(R.id.rightUnit,"公斤")
                    // Unpacked rows set goToClear's label and hide the unit and weight views,
                    // leaving weightValue with rightUnit.
                    helper.setText(R.id.goToClear, "清零")
                    helper.setGone(R.id.goToClear,true)
                    helper.setGone(R.id.unit,false)
                    helper.setGone(R.id.weight,false)
                    helper.setGone(R.id.priceLayout,false)
                    helper.addOnClickListener(R.id.goToClear)
                }
            }
        }

    }

}
