/*
 * Lists the installed apps for the application manager: findApps skips system apps and, for each
 * other app, reads its label, icon and storage figures from StorageStatsManager for the current
 * user. A tap opens the system app details screen, and the button asks the system to uninstall the
 * package. Neither action changes the list here.
 */
package com.selvenia.clean.master.cleaner.fragment;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Process;
import android.provider.Settings;

import com.selvenia.clean.master.cleaner.model.InstalledAppInfo;
import com.selvenia.libs.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The installed non-system apps with their sizes; a tap opens the app's details, the button
 * uninstalls it.
 */
public class InstalledFragment extends AppListFragment {

    public static InstalledFragment newInstance() {
        return new InstalledFragment();
    }

    @Override
    List<InstalledAppInfo> findApps(Context context) {
        PackageManager packageManager = context.getPackageManager();
        StorageStatsManager storageStatsManager = context.getSystemService(StorageStatsManager.class);
        List<InstalledAppInfo> apps = new ArrayList<>();
        for (ApplicationInfo info : packageManager.getInstalledApplications(0)) {
            // A flag test, so updated system apps, which keep FLAG_SYSTEM, are skipped too.
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0)
                continue;
            InstalledAppInfo app = new InstalledAppInfo(info.packageName,
                    packageManager.getApplicationLabel(info).toString(), packageManager.getApplicationIcon(info));
            try {
                // Can throw, e.g. when the package is gone or usage access is missing; the app
                // stays in the list either way. With 120 MB of data bytes of which 20 MB cache,
                // dataSize becomes 100 MB and cacheSize 20 MB.
                StorageStats stats = storageStatsManager.queryStatsForPackage(info.storageUuid, info.packageName, Process.myUserHandle());
                app.appSize = stats.getAppBytes();
                app.cacheSize = stats.getCacheBytes();
                // The data bytes include the cache.
                app.dataSize = stats.getDataBytes() - stats.getCacheBytes();
            } catch (Exception e) {
                // Sizes stay 0 when they can't be read.
                LogUtils.log(e.toString());
            }
            apps.add(app);
        }
        return apps;
    }

    @Override
    public void onAppSelected(InstalledAppInfo appInfo) {
        // The package: URI selects whose details page opens.
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + appInfo.packageName)));
    }

    @Override
    public void onUninstallRequested(InstalledAppInfo appInfo) {
        startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + appInfo.packageName)));
    }
}
