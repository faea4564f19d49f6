/*
 * Rewrites the display metrics of the application, and of each activity as it is created, so that
 * the screen's pixel width spans designWidth dp, with sp scaled by the system font scale on top.
 * setDensity stores the width that adapt reads for every later activity. Activities created before
 * setDensity registers its callback are not adapted. isBigPad separately estimates the physical
 * screen diagonal.
 */
package com.lib.jiabao_w

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics

/**
 * Screen adaptation: scales the density so that the screen width equals the design width in dp.
 */
object Density {
    /**
     * Defaults to 375 and is replaced by each setDensity call; adapt divides the pixel width by
     * it.
     */
    private var designWidth = 375f

    fun setDensity(application: Application, width: Float) {
        designWidth = width
        val appMetrics = application.resources.displayMetrics
        adapt(appMetrics, appMetrics.widthPixels, application.resources.configuration.fontScale)
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            // Each activity's own Resources gets the same rescaling, using that activity's current
            // width and font scale.
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                val resources = activity.resources
                adapt(resources.displayMetrics, resources.displayMetrics.widthPixels, resources.configuration.fontScale)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    private fun adapt(metrics: DisplayMetrics, widthPixels: Int, fontScale: Float) {
        // Example: at 1080 px wide with designWidth 375, density is 2.88, so 375 dp fills the
        // width. With fontScale 1.15, scaledDensity is about 3.31, and densityDpi truncates 460.8
        // to 460.
        val targetDensity = widthPixels / designWidth
        metrics.density = targetDensity
        metrics.scaledDensity = targetDensity * fontScale
        metrics.densityDpi = (160 * targetDensity).toInt()
    }

    /**
     * A tablet of 7 inches or more, measured from the physical pixels and dpi.
     */
    fun isBigPad(context: Context): Boolean {
        val metrics = context.resources.displayMetrics
        // xdpi and ydpi are physical pixels per inch, so x and y are the sides in inches. For
        // example, 1200x1920 at 240 dpi gives 5 by 8 inches and a diagonal near 9.4, which counts
        // as big.
        val x = metrics.widthPixels / metrics.xdpi
        val y = metrics.heightPixels / metrics.ydpi
        return Math.sqrt((x * x + y * y).toDouble()) >= 7.0
    }
}
