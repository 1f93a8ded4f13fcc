/*
 * Checks each access the way the platform exposes it. Usage access goes through AppOpsManager,
 * storage through a runtime permission, and notification access through the secure setting that
 * lists enabled listeners.
 */
package com.selvenia.libs;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * The three permissions the cleaner needs: usage access, storage and notification access.
 */
public final class PermissionUtils {

    public static boolean isUsageAccessGranted(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // Any mode other than MODE_ALLOWED, including MODE_DEFAULT and MODE_IGNORED, reads as not
        // granted.
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    public static boolean isStoragePermissionGranted(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestStoragePermission(Activity activity) {
        // The result arrives in the activity's onRequestPermissionsResult with request code 2.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
    }

    /**
     * A null setting means no listener is enabled at all. Otherwise this is a plain substring
     * match on the package name.
     */
    public static boolean isNotificationAccessGranted(Context context) {
        String listeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        return listeners != null && listeners.contains(context.getPackageName());
    }
}
