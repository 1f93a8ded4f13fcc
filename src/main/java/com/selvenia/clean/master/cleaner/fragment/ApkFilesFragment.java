/*
 * Fills an AppListFragment tab with APK files: findApps walks external storage on the loader's
 * background thread and turns each .apk into an InstalledAppInfo with its file and length set. A
 * tap hands the file to the package installer through a content URI from the app's FileProvider.
 * The uninstall action deletes the file and drops its row from the shared adapter list.
 */
package com.selvenia.clean.master.cleaner.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.selvenia.clean.master.cleaner.model.InstalledAppInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The .apk files on external storage; a tap installs one, the button deletes it.
 */
public class ApkFilesFragment extends AppListFragment {

    public static ApkFilesFragment newInstance() {
        return new ApkFilesFragment();
    }

    @Override
    List<InstalledAppInfo> findApps(Context context) {
        List<InstalledAppInfo> apps = new ArrayList<>();
        findApks(context.getPackageManager(), Environment.getExternalStorageDirectory(), apps);
        return apps;
    }

    /**
     * Depth-first walk that appends to apps; listFiles returns null for an unreadable folder, and
     * that folder is skipped rather than ending the whole scan. The name test is case-sensitive,
     * so only names ending in lowercase .apk are taken.
     */
    private static void findApks(PackageManager packageManager, File folder, List<InstalledAppInfo> apps) {
        File[] files = folder.listFiles();
        if (files == null)
            return;
        for (File file : files) {
            if (file.isDirectory()) {
                findApks(packageManager, file, apps);
            } else if (file.getName().endsWith(".apk")) {
                apps.add(readApk(packageManager, file));
            }
        }
    }

    /**
     * The label and icon from the archive when it parses, else the file name.
     */
    private static InstalledAppInfo readApk(PackageManager packageManager, File file) {
        PackageInfo archive = packageManager.getPackageArchiveInfo(file.getPath(), 0);
        InstalledAppInfo app;
        if (archive != null && archive.applicationInfo != null) {
            ApplicationInfo info = archive.applicationInfo;
            // Pointing both source paths at the file lets getApplicationLabel and
            // getApplicationIcon read their resources from this archive rather than from an
            // installed package.
            info.sourceDir = file.getPath();
            info.publicSourceDir = file.getPath();
            app = new InstalledAppInfo(archive.packageName, packageManager.getApplicationLabel(info).toString(),
                    packageManager.getApplicationIcon(info));
        } else {
            // A file that doesn't parse gets a null package name, its file name as label and the
            // default activity icon.
            app = new InstalledAppInfo(null, file.getName(), packageManager.getDefaultActivityIcon());
        }
        // The size is the file's length in bytes, e.g. a 5 MB archive gives 5242880; the data and
        // cache sizes stay 0.
        app.appSize = file.length();
        app.file = file;
        return app;
    }

    @Override
    public void onAppSelected(InstalledAppInfo appInfo) {
        Context context = requireContext();
        // The authority is the app's package name plus .fileprovider, and the read grant lets the
        // receiving installer open the URI.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", appInfo.file),
                        "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    @Override
    public void onUninstallRequested(InstalledAppInfo appInfo) {
        if (appInfo.file.delete()) {
            // The row is removed only after the delete succeeds; a failed delete leaves the list
            // as it was.
            adapter.apps.remove(appInfo);
            adapter.notifyDataSetChanged();
        }
    }
}
