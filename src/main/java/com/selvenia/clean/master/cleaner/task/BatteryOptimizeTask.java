/*
 * An AsyncTask that reports its start to the listener on the main thread. On a worker thread it
 * stops the background processes of each app from RunningAppsTask.getRecentApps and records the
 * time and count in preferences. When done, it passes the package names back to the listener on
 * the main thread.
 */
package com.selvenia.clean.master.cleaner.task;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.AsyncTask;

import com.selvenia.libs.PrefUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stops the background processes of the recently used apps and stores when and how many.
 */
public class BatteryOptimizeTask extends AsyncTask<Void, Void, Object[]> {

    public static final String KEY_SAVE_TIME = "shared.pref.battery.save.power.time";
    public static final String KEY_SAVED_APPS = "shared.pref.battery.save.power.apps";

    private final Context context;
    private final Task listener;

    public BatteryOptimizeTask(Activity activity, OptimizeResultListener listener) {
        // Only the application context is kept, so the running task holds no reference to the
        // activity.
        this.context = activity.getApplicationContext();
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        listener.run();
    }

    @Override
    protected Object[] doInBackground(Void... voids) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<String> packages = new ArrayList<>();
        for (ApplicationInfo info : RunningAppsTask.getRecentApps(context)) {
            activityManager.killBackgroundProcesses(info.packageName);
            packages.add(info.packageName);
        }
        PrefUtils.putLong(context, KEY_SAVE_TIME, System.currentTimeMillis());
        // The count is stored as a long under KEY_SAVED_APPS, so readers must use getLong.
        PrefUtils.putLong(context, KEY_SAVED_APPS, packages.size());
        return packages.toArray();
    }

    @Override
    protected void onPostExecute(Object[] results) {
        listener.execute(context, results);
    }
}
