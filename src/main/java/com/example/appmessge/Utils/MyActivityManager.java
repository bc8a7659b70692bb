package com.example.appmessge.Utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 管理：每个页面在 onCreate 里登记，exit() 销毁所有登记过的前台 Activity。
 */
public class MyActivityManager {

    private static List<Activity> activityList = new ArrayList<>();
    // Second register (addActivity2); every screen that uses it also calls addActivity, and
    // nothing in the app closes this list on its own.
    private static List<Activity> activityList2 = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public static void addActivity2(Activity activity) {
        activityList2.add(activity);
    }

    //销毁所有登记的 Activity
    public static void exit() {
        for (Activity activity : activityList) {
            activity.finish();
        }
        activityList.clear();
        activityList2.clear();
    }
}
