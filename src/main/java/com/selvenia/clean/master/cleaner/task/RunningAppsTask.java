/*
 * getRecentApps builds the list of user-installed apps seen in the last day's usage stats, and
 * both BatteryOptimizeTask and this task use it. Run as an AsyncTask, this class calls
 * onFetchStart and then loads each app's label and icon on the worker thread. It publishes the
 * apps one at a time, so onAppAdded runs on the main thread once per app, and finally calls
 * onFetchEnd. Cancelling stops publishing before the next app.
 */
package com.selvenia.clean.master.cleaner.task;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.selvenia.clean.master.cleaner.model.RunningAppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands each recently used app to the callback on the main thread as it is found.
 */
public class RunningAppsTask extends AsyncTask<Void, RunningAppInfo, Void> {

    public interface RunningAppsCallback {
        void onFetchStart();
        void onAppAdded(RunningAppInfo appInfo);
        void onFetchEnd();
    }

    private final Context context;
    private final RunningAppsCallback callback;

    public RunningAppsTask(Context context, RunningAppsCallback callback) {
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    /**
     * The installed non-system apps, this one left out, used in the last day.
     */
    static List<ApplicationInfo> getRecentApps(Context context) {
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        PackageManager packageManager = context.getPackageManager();
        long now = System.currentTimeMillis();
        List<String> seen = new ArrayList<>();
        List<ApplicationInfo> apps = new ArrayList<>();
        // The window is the last 24 hours in milliseconds (86,400,000); daily buckets can repeat a
        // package, which is what the seen list guards against.
        for (UsageStats stats : usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, now - 24 * 60 * 60 * 1000L, now)) {
            String packageName = stats.getPackageName();
            // The app itself is skipped, so it never lists or stops its own package.
            if (packageName.equals(context.getPackageName()) || seen.contains(packageName))
                continue;
            seen.add(packageName);
            try {
                ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
                if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0)
                    apps.add(info);
            } catch (PackageManager.NameNotFoundException ignored) {
                // uninstalled since it was used
            }
        }
        return apps;
    }

    @Override
    protected void onPreExecute() {
        callback.onFetchStart();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        PackageManager packageManager = context.getPackageManager();
        for (ApplicationInfo info : getRecentApps(context)) {
            // Checked before each app so a cancelled task stops loading labels and icons;
            // AsyncTask then calls onCancelled instead of onPostExecute, so onFetchEnd is not
            // reached.
            if (isCancelled())
                break;
            publishProgress(new RunningAppInfo(info.packageName, packageManager.getApplicationLabel(info).toString(),
                    packageManager.getApplicationIcon(info)));
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(RunningAppInfo... values) {
        // publishProgress always passes a single item, so only the first value is read.
        callback.onAppAdded(values[0]);
    }

    @Override
    protected void onPostExecute(Void result) {
        callback.onFetchEnd();
    }
}
