/*
 * Adapts a MutableList of LocalMedia into a picture grid. Each picture gets a thumbnail cell, and
 * while fewer than selectMax pictures are held, one extra add cell follows the last picture.
 * Tapping the add cell calls onAddPicClick. Tapping a delete icon removes that item from the list
 * the caller passed in, reports its index and refreshes the cells after it. The type argument only
 * restyles the add cell when a holder is created, and layout chooses the item layout for every
 * cell.
 */
package com.lib.jiabao_w.modules.withdrawal

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lib.jiabao_w.R
import com.luck.picture.lib.entity.LocalMedia

class GridImgAdapter(
    var context: Context,
    var list: MutableList<LocalMedia>,
    var type: Int = 2,
    var layout: Int = R.layout.update_img_item1
) : RecyclerView.Adapter<GridImgAdapter.MyViewHolder>() {

    /**
     * The add cell reports TYPE_CAMERA and pictures report TYPE_PICTURE. Both use the same layout
     * and differ only in which child view is visible.
     */
    val TYPE_CAMERA = 1
    val TYPE_PICTURE = 2
    var height = 0

    fun setItemHeight(height: Int) {
        this.height = height
    }

    /**
     * Defaults to 3. Once list.size reaches selectMax, getItemCount no longer includes the add
     * cell.
     */
    private var selectMax = 3
    fun setSelectMax(selectMax: Int) {
        this.selectMax = selectMax
    }

    override fun getItemViewType(position: Int): Int {
        return if (isShowAddItem(position)) {
            TYPE_CAMERA
        } else {
            TYPE_PICTURE
        }
    }

    /**
     * The add cell sits at the position just past the last picture. For example, with 2 pictures
     * it is position 2.
     */
    private fun isShowAddItem(position: Int): Boolean {
        val size: Int = if (list.size == 0) 0 else list.size
        return position == size
    }

    inner class MyViewHolder(inflater: View) : RecyclerView.ViewHolder(inflater) {
        val rv_main = inflater.findViewById<RelativeLayout>(R.id.rv_main)
        val rv_add_img = inflater.findViewById<View>(R.id.rv_add_img)
        val rv_body = inflater.findViewById<View>(R.id.rv_body)
        val iv_picture = inflater.findViewById<ImageView>(R.id.iv_picture)
        val iv_delete = inflater.findViewById<ImageView>(R.id.iv_delete)
    }

    var mItemClickListener: OnItemClickListener? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater =
            LayoutInflater.from(context).inflate(layout, parent, false)
        // Type 1 uses a photo background with an icon and a "max 3" label. Type 3 hides the text
        // and shows the addPhoto2 image instead. Type 4 uses a white background, a "max 5" label
        // and grey text. Type 2, the default, keeps the layout as inflated.
        if (type == 1) {
            inflater.findViewById<View>(R.id.rv_add_img)
                .setBackgroundResource(R.mipmap.ic_photo_bg1)
            inflater.findViewById<TextView>(R.id.addPhoto)
                .setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.ic_photo, 0, 0)
            (inflater.findViewById<View>(R.id.addPhoto) as TextView).setText("上传凭证\n(最多3张)")
        } else if (type == 3) {
            inflater.findViewById<View>(R.id.rv_add_img)
                .setBackgroundResource(R.color.v2_bottom_bg)
            (inflater.findViewById<View>(R.id.addPhoto) as TextView).setVisibility(View.GONE)
            (inflater.findViewById<View>(R.id.addPhoto2) as ImageView).setVisibility(View.VISIBLE)
        } else if (type == 4) {
            inflater.findViewById<View>(R.id.rv_add_img).setBackgroundResource(R.color.white)
            inflater.findViewById<TextView>(R.id.addPhoto)
                .setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.ic_photo, 0, 0)
            (inflater.findViewById<View>(R.id.addPhoto) as TextView).setText("(最多5张)")
            inflater.findViewById<TextView>(R.id.addPhoto).setTextColor(context.resources.getColor(R.color.v2_font_7C7E80))
        }

        return MyViewHolder(inflater)

    }

    /**
     * With selectMax 3 and 2 pictures, this returns 3 (two pictures plus the add cell). With 3
     * pictures it also returns 3, with no add cell.
     */
    override fun getItemCount(): Int {
        return if (list.size < selectMax) {
            list.size + 1
        } else {
            list.size
        }
    }

    private var mOnAddPicClickListener: onAddPicClickListener? = null

    fun setOnPicClickListner(onAddPicClickListener: onAddPicClickListener?) {
        mOnAddPicClickListener = onAddPicClickListener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Holders are reused across both view types, so each branch sets the visibility of both
        // rv_add_img and rv_body.
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.rv_add_img.visibility = View.VISIBLE
            holder.rv_body.visibility = View.GONE
            holder.rv_add_img.setOnClickListener {
                mOnAddPicClickListener?.onAddPicClick()
            }

        } else {
            holder.rv_add_img.visibility = View.GONE
            holder.rv_body.visibility = View.VISIBLE
            // Removes the picture from the list first, then calls onDeletePicClick with the same
            // index. The !! requires a listener to be set before any delete is tapped.
            // notifyItemRangeChanged rebinds the following cells so the positions they captured
            // move down by one.
            holder.iv_delete.setOnClickListener {
                list.removeAt(position)
                    mOnAddPicClickListener!!.onDeletePicClick(position)
                    notifyItemRemoved(position)
                    notifyItemRangeChanged(position, list.size)
            }
            val picture = list[position]
            // Loads the compressed path, using the empty icon as both the placeholder and the
            // error image.
            Glide.with(holder.itemView.context)
                .load(picture.compressPath)
                .apply(RequestOptions().error(R.mipmap.weight_empty_icon).placeholder(R.mipmap.weight_empty_icon))
                .into(holder.iv_picture)
            // Passes the position captured when the cell was bound, together with the tapped view.
            holder.itemView.setOnClickListener {
                mItemClickListener?.onItemClick(position, it)
            }
        }
    }


    fun setOnItemClickListener(mItemClickListener: OnItemClickListener?) {
        this.mItemClickListener = mItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, v: View?)
    }

    /**
     * Receives clicks on the add cell and deletions, and is set through setOnPicClickListner.
     */
    interface onAddPicClickListener {
        fun onAddPicClick()
        fun onDeletePicClick(index: Int)
    }
}
