/*
 * Tracks the activities the SDK registered, so that all of them can be finished at once.
 */
package com.melridor.sdk.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The SDK's kept activities. */
public class MelridorCacheActivity {
    private static final List<Activity> activityList = new ArrayList<>();

    public static void addActivity(Activity activity) {
        // Keeps each activity at most once, so a repeated onCreate does not add it twice.
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    public static void finishActivity() {
        // Iterates over a copy, so the list may change during the loop without a
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activityList)) {
            activity.finish();
        }
        activityList.clear();
    }
}
