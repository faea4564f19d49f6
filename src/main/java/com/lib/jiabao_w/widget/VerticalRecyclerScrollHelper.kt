/*
 * Advances a RecyclerView one item at a time on a repeating Timer and loops back to the first item
 * after the last. Each tick is posted to the main thread. There the shared currentPosition is
 * updated, reported through the callback and then scrolled to.
 */
package com.lib.jiabao_w.widget

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Timer
import java.util.TimerTask

class VerticalRecyclerScrollHelper(private var recyclerView: RecyclerView) {
    /**
     * The RecyclerView must already have a LinearLayoutManager, or this cast throws.
     */
    private var layoutManager: LinearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
    private var currentPosition = 0
    private var handler: Handler? = Handler(Looper.getMainLooper())
    private var timer: Timer? = Timer()
    private var scrollInterval: Long = 3000 // 设置滚动间隔时间（毫秒）


    /**
     * scrollInterval is read only here, so setScrollInterval must come first. After stopScroll the
     * Timer is cancelled, and scheduling on it again throws IllegalStateException. Example with 3
     * items: positions run 1, 2, 0, 1. With 0 items, itemCount - 1 is -1, so the position stays 0.
     */
    fun startScroll(position: (Int) -> Unit) {
        timer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                handler?.post {
                    if (currentPosition < layoutManager?.itemCount?.minus(
                            1
                        )!!
                    ) {
                        currentPosition++
                    } else {
                        currentPosition = 0
                    }
                    position(currentPosition)
                    recyclerView?.smoothScrollToPosition(currentPosition)
                }
            }
        }, scrollInterval, scrollInterval) // 延迟 scrollInterval 毫秒后，每隔 scrollInterval 毫秒执行一次
    }

    fun stopScroll() {
        timer?.cancel()
    }

    fun setScrollInterval(intervalMillis: Long) {
        scrollInterval = intervalMillis
    }
}
