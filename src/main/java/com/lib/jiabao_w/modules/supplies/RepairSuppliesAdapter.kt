/*
 * Shows an editable list of CateInfo rows for a repair request. Each row has a category, an
 * optional name, spec and unit, a title, remarks and a grid of picked photos. TextWatchers write
 * title and remarks edits back into data at the row's current position; they are kept in view tags
 * and replaced on every bind. Each bind also builds a new GridImgAdapter over the row's imglist,
 * and its add-picture tap is passed to the ImgClickListener with the row position.
 */
package com.lib.jiabao_w.modules.supplies

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.withdrawal.GridImgAdapter

class RepairSuppliesAdapter(data: ArrayList<CateInfo>) :
    BaseQuickAdapter<CateInfo, BaseViewHolder>(R.layout.item_materials_repair, data) {
    /**
     * Overwritten on every bind, so it holds only the adapter of the row bound last, while each
     * row's RecyclerView keeps its own instance.
     */
    private lateinit var imgAdapter: GridImgAdapter
    override fun convert(helper: BaseViewHolder, item: CateInfo?) {
        item?.run {
            // Row 0 never shows the delete button, and later rows show it and report its click.
            if (helper.layoutPosition > 0) {
                helper.setVisible(R.id.tvDelete, true)
                helper.addOnClickListener(R.id.tvDelete)
            } else {
                helper.setVisible(R.id.tvDelete, false)
            }
            helper.setText(R.id.tvContent1, goodsCategory!!.ifEmpty { "" })
            // A goodsName of "_" hides the name, spec and unit blocks. setGone with false makes a
            // view GONE and with true makes it visible again, which recycled rows need.
            if (goodsName == "_") {
                helper.setGone(R.id.clName, false)
                helper.setGone(R.id.clS, false)
                helper.setGone(R.id.clU, false)
            } else {
                helper.setGone(R.id.clName, true)
                helper.setGone(R.id.clS, true)
                helper.setGone(R.id.clU, true)
            }
            // goodsCategory and the fields set below must be non-null here, or !! throws
            // NullPointerException.
            helper.setText(R.id.tvContent2, goodsName!!.ifEmpty { "" })
            helper.setText(R.id.tvContent3, goodsSpecs!!.ifEmpty { "" })
            helper.setText(R.id.tvContent4, goodsUnit!!.ifEmpty { "" })
            helper.setText(R.id.etContent, remarks!!.ifEmpty { "" })
            helper.setText(R.id.etTitle, goodsRepairTitle!!.ifEmpty { "" })

            helper.addOnClickListener(R.id.tvContent1)
            helper.addOnClickListener(R.id.tvContent2)
            helper.addOnClickListener(R.id.tvContent3)
            helper.addOnClickListener(R.id.tvContent4)
            // Removing the tagged watcher first keeps one watcher per field; otherwise a recycled
            // view would keep watchers from earlier binds.
            val etTitle = helper.getView<View>(R.id.etTitle) as TextView
            (etTitle.getTag(R.id.etTitle) as? TextWatcher)?.let { etTitle.removeTextChangedListener(it) }
            val titleWatcher = object :
                TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {
                }

                override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

                }

                override fun afterTextChanged(editable: Editable?) {
                    // Empty text is stored too, so clearing the field clears the title in data.
                    data[helper.layoutPosition].goodsRepairTitle = editable.toString()
                }
            }
            etTitle.addTextChangedListener(titleWatcher)
            etTitle.setTag(R.id.etTitle, titleWatcher)

            val etContent = helper.getView<View>(R.id.etContent) as TextView
            (etContent.getTag(R.id.etContent) as? TextWatcher)?.let { etContent.removeTextChangedListener(it) }
            val contentWatcher = object :
                TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {
                }

                override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

                }

                override fun afterTextChanged(editable: Editable?) {
                    // Empty text is stored too, so clearing the field clears the remarks in data.
                    data[helper.layoutPosition].remarks = editable.toString()
                }
            }
            etContent.addTextChangedListener(contentWatcher)
            etContent.setTag(R.id.etContent, contentWatcher)
            // A new adapter is built on each bind over this row's imglist, so the grid always
            // shows the current row's photos.
            imgAdapter = GridImgAdapter(
                mContext, imglist, 0
                , R.layout.update_img_item2
            )
            imgAdapter.setSelectMax(3)
            val recyclerView = helper.getView<RecyclerView>(R.id.photoRv)
            recyclerView.layoutManager = GridLayoutManager(mContext, 4)
            recyclerView.adapter = imgAdapter
            imgAdapter.setOnPicClickListner(object : GridImgAdapter.onAddPicClickListener {
                override fun onAddPicClick() {
                    // Reports the row's position at tap time, and nothing happens when no listener
                    // is set.
                    listener?.onConvert(helper.layoutPosition)
                }

                // Deleting a photo triggers no callback from this adapter.
                override fun onDeletePicClick(position: Int) {
                }
            })
        }


    }

    interface ImgClickListener {
        fun onConvert(position: Int)
    }

    /**
     * Null until setImgClickListener is called, and only the last listener set is kept.
     */
    private var listener: ImgClickListener? = null

    fun setImgClickListener(listener: ImgClickListener) {
        this.listener = listener
    }
}
