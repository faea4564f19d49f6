/*
 * Binds a list of cancel reasons to rows and marks the row whose layout position equals
 * selectPosition with the checked icon. When that selected row's reason is "其他原因", the row shows a
 * free-text box. A TextWatcher on that box copies the typed text into editCause, updates a length
 * counter and calls the registered TextChangesListener. Every other row removes any watcher kept
 * in the EditText tag, clears editCause and hides the box. The caller changes selectPosition and
 * refreshes the adapter, and convert then redraws the icons.
 */
package com.lib.jiabao_w.modules.order.adapter

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import cn.com.zenvifen.httpclient.network.model.Reason
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R

class CancelReasonAdapter(data: MutableList<Reason>): BaseQuickAdapter<Reason, BaseViewHolder>(R.layout.adapter_cancel_reason,data) {

    //定义一个监听器
    var onListener: TextChangesListener? = null
    /**
     * -1 matches no layout position, so every row starts with the unclicked icon and the text box
     * hidden.
     */
    var selectPosition = -1
    /**
     * Text typed into the other-reason box; a row bound in the else branch sets it back to "".
     */
    var editCause = ""

    override fun convert(helper: BaseViewHolder, item: Reason?) {
         helper.setText(R.id.tvCancelReason,item?.reason)
         // The drawable goes in the end slot (start, top, end, bottom), so the check icon sits
         // after the reason text.
         helper.getView<TextView>(R.id.tvCancelReason).setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,
             if (helper.layoutPosition == selectPosition){
               R.mipmap.ic_clicked
             }else R.mipmap.ic_unclicked,0)
         if (helper.layoutPosition == selectPosition && item?.reason == "其他原因"){
             helper.setGone(R.id.clCause,true)
             val etCause = helper.getView<EditText>(R.id.etCause)
             (etCause.tag as? TextWatcher)?.let { etCause.removeTextChangedListener(it) }
             val watcher = object :TextWatcher{
                 override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                 override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                 override fun afterTextChanged(p0: Editable?) {
                     // Shows the current length over 16, for example five characters give "5/16".
                     helper.setText(R.id.tvCauseLength, "${p0?.length}/16")
                     editCause = p0.toString()
                     //去触发回调，将该触发方法暴露给Activity
                     onListener!!.onTextChanges()
                 }
             }
             etCause.addTextChangedListener(watcher)
             // The watcher is kept in the tag so that the next bind of this view can find it and
             // remove it.
             etCause.tag = watcher
         }else{
             val etCause = helper.getView<EditText>(R.id.etCause)
             (etCause.tag as? TextWatcher)?.let { etCause.removeTextChangedListener(it) }
             etCause.tag = null
             editCause = ""
             helper.setGone(R.id.clCause,false)

         }
    }

    interface TextChangesListener{
        fun onTextChanges() {}
    }
    //给外部暴露一个设置监听的方法
    fun setTextChangesListener(onListener: TextChangesListener) {
        this.onListener = onListener
    }

}
