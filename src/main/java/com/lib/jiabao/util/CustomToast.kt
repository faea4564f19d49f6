/*
 * Shows a short, screen-centred toast built from a custom layout with an optional icon and a
 * message. It uses the application context, so callers can show it from anywhere without supplying
 * a Context.
 */
package com.lib.jiabao.util

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.lib.jiabao_w.MainApplication
import com.lib.jiabao_w.R

/**
 * 封装的自定义toast工具类
 */

object CustomToast {

    /**
     * A drawable of 0 keeps the layout's own icon image, and the icon only appears when showIcon
     * is true, whatever drawable is given.
     */
    fun show(msg: String, showIcon: Boolean = false, drawable: Int = 0) {
        val context: Context = MainApplication.app
        // Inflated without a parent because the view is handed to the toast rather than attached
        // to an existing layout.
        val inflate = LayoutInflater.from(context).inflate(R.layout .toast_custom, null)

        val iconView = inflate.findViewById<ImageView>(R.id.iv_icon)
        val msgTextView = inflate.findViewById<TextView>(R.id.messageTv)

        if (drawable != 0) {
            iconView.setImageResource(drawable)
        }

        msgTextView.text = msg
        val toast = Toast(context)
        iconView.visibility = if (showIcon) View.VISIBLE else View.GONE
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.duration = Toast.LENGTH_SHORT
        // Setting a custom view is what makes this layout appear instead of the default text
        // toast.
        toast.view = inflate
        toast.show()
    }
}
