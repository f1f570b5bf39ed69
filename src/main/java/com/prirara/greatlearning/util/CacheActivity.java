/*
 * Collects activities in one static list so that they can all be finished together; each activity
 * stays referenced until the list is cleared.
 */
package com.prirara.greatlearning.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activities of one flow (the phone rebinding chain), closed together when the flow ends.
 */
public class CacheActivity {

    public static List<Activity> activityList = new ArrayList<>();

    public static void addActivity(Activity activity) {
        // Duplicates are kept, so an activity added twice is finished twice.
        activityList.add(activity);
    }

    public static void finishActivity() {
        for (Activity activity : activityList) {
            activity.finish();
        }
        activityList.clear();
    }
}
