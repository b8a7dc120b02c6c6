/*
 * Keeps one process-wide map from string tags to activities, so screens can register under a tag
 * and later be finished together. Callers register and unregister by tag, and
 * closeActivitiesExceptHome finishes every registered activity whose tag is not one of the two
 * home tags.
 */
package com.jalmelio.thememanager.utils;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;

public class ActivityStack {
    private static ActivityStack           instance;
    private HashMap<String, Activity> activities = new HashMap<String, Activity>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        // Creation is locked on the class, so two threads cannot each build their own instance.
        synchronized (ActivityStack.class) {
            if (instance == null) {
                instance = new ActivityStack();
            }
        }
        return instance;
    }

    public void registerActivity(String tag, Activity act) {
        // Registering a tag that is already present replaces the earlier activity.
        activities.put(tag, act);
    }

    public void unregisterActivity(String tag) {
        if (activities.containsKey(tag)) {
            activities.remove(tag);
        }
    }

    public void closeActivitiesExceptHome() {
        for (String key : activities.keySet()) {
            Log.i("double", "closeActivitiesExceptHome======name===" + key);
            // The match is on the tag string, not the activity class, and finished entries stay in
            // the map until their tag is unregistered.
            if (!(("AccountMainActivity".equals(key) || "HomeActivity".equals(key)))) {
                finishActivity(activities.get(key));
                if (activities.get(key) != null) {
                    // Passing 0, 0 turns off the exit animation for the activity being finished.
                    activities.get(key).overridePendingTransition(0, 0);
                }
            }
        }
    }

    public void finishActivity(Activity act) {
        // A null activity is ignored, and one that is already finishing is not finished a second
        // time.
        if (act != null && !act.isFinishing()) {
            act.finish();
        }
    }
}
