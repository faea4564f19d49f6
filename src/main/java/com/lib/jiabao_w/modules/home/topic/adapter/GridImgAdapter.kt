/*
 * Shows picked LocalMedia images in a grid, followed by one extra add cell while the list holds
 * fewer than selectMax images. Both kinds of cell are inflated from one layout and differ only in
 * which child container is visible. A tap on the add cell goes to onAddPicClickListener, and a tap
 * on an image goes to OnItemClickListener with its position. Callers set the limit and both
 * listeners. The adapter reads and edits the very list passed to it, not a copy.
 */
package com.lib.jiabao_w.modules.home.topic.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lib.jiabao_w.R
import com.luck.picture.lib.entity.LocalMedia

class GridImgAdapter(var context: Context,var list:MutableList<LocalMedia>) : RecyclerView.Adapter<GridImgAdapter.MyViewHolder>() {
    /**
     * View-type codes returned by getItemViewType; TYPE_CAMERA marks the add cell and TYPE_PICTURE
     * marks an image cell.
     */
    val TYPE_CAMERA = 1
    val TYPE_PICTURE = 2
    private var mOnAddPicClickListener:onAddPicClickListener?=null
    /**
     * Upper bound on images, 3 by default; once list.size reaches it, the add cell is no longer
     * counted.
     */
    private var selectMax:Int=3
    fun setSelectMax(num: Int) {
        selectMax = num
    }
    override fun getItemCount(): Int {
        // Example with selectMax 3: two images give 3 rows, the last being the add cell; three
        // images give 3 rows and no add cell.
        return if (list.size < selectMax) {
            list.size + 1
        } else {
            list.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        if(isShowAddItem(position)){
            return TYPE_CAMERA
        }
        return TYPE_PICTURE
    }

    /**
     * The add cell is the position just past the last image, so with an empty list position 0 is
     * the add cell.
     */
    private fun isShowAddItem(position: Int): Boolean {
        val size: Int = if (list.size == 0) 0 else list.size
        return position == size
    }

    /**
     * Positions at or past list.size are ignored; no notify call is made here, so the caller
     * refreshes the view.
     */
    fun remove(position: Int) {
        if (list != null && position < list.size)
            list.removeAt(position)
    }

    fun setOnPicClickListner(mOnAddPicClickListener: onAddPicClickListener){
        this.mOnAddPicClickListener = mOnAddPicClickListener
    }
    inner class MyViewHolder(itemView: View):RecyclerView.ViewHolder(itemView) {

         val rv_add_img: View
         val iv_picture: ImageView
         val rv_body:View
        init {
            rv_add_img = itemView.findViewById(R.id.rv_add_img)
            rv_body = itemView.findViewById(R.id.rv_body)
            iv_picture = itemView.findViewById(R.id.iv_picture)
        }
    }

    /**
     * viewType is not used here because both types share the update_img_item layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view= LayoutInflater.from(context).inflate(R.layout.update_img_item,parent,false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // Each branch sets both visibilities, so a cell shows exactly one of the add container and
        // the image body.
        if(getItemViewType(position)==TYPE_CAMERA) {
            holder.rv_add_img.visibility = View.VISIBLE
            holder.rv_body.visibility = View.GONE
            holder.rv_add_img.setOnClickListener(object: View.OnClickListener{
                override fun onClick(view: View) {
                    // The listener is read at tap time, so it may be set after binding; with none
                    // set, the tap does nothing.
                    mOnAddPicClickListener?.onAddPicClick()
                }
            })
        }else{
            holder.rv_add_img.visibility = View.GONE
            holder.rv_body.visibility = View.VISIBLE
            // position is below list.size here, because the only position equal to it is the add
            // cell.
            val media:LocalMedia = list[position]
            // The compressed path is loaded, with the same icon shown while loading and on
            // failure.
            Glide.with(holder.itemView.context)
                .load(media.compressPath)
                .apply(
                    RequestOptions().error(R.mipmap.weight_empty_icon)
                        .placeholder(R.mipmap.weight_empty_icon))
                .into(holder.iv_picture)
            holder.itemView.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View) {
                    // position is the value captured at bind time; this tap needs a listener set
                    // through setOnItemClickListener.
                    mItemClickListener!!.onItemClick(position, v)
                }
            })
        }
    }
    interface onAddPicClickListener{
        fun onAddPicClick()
        fun onDeletePicClick(index:Int)
    }

    var mItemClickListener: OnItemClickListener? = null

    /**
     * 创建一个回调接口
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int, v: View?)
    }

    /**
     * 设置Item点击监听
     */
    fun setOnItemClickListener(listener: OnItemClickListener) {
        mItemClickListener = listener
    }

}
