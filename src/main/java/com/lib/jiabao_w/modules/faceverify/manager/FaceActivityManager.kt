package com.lib.jiabao_w.modules.faceverify.manager

import android.app.Activity

/**
 * The screens of one real-name check, by name, so the whole flow can be closed at its end.
 */
object FaceActivityManager {

    private val activities = linkedMapOf<String, Activity>()

    fun addDestroyActivity(activity: Activity, name: String) {
        activities[name] = activity
    }

    /**
     * Finishes every registered screen that is still open and forgets them.
     */
    fun destroyActivity() {
        activities.values.forEach { if (!it.isFinishing) it.finish() }
        activities.clear()
    }

    /**
     * Forgets the registered screens without finishing them.
     */
    fun clear() {
        activities.clear()
    }
}
