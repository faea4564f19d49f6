/*
 * Shows the outcome of an operation built entirely from the launching Intent. actionStart packs
 * title, icon, desc, desc2 and type as extras, and initView reads them back under the same string
 * keys, so a key renamed in one place must be renamed in the other. A missing string shows as
 * empty text and a missing icon reads as 0. Both the left title-bar button and the bottom button
 * only finish the screen.
 */
package com.lib.jiabao_w.modules

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.annotation.DrawableRes

import com.calnevik.modulebase.base.BaseCommonActivity
import com.lib.jiabao_w.R

/**
 * A result page: title, icon with the outcome, and one button (desc2) that closes it. type is the
 * kind of operation the result belongs to (the withdrawal type).
 */
class CommonResultActivity : BaseCommonActivity() {
    companion object {
        fun actionStart(
            context: Context, title: String, @DrawableRes icon: Int, desc: String, desc2: String, type: Int
        ) {
            context.startActivity(Intent(context, CommonResultActivity::class.java).apply {
                putExtra("title", title)
                putExtra("icon", icon)
                putExtra("desc", desc)
                putExtra("desc2", desc2)
                putExtra("type", type)
            })
        }
    }

    override fun getLayoutID(): Int = R.layout.activity_unify_result

    override fun initView() {
        findViewById<TextView>(R.id.title_bar_left).setOnClickListener { finish() }
        findViewById<TextView>(R.id.title_bar_center).text = intent.getStringExtra("title") ?: ""
        findViewById<TextView>(R.id.tvSubmit).apply {
            text = intent.getStringExtra("desc") ?: ""
            // The icon goes in the top drawable slot above the desc text; resource id 0 leaves
            // that slot empty.
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, intent.getIntExtra("icon", 0), 0, 0)
        }
        // The shared result layout's content and intent views are hidden, leaving only the title,
        // the outcome line and the closing button.
        findViewById<TextView>(R.id.tvContent).visibility = View.GONE
        findViewById<TextView>(R.id.tvIntent).visibility = View.GONE
        findViewById<TextView>(R.id.tvBack).apply {
            text = intent.getStringExtra("desc2") ?: ""
            setOnClickListener { finish() }
        }
    }
}
