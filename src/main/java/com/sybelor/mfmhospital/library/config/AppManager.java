package com.sybelor.mfmhospital.library.config;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity栈管理。CommonActivity在onCreate时登记、onDestroy时移除。
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    /**
     * In creation order: the last entry is the front screen.
     */
    private final List<Activity> activityStack = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * The most recently created activity still open, or null when none is.
     */
    public Activity getForwardActivity() {
        if (activityStack.isEmpty()) {
            return null;
        }
        return activityStack.get(activityStack.size() - 1);
    }

    /**
     * Finishes every tracked activity except those of class cls, which stay open (and tracked).
     */
    public void finishAll(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass() != cls) {
                activityStack.remove(activity);
                activity.finish();
            }
        }
    }

    /**
     * Finishes every tracked activity and empties the stack.
     */
    public void clear() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
    }
}
