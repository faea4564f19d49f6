/*
 * A full-screen popup that lists the given strings in a YiRecyclerView and reports the chosen one.
 * The constructor inflates the layout, wires its buttons, builds the popup and attaches an adapter
 * over contentList. show places the popup at the bottom of the window of the given view. The
 * finish button closes the popup and passes the current selection to the OnFinishListener.
 */
package com.lib.jiabao_w.widget

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import butterknife.ButterKnife
import com.lib.jiabao_w.R
import java.util.Calendar

class SelectorTool(activity: Activity, contentList: List<String>){
    private val mPopWnd: PopupWindow
    private var mOnFinishListener: OnFinishListener? = null

    fun setOnFinishListener(onFinishListener: OnFinishListener) {
        this.mOnFinishListener = onFinishListener
    }

    /**
     * Receives the chosen string together with its index in contentList.
     */
    interface OnFinishListener {
        fun onComplete(content: String?,index:Int)
    }

    private var mOneAdapter: YiRecyclerView.MyAdapter

    init {
        // ---------------------导入布局---------------------
        val contentview: View =
            LayoutInflater.from(activity).inflate(R.layout.popwindow_select_point, null)
        ButterKnife.bind(this, contentview)
        // Cancel and the area above the list only close the popup; neither calls the listener.
        contentview.findViewById<View>(R.id.cancel).setOnClickListener { dismiss() }
        contentview.findViewById<View>(R.id.topContent).setOnClickListener { dismiss() }
        // The listener is checked at tap time, so it may be set after construction. The popup
        // closes first, then the entry at the list's selection is reported. That index goes
        // straight into contentList, so it must lie within 0 until contentList.size.
        contentview.findViewById<View>(R.id.tvFinish).setOnClickListener{
            dismiss()
            if (mOnFinishListener != null) {
                mOnFinishListener!!.onComplete(
                    contentList[contentview.findViewById<YiRecyclerView>(R.id.recyclerview_point).selection],
                    contentview.findViewById<YiRecyclerView>(R.id.recyclerview_point).selection
                )
            }

        }

        // Match-parent size makes the tinted background cover the whole screen behind the list.
        mPopWnd = PopupWindow(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        mPopWnd!!.setContentView(contentview)
        mPopWnd!!.setBackgroundDrawable(
            ColorDrawable(ContextCompat
                .getColor(activity, R.color.bg_colorPrimaryTransparent))
        )
        mPopWnd!!.setFocusable(true)
        mPopWnd!!.setTouchable(true)
        mPopWnd!!.setOutsideTouchable(false)
        val rootView = activity.window.decorView as ViewGroup
        val currentCalendar = Calendar.getInstance()

        // Each row's text comes from contentList[position]. This way row positions and the index
        // sent by the finish button refer to the same list.
        mOneAdapter =  object :YiRecyclerView.MyAdapter(activity, contentList!!) {
            override fun setData(tv: TextView, position: Int) {
                tv.text  = contentList!![position].toString()
            }

        }
        contentview.findViewById<YiRecyclerView>(R.id.recyclerview_point).setAdapterForThis(mOneAdapter, 0)
    }

    /**
     * 显示选择弹窗
     */
    fun show(v: View) {
        mPopWnd!!.showAtLocation(v, Gravity.BOTTOM, 0, 0)
    }

    fun dismiss() {
        mPopWnd!!.dismiss()
    }
}
