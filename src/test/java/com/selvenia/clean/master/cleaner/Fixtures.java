/*
 * Static helpers that set up the Robolectric device state the tests then read through real APIs.
 * They cover installed packages with labels and icons, usage stats, app-op, runtime and
 * secure-setting permissions, and sticky battery broadcasts. The helper that sends a broadcast
 * idles the main looper, so receivers have run by the time it returns.
 */
package com.selvenia.clean.master.cleaner;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowUsageStatsManager;

/**
 * The device states that the tests set up.
 */
final class Fixtures {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The label is set as nonLocalizedLabel, so getApplicationLabel returns it without a resource
     * lookup, and the ColorDrawable icon gives getApplicationIcon a result.
     */
    static ApplicationInfo install(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.storageUuid = StorageManager.UUID_DEFAULT;
        shadowOf(app().getPackageManager()).installPackage(info);
        shadowOf(app().getPackageManager()).setApplicationIcon(packageName, new ColorDrawable());
        return info.applicationInfo;
    }

    static void usedRecently(String packageName) {
        long now = System.currentTimeMillis();
        // The usage spans the last second, inside the 24-hour window getRecentApps queries, and it
        // is added to the daily interval that query asks for.
        shadowOf(app().getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(packageName)
                        .setFirstTimeStamp(now - 1000).setLastTimeStamp(now).build());
    }

    /** Usage access, storage and notification access, all granted or all refused. */
    static void permissions(boolean granted) {
        // MODE_IGNORED stands for refusal, since isUsageAccessGranted treats any mode other than
        // MODE_ALLOWED as refused.
        shadowOf(app().getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app().getPackageName(), granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_IGNORED);
        if (granted)
            shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        else
            shadowOf(app()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The granted value contains the package name, which is all the substring check in
        // isNotificationAccessGranted needs; null means no listener is enabled.
        Settings.Secure.putString(app().getContentResolver(), "enabled_notification_listeners",
                granted ? app().getPackageName() + "/.service.NotificationCleanerService" : null);
    }

    static View fragmentView(FragmentActivity activity, Class<? extends Fragment> fragmentClass) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragmentClass.isInstance(fragment))
                return fragment.getView();
        }
        // Fails the test when no attached fragment has the given class; otherwise the first match
        // wins.
        throw new AssertionError(fragmentClass + " not shown");
    }

    static void batteryLevel(int level) {
        // "level" is the key BatteryManager.EXTRA_LEVEL names, and because the broadcast is sticky
        // it also reaches receivers that register later.
        app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("temperature", 315));
        idle();
    }
}
