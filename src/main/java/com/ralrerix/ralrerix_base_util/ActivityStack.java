package com.ralrerix.ralrerix_base_util;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The activities alive now, oldest first: each adds itself when created and removes itself when
 * destroyed.
 */
public final class ActivityStack {
    private static final List<Activity> ACTIVITIES = new CopyOnWriteArrayList<>();

    private ActivityStack() {
    }

    public static void addActivity(Activity activity) {
        ACTIVITIES.add(activity);
    }

    public static void removeActivity(Activity activity) {
        ACTIVITIES.remove(activity);
    }

    public static List<Activity> getActivityList() {
        return ACTIVITIES;
    }
}
