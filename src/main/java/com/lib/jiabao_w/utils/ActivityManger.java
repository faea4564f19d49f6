/*
 * Keeps a static list of activities so that finishAll can close all of them at once; addActivity
 * adds each instance only once.
 */
package com.lib.jiabao_w.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activities registered here are all closed together by finishAll.
 */
public class ActivityManger {
    /**
     * Static, so the list lasts as long as the process and keeps its activities until finishAll
     * clears it.
     */
    private static final List<Activity> activities = new ArrayList<>();

    private ActivityManger() {
    }

    public static void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void finishAll() {
        for (Activity activity : activities) {
            // Activities that are already finishing are skipped. The list is emptied afterwards,
            // so a later finishAll only affects activities added since then.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
