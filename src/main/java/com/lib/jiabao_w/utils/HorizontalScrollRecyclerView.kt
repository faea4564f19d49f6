/*
 * A RecyclerView that adds each horizontal delta from onScrolled and scrollBy to a private running
 * total, and always reports that it can scroll horizontally in either direction.
 */
package com.lib.jiabao_w.utils

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

class HorizontalScrollRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)  :  RecyclerView(context, attrs, defStyleAttr)  {



    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        totalScrollX += dx
    }

    private var totalScrollX: Int = 0

    override fun scrollBy(x: Int, y: Int) {
        super.scrollBy(x, y)
        totalScrollX += x
    }

    override fun canScrollHorizontally(direction: Int): Boolean {
        return true
    }


}
