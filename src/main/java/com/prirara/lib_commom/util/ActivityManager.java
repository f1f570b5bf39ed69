/*
 * Tracks activities in a stack as screens add and remove themselves, and exit finishes all of them
 * in one pass.
 */
package com.prirara.lib_commom.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * The open activities, so the app can close them all at once. Not android.app.ActivityManager.
 */
public class ActivityManager {

    private static final ActivityManager INSTANCE = new ActivityManager();

    private final Stack<Activity> mActivities = new Stack<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        // Adding the same activity twice stores it twice; removeActivity takes out one copy.
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /** Finishes every open activity. */
    public void exit() {
        // A copy: finishing may remove activities from the stack while this runs.
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared even for activities that never called removeActivity, so the stack is empty
        // after exit.
        mActivities.clear();
    }
}
