/*
 * Keeps a shared static list of activities so they can all be finished at once; addActivity skips
 * an activity already in the list, removeActivity drops one, and finishAll calls finish on each
 * non-null entry.
 */
package app.core;

import android.app.Activity;

import java.util.ArrayList;

/**
 * 一个Activity专用辅助类
 */
public class ActivityCollector {

    public static final ArrayList<Activity> activities = new ArrayList<Activity>();

    /**
     * 添加到List集合中
     */
    public static void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * 移除元素
     */
    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 集合中所有元素finish
     */
    public static void finishAll() {
        for (Activity activity : activities) {
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
